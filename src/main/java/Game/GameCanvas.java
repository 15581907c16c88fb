/*
 * Runs the game on a background thread started by start(). The thread wakes about every 62 ms,
 * passes any non-empty update event from the engine to the screen, then repaints and waits for
 * that repaint. Both the update step and paint() lock the engine first and then the screen, so
 * updating and drawing never interleave. Key events go to the key handler, and star, hash and the
 * soft keys also raise actions. Static helpers let package classes reset input and read or set the
 * key and paint state.
 */
package Game;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import unnamed.KeyHandler;
import unnamed.Renderer;

public final class GameCanvas extends Canvas implements Runnable {

    GameMidlet midlet;
    private Thread thread = null;
    private boolean running = false;
    private boolean ready = false;
    GameEngine engine;
    private GameScreen screen;
    private long lastPaintTime = 0L;
    /**
     * Static and seeded from the clock, so every instance shares one sequence.
     */
    public static Random random = new Random(System.currentTimeMillis());
    KeyHandler keyHandler = new KeyHandler(this);
    public static boolean globalFlag = false;
    boolean instanceFlag = false;
    public static int screenWidth = 240;
    public static int screenHeight = 320;
    public static int canvasWidth = 240;
    public static int canvasHeight = 320;
    public static int offsetX = 0;
    public static int offsetY = 0;
    int starKey = Canvas.KEY_STAR;
    private long now = 0L;
    private long nextFrameTime = 0L;
    private long sleepTime = 0L;
    private boolean keyDown = false;

    /**
     * Passes this canvas to the screen twice and sets the engine to state 3 before any thread can
     * run.
     */
    public GameCanvas(GameMidlet gameMidlet) {
        midlet = gameMidlet;
        screen = new GameScreen(this, this);
        GameScreen.init(screen);
        engine = GameEngine.getInstance();
        engine.setState(3);
    }

    // '*' or the left soft key maps to action 15, '#' or the right soft key to action 16
    protected final void keyPressed(int key) {
        boolean darken = false, lighten = false;
        keyHandler.onKeyPressed(key);
        if (key == '*' || key == -6) {
            darken = true;
        } else if (key == '#' || key == -7) {
            lighten = true;
        }
        if (darken) {
            keyHandler.pressAction(15);
        }
        if (lighten) {
            keyHandler.pressAction(16);
        }
        keyDown = true;
    }

    protected final void keyReleased(int key) {
        // Both flags start true and only the matching key clears one, so other keys reach
        // onKeyReleased but release no action.
        boolean darken = true, lighten = true;
        keyHandler.onKeyReleased(key);
        if (key == '*' || key == -6) {
            darken = false;
        } else if (key == '#' || key == -7) {
            lighten = false;
        }
        if (!darken) {
            keyHandler.releaseAction(15);
        }
        if (!lighten) {
            keyHandler.releaseAction(16);
        }
        // Only one flag is kept, so releasing any key clears it even while another key is still
        // held.
        keyDown = false;
    }

    public final void start() {
        thread = new Thread(this);
        running = true;
        thread.start();
    }

    public final void stop() {
        // The loop in run() exits at its next check; this method does not wait for the thread to
        // end.
        running = false;
        thread = null;
    }

    public final void run() {
        try {
            Thread gameThread = Thread.currentThread();
            // A second start() replaces thread, so the older thread sees a mismatch and exits.
            while (gameThread == thread && running) {
                now = System.currentTimeMillis();
                if (now >= nextFrameTime) {
                    // frame period of 62 ms
                    nextFrameTime = now + 62L;
                    // An exception during a frame is swallowed, so the loop carries on with the
                    // next frame.
                    try {
                        synchronized(engine) {
                            synchronized(screen) {
                                GameEvent gameEvent = engine.updateEvent();
                                if (gameEvent != null && gameEvent.type != 0) {
                                    GameScreen.update(screen, gameEvent);
                                }
                            }
                        }

                        // Checking running again skips the repaint after a stop. serviceRepaints
                        // blocks until paint finishes, so the next update cannot start mid-draw.
                        if (running) {
                            repaint();
                            serviceRepaints();
                        }
                    } catch (Exception e) {}
                }
                // Sleep is clamped to 1–62 ms. With nextFrameTime 1062 and a clock of 1050 it
                // sleeps 12 ms, and after an overrun it still sleeps 1 ms.
                sleepTime = nextFrameTime - System.currentTimeMillis();
                if (sleepTime < 1L) {
                    sleepTime = 1L;
                } else if (sleepTime > 62L) {
                    sleepTime = 62L;
                }
                try {
                    Thread.sleep(sleepTime);
                } catch (Exception e) {}
            }
        } catch (Exception e) {}
    }

    protected final void paint(Graphics g) {
        synchronized(engine) {
            synchronized(screen) {
                Renderer.begin(g);
                // Stamped on every paint, even when the event is null and nothing is drawn.
                lastPaintTime = System.currentTimeMillis();
                GameEvent event = engine.paintEvent();
                if (event != null && event.type != 0) {
                    GameScreen.paint(screen, g, event);
                }
            }
        }
    }

    static void resetInput(GameCanvas canvas) {
        canvas.keyHandler.reset();
        canvas.keyDown = false;
    }

    /**
     * Returns the value it was given.
     */
    static long setLastPaintTime(GameCanvas canvas, long lastPaintTime) {
        canvas.lastPaintTime = lastPaintTime;
        return lastPaintTime;
    }

    static long getLastPaintTime(GameCanvas canvas) {
        return canvas.lastPaintTime;
    }

    static boolean isKeyDown(GameCanvas canvas) {
        return canvas.keyDown;
    }
}
