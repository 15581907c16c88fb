package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Which actions (0 to 16, one bit each) are held. Keys arrive on the host's event thread and are
 * read on the game loop's, hence the synchronized methods.
 */
public final class KeyHandler {

    private final Canvas canvas;
    private int held = 0;
    // Pressed since the last read, so a tap shorter than one frame still counts once.
    private int pressed = 0;

    public KeyHandler(Canvas canvas) {
        this.canvas = canvas;
    }

    public final void onKeyPressed(int key) {
        pressAction(actionOf(key));
    }

    public final void onKeyReleased(int key) {
        releaseAction(actionOf(key));
    }

    // A key with no game action, or one the canvas refuses, is action 0.
    private int actionOf(int key) {
        try {
            return canvas.getGameAction(key);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public final synchronized void pressAction(int action) {
        held |= 1 << action;
        pressed |= 1 << action;
    }

    public final synchronized void releaseAction(int action) {
        held &= ~(1 << action);
    }

    public final synchronized void reset() {
        held = 0;
        pressed = 0;
    }

    public final synchronized boolean isPressed(int action) {
        int bit = 1 << action;
        boolean result = ((held | pressed) & bit) != 0;
        pressed &= ~bit;
        return result;
    }
}
