package unnamed;

/**
 * Sets the fire key flag for one press; the constructor argument is unused.
 */
final class PressFireAction implements Action {

    PressFireAction(GardenScreen parent) {
    }

    @Override
    public final void perform() {
        main.GameScreen.heldKeys[5] = true; // fire on the selected decoration slot (GardenScreen.handleInput)
    }
}
