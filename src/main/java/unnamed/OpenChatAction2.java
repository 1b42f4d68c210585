package unnamed;

final class OpenChatAction2 implements Action {

    OpenChatAction2(GardenScreen parent) {
    }

    @Override
    public final void perform() {
        ChoiceMenu.getInstance().release();
    }
}
