package unnamed;

final class ForumAction implements Action {

    ForumAction(GardenScreen parent) {
    }

    @Override
    public final void perform() {
        GameController.getInstance().openWheel();
        TurnWheelScreen.getInstance().show();
    }
}
