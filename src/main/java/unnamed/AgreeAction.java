/*
 * Sets the fifth profile field's text to the agreeing choice when performed.
 */
package unnamed;

final class AgreeAction implements Action {
    private AgreePickAction owner;

    AgreeAction(final AgreePickAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        ProfileScreen.getItems(this.owner.owner)[4].setText("Đồng ý");
    }

}
