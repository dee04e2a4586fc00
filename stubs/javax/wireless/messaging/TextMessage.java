/*
 * Stand-in for the JSR-120 messaging API (not served anywhere): only what the game calls.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {
	void setPayloadText(String data);

	String getPayloadText();
}
