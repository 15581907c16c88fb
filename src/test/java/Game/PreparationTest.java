/*
 * Presses the star and hash keys on a running loop and expects each to prepare the picture and
 * switch to state 1 and then 2.
 */
package Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PreparationTest {

    @Test
    public void starSwitchesToStateOneAndHashToStateTwo() throws Exception {
        GameCanvas canvas = Emulator.canvas(Emulator.start());
        GameScreen screen = Emulator.screen(canvas);

        canvas.keyPressed('*');
        Emulator.settle(screen);
        assertEquals(1, Emulator.state());
        assertNotNull(screen.result);
        assertFalse(screen.busy);
        assertFalse(screen.waiting);
        // The test expects the action cleared even though the star key is not yet released.
        assertFalse(canvas.keyHandler.isPressed(15));
        assertTrue(GameScreen.getEventQueue(screen).isEmpty());
        canvas.keyReleased('*');

        // already in state 1: no preparation starts
        screen.result = null;
        canvas.keyPressed('*');
        canvas.keyReleased('*');
        Emulator.settle(screen);
        assertEquals(1, Emulator.state());
        assertNull(screen.result);

        canvas.keyPressed('#');
        canvas.keyReleased('#');
        Emulator.settle(screen);
        assertEquals(2, Emulator.state());
        assertNotNull(screen.result);
        assertFalse(screen.busy);
    }
}
