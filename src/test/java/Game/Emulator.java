package Game;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game's MIDlet in MicroEmulator's headless host in the test's JVM, as the README's
 * headless command does, and waits on the game loop.
 */
final class Emulator {

    // Display.setCurrent takes effect on the host's event thread, so this waits for it.
    static GameMidlet start() throws InterruptedException {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Game.GameMidlet"});
        GameMidlet midlet = (GameMidlet) MIDletBridge.getCurrentMIDlet();
        for (int i = 0; i < 80 && Display.getDisplay(midlet).getCurrent() == null; i++) {
            frames(1);
        }
        return midlet;
    }

    static GameCanvas canvas(GameMidlet midlet) {
        return (GameCanvas) Display.getDisplay(midlet).getCurrent();
    }

    // GameCanvas keeps its screen private; the tests read the screen's state through it.
    static GameScreen screen(GameCanvas canvas) throws Exception {
        Field field = GameCanvas.class.getDeclaredField("screen");
        field.setAccessible(true);
        return (GameScreen) field.get(canvas);
    }

    static int state() {
        return GameEngine.getInstance().paintEvent().type;
    }

    static void frames(int count) throws InterruptedException {
        Thread.sleep(62L * count);
    }

    static boolean paints(GameCanvas canvas) throws InterruptedException {
        long before = GameCanvas.getLastPaintTime(canvas);
        frames(5);
        return GameCanvas.getLastPaintTime(canvas) != before;
    }

    // Gives the loop time to read a key, then waits until a preparation it started has ended.
    static void settle(GameScreen screen) throws InterruptedException {
        frames(5);
        for (int i = 0; i < 100 && screen.busy && screen.working; i++) {
            frames(1);
        }
    }
}
