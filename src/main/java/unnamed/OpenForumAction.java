/*
 * When chosen, asks the main menu's owner to open the midlet's update link.
 */
package unnamed;

import main.SkyGardenMidlet;

final class OpenForumAction implements Action {

    private final MainMenuState menu;

    OpenForumAction(MainMenuState menu) {
        this.menu = menu;
    }

    public final void perform() {
        this.menu.owner.openLink(SkyGardenMidlet.updateLink);
    }
}
