package Game;

/**
 * Holds the state that the game is in. Each update and paint event carries it, so nothing is
 * updated or painted before GameCanvas sets state 3.
 */
final class GameEngine {

    private static final GameEngine instance = new GameEngine();
    private int state = 0;

    static GameEngine getInstance() {
        return instance;
    }

    // Synchronized because a preparation thread sets the state outside the loop's locks.
    final synchronized void setState(int state) {
        this.state = state;
    }

    final synchronized GameEvent updateEvent() {
        return new GameEvent(state);
    }

    final synchronized GameEvent paintEvent() {
        return new GameEvent(state);
    }
}
