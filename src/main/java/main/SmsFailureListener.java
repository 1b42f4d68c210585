/*
 * Action that shows a Vietnamese notice, through GameScreen, that sending the message failed.
 */
package main;

import unnamed.Action;

final class SmsFailureListener implements Action {
	public final void perform() {
		GameScreen.showMessage("Gửi tin nhắn thất bại");
	}
}
