/*
 * Sends one text message to the stored number, then runs the success action, or the failure action
 * if any step throws.
 */
package main;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import unnamed.Action;

final class SmsSender implements Runnable {
	private final String phoneNumber;
	private final String messageText;
	private final Action onSuccess;
	private final Action onFailure;

	SmsSender(String number, String data, Action success, Action fail) {
		this.phoneNumber = number;
		this.messageText = data;
		this.onSuccess = success;
		this.onFailure = fail;
	}

	public final void run() {
		MessageConnection connection = null;
		try {
			connection = (MessageConnection) Connector
					.open("sms://" + phoneNumber);
			TextMessage message = (TextMessage) connection
					.newMessage(MessageConnection.TEXT_MESSAGE);
			message.setAddress("sms://" + phoneNumber);
			message.setPayloadText(messageText);
			connection.send(message);
			// Because this call is inside the try, an exception from onSuccess also triggers
			// onFailure.
			onSuccess.perform();
		} catch (Exception e) {
			onFailure.perform();
		} finally {
			// Close is tried on every path, and its own errors are swallowed so they cannot escape
			// run after a callback.
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}
	}
}
