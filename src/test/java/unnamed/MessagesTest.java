/*
 * Tests the inbox with a second Peer client as the sender. JUnit makes a new instance for each
 * test, so each test logs in that client at most once, on its first message. Sending uses command
 * 10 with the receiver's id and the text. openInbox adds a placeholder entry and waits for it to
 * disappear, which shows the list was replaced by the server's copy.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import java.io.DataInputStream;

import org.junit.Test;

public class MessagesTest {
	Peer other;
	int otherId;

	/** Another user, who sends the logged-in user a message. */
	void otherSends(String text) throws Exception {
		if (this.other == null) {
			this.other = Peer.client();
			// The other client's own id is the first int of its login answer.
			this.otherId = this.other.read(1).readInt();
		}
		int to = GameCanvas.userSession.userId;
		this.other.send(10, bytes(out -> {
			out.writeInt(to);
			out.writeUTF(text);
		}));
	}

	/** The session menu's "Tin nhắn": the inbox as the server keeps it replaces the list. */
	int openInbox() throws Exception {
		FriendEntry old = new FriendEntry();
		old.userName = old.message = "";
		GameCanvas.messageList.messages.addElement(old);
		press(-6, -2, -5);
		waitFor(() -> GameCanvas.sceneRenderer == GameCanvas.messageList && !GameCanvas.messageList.messages.contains(old));
		return GameCanvas.messageList.messages.size();
	}

	FriendEntry entry(int i) {
		return (FriendEntry) GameCanvas.messageList.messages.elementAt(i);
	}

	@Test
	public void messagesKeptWhileAwayAndNewOnesAreListedWithTheirSender() throws Exception {
		login();
		int count = openInbox();
		// The two messages are sent while this client is disconnected, so after logging in again
		// they must come from the server's stored inbox, with the newest last.
		NetworkTest.disconnect();
		otherSends("một");
		otherSends("hai");
		login();
		assertEquals(count + 2, openInbox());
		assertEquals("hai", entry(count + 1).message);
		assertEquals(this.otherId, entry(count + 1).userId);
		// A message sent while connected is appended without reopening the inbox.
		otherSends("ba");
		waitFor(() -> GameCanvas.messageList.messages.size() == count + 3);
		press(-2, -2, -2, -2, -1);
		assertEquals(count + 1, GameCanvas.messageList.selectedIndex);
		// the sender's avatar comes from the server for the row drawn
		waitFor(() -> AvatarCache.getAvatar((short) this.otherId).image != null);
	}

	@Test
	public void replyingSendsTheTypedTextAndMakesTheNextOneWait() throws Exception {
		login();
		otherSends("chào");
		openInbox();
		GameCanvas.messageList.selectedIndex = GameCanvas.messageList.messages.size() - 1;
		// Cleared so that a nonzero value later shows that this second send made the user wait.
		GameCanvas.shakeTimer = 0;
		press(-5, -6);
		assertSame(GameCanvas.sendingDialog, GameCanvas.overlay);
		type("ok");
		press(-5);
		// The frame 10 that the other client receives holds a short, the sender's id and a UTF
		// string, and then the typed text.
		DataInputStream message = this.other.read(10);
		message.readShort();
		assertEquals(GameCanvas.userSession.userId, message.readInt());
		message.readUTF();
		assertEquals("ok", message.readUTF());
		press(-5);
		assertTrue(GameCanvas.shakeTimer > 0);
		press(-5, -6);
		assertSame(GameCanvas.dialog, GameCanvas.overlay);
		press(-5);
		GameCanvas.shakeTimer = 0;
		press(-5, -6, -7);
		assertNull(GameCanvas.overlay);
		// "Đóng" of the message
		press(-5, -7);
		assertNull(GameCanvas.overlay);
	}

	@Test
	public void theListCommandsAndTheirSelectionRules() throws Exception {
		login();
		otherSends("x");
		int count = openInbox();
		MessageList list = GameCanvas.messageList;
		// a friend request waits for the server's answer
		list.selectedIndex = count - 1;
		press(-6, -2, -5);
		waitFor(() -> GameCanvas.overlay == GameCanvas.dialog);
		press(-5);
		// never for the user's own entry
		FriendEntry own = new FriendEntry();
		own.userName = own.message = "";
		own.userId = GameCanvas.userSession.userId;
		// An entry carrying the user's own id is put first, so AddFriendAction must show nothing
		// for it.
		list.messages.insertElementAt(own, 0);
		list.selectedIndex = 0;
		new AddFriendAction(list).execute();
		assertNull(GameCanvas.overlay);
		press(-6, -2, -2, -5);
		assertEquals(count, list.messages.size());
		// Rows are 40 px high. For example, 10 entries on a 320 px screen give 400 - 220 = 180.
		assertEquals(count * 40 - (GameCanvas.screenHeight - 100), list.maxScroll);
		press(-6, -2, -2, -2, -5);
		assertEquals(0, list.messages.size());
		// nothing selected: nothing happens
		press(-5);
		// With the list empty, all three actions return without a dialog.
		new AddFriendAction(list).execute();
		new SendMessageAction(list).execute();
		new RemoveSelectedAction(list).execute();
		assertNull(GameCanvas.overlay);
		// refresh asks the server for the list again
		press(-6, -1, -1, -5);
		waitFor(() -> list.messages.size() == count);
		press(-6, -1, -5);
		assertSame(GameCanvas.dialog, GameCanvas.overlay);
		press(-5, -7);
		assertSame(GameCanvas.session, GameCanvas.sceneRenderer);
	}

	@Test
	public void avatarsComeFromTheJarThenTheRecordStoreThenTheServer() throws Exception {
		login();
		// An avatar not yet known starts without an image, which is filled in once the server
		// answers.
		Avatar asked = AvatarCache.getAvatar((short) 1234);
		assertNull(asked.image);
		waitFor(() -> asked.image != null);
		asked.id = 99;
		AvatarCache.saveAvatar(asked);
		AvatarCache.staticClinitSuperClone();
		// the server's answer was kept in the record store; the jar's picture comes before it
		assertEquals(16, AvatarCache.getAvatar((short) 1234).image.getWidth());
		assertEquals(1, AvatarCache.getAvatar((short) 99).image.getWidth());
	}
}
