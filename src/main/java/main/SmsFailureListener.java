package main;

import unnamed.Action;

final class SmsFailureListener implements Action {
	public final void execute() {
		GameScreen.showMessage("Gửi tin nhắn thất bại");
	}
}
