/*
 * Opens the player profile through GardenScreen when performed.
 */
package unnamed;

final class InfoAction implements Action {

    InfoAction(GardenScreen owner) {
    }

    public final void perform() {
        GardenScreen.openProfile();
    }
}
