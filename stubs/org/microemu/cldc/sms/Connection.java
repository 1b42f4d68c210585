// Billing stand-in for the "sms://" connection (JSR-120) that MicroEmulator's Connector looks up by name.
// It answers unpaid: send() throws, so the game shows "Gửi tin nhắn thất bại". Only a test may set `paid`.
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
	/** Test hook: when true, send() succeeds. Nothing in the game sets it. */
	public static volatile boolean paid = false;
	/** Address and text of the last message handed to send(), for tests. */
	public static volatile String lastAddress, lastText;

	public javax.microedition.io.Connection open(String name) throws IOException {
		return new Connection();
	}

	public Message newMessage(String type) {
		return new Text();
	}

	public void send(Message msg) throws IOException {
		lastAddress = ((Text) msg).address;
		lastText = ((Text) msg).text;
		if (!paid) {
			throw new IOException("SMS stand-in: billing unpaid");
		}
	}

	public void close() {
	}

	static final class Text implements TextMessage {
		String address, text;

		public void setAddress(String address) {
			this.address = address;
		}

		public void setPayloadText(String data) {
			this.text = data;
		}
	}
}
