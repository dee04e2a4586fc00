/*
 * Stand-in for the JSR-120 messaging API (not served anywhere): only what the game calls.
 */
package javax.wireless.messaging;

import java.io.IOException;

/**
 * This stub has text messages only; JSR-120 also declares BINARY_MESSAGE, receive,
 * numberOfSegments and setMessageListener.
 */
public interface MessageConnection extends javax.microedition.io.Connection {
	String TEXT_MESSAGE = "text";

	Message newMessage(String type);

	void send(Message message) throws IOException;
}
