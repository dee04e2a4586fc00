/*
 * Command that shows an info dialog saying the top-up message could not be sent, and asking the
 * user to check their balance and restart.
 */
package unnamed;

import multime.MultiME;

// Command for alert.
final class TopUpFailTask implements Command {
	static {
		MultiME.classLoaded("tu");
	}

	TopUpFailTask(GameSession gameSession){}
	public final void execute() {
		GameCanvas.showInfo("Không thể gởi tin nhắn nạp tiền. Xin kiểm tra tiền và thử khởi động lại game.");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("tu");
	}

	public static void staticSuperCleaningRoutine() {}
}
