package unnamed;

final class NoOpAction implements Action {

    NoOpAction(GardenScreen parent) {
    }

    @Override
    public final void perform() {
        main.GameScreen.heldKeys[5] = true; // fire on the selected decoration slot (GardenScreen.handleInput)
    }
}
