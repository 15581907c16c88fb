package Game;

/**
 * A message that stays on screen once shown; GameScreen.paint draws it while it is visible.
 */
final class MessageBox {

    boolean visible = false;
    String text = "";

    final void show(String text) {
        this.text = text;
        visible = true;
    }
}
