package main;

import unnamed.Action;

final class SmsSuccessListener implements Action {
	public final void execute() {
		GameScreen.showMessage("Gửi tin nhắn thành công");
	}
}
