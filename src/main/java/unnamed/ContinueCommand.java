package unnamed;

final class ContinueCommand implements Action {
    private BattleScreen screen;

    ContinueCommand(BattleScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.clearSelection();
        this.screen.cancelReadyState();
        this.screen.activeIndex = -1;
    }
}
