package unnamed;

final class NoOpAction implements Action {

    NoOpAction(GardenScreen parent) {
    }

    @Override
    public final void perform() {
    }
}
