/*
 * Checks the key handler through the canvas's key events, with the game loop stopped so that only
 * the test's own reads clear tapped actions.
 */
package Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.KeyHandler;

public class KeyHandlerTest {

    /**
     * Static and made once, so every test shares one emulator, canvas and handler and must leave
     * no key held.
     */
    private static GameCanvas canvas;
    private static KeyHandler keys;

    @BeforeClass
    public static void startWithTheLoopStopped() throws Exception {
        canvas = Emulator.canvas(Emulator.start());
        // so that the screen does not read the keys meanwhile
        canvas.stop();
        Emulator.frames(2);
        keys = canvas.keyHandler;
    }

    @Test
    public void starAndLeftSoftKeyHoldActionFifteenHashAndRightSoftKeySixteen() {
        // Each row is a key code, the action the test expects it to hold and the action that must
        // stay clear.
        int[][] cases = {{'*', 15, 16}, {-6, 15, 16}, {'#', 16, 15}, {-7, 16, 15}};
        for (int i = 0; i < cases.length; i++) {
            int key = cases[i][0];
            canvas.keyPressed(key);
            assertTrue(GameCanvas.isKeyDown(canvas));
            assertTrue("key " + key, keys.isPressed(cases[i][1]));
            // The first read cleared only the tapped bit; the held bit lasts until release, so
            // this read is still true.
            assertTrue("held, not only tapped: " + key, keys.isPressed(cases[i][1]));
            assertFalse("key " + key, keys.isPressed(cases[i][2]));
            canvas.keyReleased(key);
            assertFalse(GameCanvas.isKeyDown(canvas));
            // Release clears the held bit, and the reads above already cleared the tapped one.
            assertFalse("released: " + key, keys.isPressed(cases[i][1]));
        }
        canvas.keyPressed('1');
        assertFalse(keys.isPressed(15));
        assertFalse(keys.isPressed(16));
        canvas.keyReleased('1');
    }

    @Test
    public void aTapCountsOnce() {
        canvas.keyPressed('*');
        canvas.keyReleased('*');
        // Release cleared only the held bit, so this read uses up the tapped one and the next
        // finds nothing.
        assertTrue(keys.isPressed(15));
        assertFalse(keys.isPressed(15));
    }

    @Test
    public void keyDownFollowsTheLatestEventAndResetLeavesNothingPressed() {
        canvas.keyPressed('#');
        canvas.keyPressed('*');
        canvas.keyReleased('*');
        assertFalse(GameCanvas.isKeyDown(canvas));
        canvas.keyPressed('*');
        GameCanvas.resetInput(canvas);
        assertFalse(GameCanvas.isKeyDown(canvas));
        assertFalse(keys.isPressed(15));
        assertFalse(keys.isPressed(16));
        assertEquals(3, Emulator.state());
    }
}
