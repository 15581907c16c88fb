/*
 * Calls prepare() on the screen. If that leaves a result, it clears input, the event queue and the
 * busy and waiting flags, then moves the screen to state 1. Otherwise it clears working and shows
 * a two-part message.
 */
package Game;

final class StateOneRunnable implements Runnable {

    private final GameScreen screen;

    StateOneRunnable(GameScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.prepare();
        if (screen.result != null) {
            GameCanvas.resetInput(GameScreen.getCanvas(screen));
            GameScreen.getEventQueue(screen).removeAllElements();
            screen.busy = false;
            screen.waiting = false;
            screen.setState(1);
            return;
        }
        screen.working = false;
        screen.messageBox.show(TextStrings.text244 + " " + TextStrings.text245);
    }
}
