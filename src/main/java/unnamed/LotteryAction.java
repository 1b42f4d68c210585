/*
 * Tells the game controller to open the wheel, then shows the turn-wheel screen singleton.
 */
package unnamed;

final class LotteryAction implements Action {

    LotteryAction(GardenScreen parent) {
    }

    @Override
    public final void perform() {
        GameController.getInstance().openWheel();
        TurnWheelScreen.getInstance().show();
    }
}
