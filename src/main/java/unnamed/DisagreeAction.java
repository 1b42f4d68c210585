/*
 * Writes the disagreeing choice into the fifth profile field, the same slot AgreeAction writes, so
 * the last pick wins.
 */
package unnamed;

final class DisagreeAction implements Action {
    private AgreePickAction owner;

    DisagreeAction(final AgreePickAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        ProfileScreen.getItems(this.owner.owner)[4].setText("Không Đồng ý");
    }

}
