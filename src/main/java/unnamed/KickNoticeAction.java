/*
 * Asks the game controller to leave the room whose id RoomScreen currently holds.
 */
package unnamed;

final class KickNoticeAction implements Action {
	public final void perform() {
		GameController.getInstance().leaveRoom(RoomScreen.roomId);
	}

	KickNoticeAction(PacketHandler packethandler) {
	}
}
