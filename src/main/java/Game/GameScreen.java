package Game;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * What the loop updates and paints. A switch of state runs its preparation on a thread of its own,
 * so the loop goes on drawing the wait bar meanwhile.
 */
final class GameScreen {

    private final GameCanvas canvas;
    private final Canvas view;
    private Vector eventQueue = null;
    boolean busy = false;
    boolean waiting = false;
    // The game works until a preparation fails.
    boolean working = false;
    Image result = null;
    MessageBox messageBox = null;

    GameScreen(GameCanvas canvas, Canvas view) {
        this.canvas = canvas;
        this.view = view;
    }

    static void init(GameScreen screen) {
        screen.eventQueue = new Vector();
        screen.messageBox = new MessageBox();
        screen.working = true;
    }

    static GameCanvas getCanvas(GameScreen screen) {
        return screen.canvas;
    }

    static Vector getEventQueue(GameScreen screen) {
        return screen.eventQueue;
    }

    static void update(GameScreen screen, GameEvent event) {
        // After a failure the message stays on screen and keys do nothing.
        if (!screen.working) {
            return;
        }
        // Events during a preparation wait in the queue; the preparation drops them on success.
        if (screen.busy) {
            screen.eventQueue.addElement(event);
            return;
        }
        // Both are read, so a key pressed in the state it asks for is used up and not kept.
        boolean darken = screen.canvas.keyHandler.isPressed(15);
        boolean lighten = screen.canvas.keyHandler.isPressed(16);
        Runnable preparation = null;
        if (darken && event.type != 1) {
            preparation = new StateOneRunnable(screen);
        } else if (lighten && event.type != 2) {
            preparation = new StateTwoRunnable(screen);
        }
        if (preparation != null) {
            screen.busy = true;
            screen.waiting = true;
            new Thread(preparation).start();
        }
    }

    static void paint(GameScreen screen, Graphics g, GameEvent event) {
        int width = screen.view.getWidth();
        int height = screen.view.getHeight();
        // state 1 dark, state 2 light, the start (state 3) mid grey
        g.setColor(event.type == 1 ? 0x202020 : event.type == 2 ? 0xE0E0E0 : 0x808080);
        g.fillRect(0, 0, width, height);
        if (screen.result != null) {
            g.drawImage(screen.result, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        if (screen.waiting) {
            // blue stands out on the dark, the light and the grey screen alike
            g.setColor(0x3070FF);
            g.fillRect(0, height - 6, width, 6);
        }
        MessageBox box = screen.messageBox;
        if (box.visible) {
            Font font = g.getFont();
            int boxHeight = font.getHeight() * 3;
            int top = (height - boxHeight) / 2;
            g.setColor(0xFFFFFF);
            g.fillRect(4, top, width - 8, boxHeight);
            g.setColor(0x000000);
            g.drawRect(4, top, width - 9, boxHeight - 1);
            g.drawString(box.text, width / 2, top + font.getHeight(), Graphics.HCENTER | Graphics.TOP);
        }
    }

    final void prepare() {
        try {
            result = Image.createImage("/game.png");
        } catch (IOException e) {
            result = null;
        }
    }

    final void setState(int state) {
        GameEngine.getInstance().setState(state);
    }
}
