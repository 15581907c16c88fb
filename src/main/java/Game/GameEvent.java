package Game;

/**
 * What the engine hands the loop for one update or paint: type is the state the game is in, 0 for
 * nothing to do.
 */
final class GameEvent {

    int type;

    GameEvent(int type) {
        this.type = type;
    }
}
