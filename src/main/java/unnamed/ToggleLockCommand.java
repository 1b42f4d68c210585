/*
 * Closes the lock chooser if it is open; otherwise closes the whole ui.
 */
package unnamed;

final class ToggleLockCommand implements Action {
    private GameHost host;

    ToggleLockCommand(GameHost host) {
        this.host = host;
    }

    public final void perform() {
        if (LockManager.isChooserOpen(this.host.ui)) {
            LockManager.setChooserOpen(this.host.ui, false);
            return;
        }
        this.host.ui.close();
    }
}
