package Game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: the phone (or MicroEmulator) creates this MIDlet and drives its life cycle. The canvas
 * is made once, so a resume after pauseApp() goes on with the same game.
 */
public final class GameMidlet extends MIDlet {

    private GameCanvas canvas = null;

    protected final void startApp() {
        if (canvas == null) {
            canvas = new GameCanvas(this);
            canvas.setFullScreenMode(true);
            Display.getDisplay(this).setCurrent(canvas);
        }
        canvas.start();
    }

    protected final void pauseApp() {
        canvas.stop();
    }

    protected final void destroyApp(boolean unconditional) {
        canvas.stop();
    }
}
