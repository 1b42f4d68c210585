package unnamed;

final class ToggleLockCommand implements Action {
    private GameHost host;

    ToggleLockCommand(GameHost host) {
        this.host = host;
    }

    public final void perform() {
        if (LockManager.isLocked(this.host.ui)) {
            LockManager.setLocked(this.host.ui, false);
            return;
        }
        this.host.ui.unlock();
    }
}
