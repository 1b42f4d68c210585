package unnamed;

final class KickNoticeAction implements Action {
	public final void perform() {
		NetworkManager.getInstance().leaveRoom(RoomScreen.roomId);
	}

	KickNoticeAction(PacketHandler packethandler) {
	}
}
