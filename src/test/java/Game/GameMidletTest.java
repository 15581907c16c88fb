/*
 * Runs the MIDlet's life cycle in the emulator and judges painting by whether the canvas's last
 * paint time moves over five frames.
 */
package Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class GameMidletTest {

    @Test
    public void startsPaintingInStateThreeAndPausesAndResumes() throws Exception {
        GameMidlet midlet = Emulator.start();
        assertTrue(Display.getDisplay(midlet).getCurrent() instanceof GameCanvas);
        GameCanvas canvas = Emulator.canvas(midlet);
        assertEquals(3, Emulator.state());
        assertTrue(Emulator.paints(canvas));

        midlet.pauseApp();
        // a frame in progress may still finish
        Emulator.frames(2);
        assertFalse(Emulator.paints(canvas));

        // startApp on the same midlet skips making a canvas and only restarts the one already
        // shown.
        midlet.startApp();
        assertTrue(Emulator.paints(canvas));
    }
}
