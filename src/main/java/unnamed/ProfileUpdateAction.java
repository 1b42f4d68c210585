/*
 * Sends edited profile values to the controller, then hides the profile screen reached through the
 * owning save action.
 */
package unnamed;

final class ProfileUpdateAction implements Action {
    private ProfileSaveAction owner;
    /**
     * These final fields are fixed when the action is built, so perform sends those values, not
     * later edits.
     */
    private final String name;
    private final String status;
    private final String mobile;
    private final int gender;
    private final int allowFriends;

    ProfileUpdateAction(ProfileSaveAction owner, String name, String status, String mobile, int gender, int allowFriends) {
        this.owner = owner;
        this.name = name;
        this.status = status;
        this.mobile = mobile;
        this.gender = gender;
        this.allowFriends = allowFriends;
    }

    public final void perform() {
        // The id and current name are read from the screen's user when performed, ahead of the new
        // name and captured fields.
        GameController.getInstance().updateProfile(ProfileScreen.getUser(owner.owner).id, ProfileScreen.getUser(owner.owner).name, name, status, mobile, gender, allowFriends);
        owner.owner.hide();
    }

}
