/*
 * Stand-in for the operator's paid SMS, opened by Connector for "sms://": it answers unpaid, so
 * send fails, unless a test has set paid.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class Connection implements org.microemu.cldc.ClosedConnection, MessageConnection {
	/** Only tests set this; then send succeeds. */
	public static boolean paid;

	public javax.microedition.io.Connection open(String name) {
		return this;
	}

	/** A text message that only holds its text. */
	public Message newMessage(String type) {
		// The type is ignored, so any type, binary included, gives a text message, unlike JSR-120.
		return new TextMessage() {
			private String text;

			public void setPayloadText(String data) {
				text = data;
			}

			public String getPayloadText() {
				return text;
			}
		};
	}

	public void send(Message message) throws IOException {
		if (!paid)
			throw new IOException("unpaid");
	}

	public void close() {
	}
}
