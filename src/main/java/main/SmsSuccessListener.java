/*
 * Action that shows a Vietnamese notice, through GameScreen, that the message was sent.
 */
package main;

import unnamed.Action;

final class SmsSuccessListener implements Action {
	public final void perform() {
		GameScreen.showMessage("Gửi tin nhắn thành công");
	}
}
