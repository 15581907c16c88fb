/*
 * Renames the picture away so a preparation cannot load it, and expects the game to stay in state
 * 3, stop working and show its message.
 */
package Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class PreparationFailureTest {

    @Test
    public void aMissingPictureShowsTheMessageAndStopsTheGame() throws Exception {
        GameCanvas canvas = Emulator.canvas(Emulator.start());
        GameScreen screen = Emulator.screen(canvas);
        // Needs the picture as a plain file on the class path; inside a jar its URI would not make
        // a File.
        File picture = new File(GameScreen.class.getResource("/game.png").toURI());
        File hidden = new File(picture.getPath() + ".hidden");
        assertTrue(picture.renameTo(hidden));
        try {
            canvas.keyPressed('*');
            canvas.keyReleased('*');
            Emulator.settle(screen);
            assertEquals(3, Emulator.state());
            assertFalse(screen.working);
            assertTrue(screen.messageBox.visible);

            // the screen does nothing more: not even queueing the loop's events
            int queued = GameScreen.getEventQueue(screen).size();
            canvas.keyPressed('#');
            canvas.keyReleased('#');
            Emulator.settle(screen);
            assertEquals(3, Emulator.state());
            assertEquals(queued, GameScreen.getEventQueue(screen).size());
        } finally {
            hidden.renameTo(picture);
        }
    }
}
