package unnamed;

// holds the storage screen for its sell and lock commands
final class GameHost {
    LockManager ui;

    GameHost(LockManager ui) {
        this.ui = ui;
    }
}
