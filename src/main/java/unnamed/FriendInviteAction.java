/*
 * Sends a friend invite to one chosen player's id and shows a confirmation naming them; one
 * instance is built per player by the friend request menu.
 */
package unnamed;

import main.GameScreen;

final class FriendInviteAction implements Action {
   private final int userId;
   private final String friendName;

   FriendInviteAction(FriendRequestMenuAction menu, int userId, String friendName) {
      this.userId = userId;
      this.friendName = friendName;
   }

   public final void perform() {
      GameController.getInstance().sendFriendInvite(this.userId);
      GameScreen.showMessage(new StringBuffer().append("Đã gửi lời mời kết bạn đến ").append(this.friendName).toString());
   }
}
