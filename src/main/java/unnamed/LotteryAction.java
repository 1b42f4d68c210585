package unnamed;

final class LotteryAction implements Action {

    LotteryAction(GardenScreen parent) {
    }

    @Override
    public final void perform() {
        GameController.getInstance().disconnectFromChat();
        TurnWheelScreen.getInstance().show();
    }
}
