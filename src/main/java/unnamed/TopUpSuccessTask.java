/*
 * Command that shows an info dialog saying the top-up is done. It asks the user to wait for a
 * confirmation message and notes a limit of three top-ups per five minutes.
 */
package unnamed;

import multime.MultiME;

// Command for alert.
final class TopUpSuccessTask implements Command {
	static {
		MultiME.classLoaded("ts");
	}

    TopUpSuccessTask(GameSession gameSession){}
	public final void execute() {
        GameCanvas.showInfo("Đã nạp tiền xong. Xin chờ tin nhắn xác nhận. Lưu ý bạn chỉ nạp được 3 lần trong 5 phút.");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ts");
	}

	public static void staticSuperCleaningRoutine() {}
}
