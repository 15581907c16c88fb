package unnamed;

import javax.microedition.lcdui.Graphics;

import Game.GameCanvas;

/**
 * Starts each frame's drawing at the canvas origin, whatever translation or clip the host or the
 * last frame left on g.
 */
public final class Renderer {

    public static void begin(Graphics g) {
        g.translate(GameCanvas.offsetX - g.getTranslateX(), GameCanvas.offsetY - g.getTranslateY());
        g.setClip(0, 0, GameCanvas.canvasWidth, GameCanvas.canvasHeight);
    }
}
