/*
 * The signed-in screen: a greeting, a soft-key menu leading to rooms, messages, top-up and a web
 * page, and an exit question. It also sends the paid SMS for registration and top-up through
 * sendSms, which turns any failure into false. register and topUp choose a success or failure task
 * from that result. Every update clears the key flags so that one press acts only once.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * The screen after login: its menu opens the rooms, the messages, the top-up and the web page;
 * it also sends the paid SMS of the registration and the top-up.
 */
public final class GameSession extends LayoutMetrics {
	static {
		MultiME.classLoaded("GameSession");
	}

	/**
	 * Sends one paid SMS to the game's number; false when it did not go out.
	 */
	private boolean sendSms(String text) {
		try {
			// Any exception from opening, building or sending the message lands in the catch, so
			// callers see only true or false.
			MessageConnection connection = (MessageConnection) Connector.open("sms://8777");
			TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
			message.setPayloadText(text);
			connection.send(message);
			connection.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Keeps the registration once its SMS went out, and then opens the main menu.
	 */
	public final void register(String password) {
		// The password is saved under "reg" only after the SMS went out. GameState.start reads
		// that key to skip the form on later launches.
		if (this.sendSms("DK " + password)) {
			AvatarCache.saveString("reg", password);
			GameCanvas.showDialogWithCallback("Đăng ký thành công.", new RefreshTask(this));
		} else
			new RegisterFailTask(this).execute();
	}

	/**
	 * Sends the top-up SMS, then runs the success or failure task for the result.
	 */
	public final void topUp() {
		if (this.sendSms("NAP"))
			new TopUpSuccessTask(this).execute();
		else
			new TopUpFailTask(this).execute();
	}

	public final void disconnected() {
		// The dialog's callback runs NavigateAction once the message is dismissed.
		GameCanvas.showDialogWithCallback("Mất kết nối với máy chủ.", new NavigateAction(this));
	}

	/**
	 * The left soft key opens the menu, the right soft key asks whether to quit.
	 */
	public final void update() {
		// A new menu Vector is built on each press, so the home-page URL setting is read again
		// every time.
		if (keys[5]) {
			Vector items = new Vector();
			items.addElement(new MenuItem("Phòng chơi", new RoomListAction(this)));
			items.addElement(new MenuItem("Tin nhắn", new RefreshListAction(GameCanvas.messageList)));
			items.addElement(new MenuItem("Nạp tiền", new TopUpAction(this)));
			items.addElement(new MenuItem("Trang chủ", new HomePageAction(this, AppMidlet.setting("url", "http://localhost/"))));
			GameCanvas.listMenu.setItems(items, 0);
		} else if (keys[6]) {
			Command exit = new ExitAction(GameCanvas.menuController);
			GameCanvas.dialog.show("Bạn có muốn thoát game không?", new MenuItem("Có", exit), new MenuItem("", exit), new MenuItem("Không", new CancelExitAction(this)));
			GameCanvas.overlay = GameCanvas.dialog;
		}
		// Runs whichever branch was taken, so a held soft key does not reopen the menu on the next
		// frame.
		clearKeys();
	}

	public final void paint(Graphics g) {
		g.setColor(0x9ad4f5);
		g.fillRect(0, 0, width, height);
		// No greeting is drawn until a session exists, which avoids reading userName from null.
		if (Session.current != null)
			TextMetrics.bigFont.drawString(g, "Xin chào " + Session.current.userName, width / 2, 20, 2);
		drawSoftKeys(g, "Menu", "Thoát");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("GameSession");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
