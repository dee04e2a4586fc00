/*
 * Command that shows an info dialog saying the registration message could not be sent, and asking
 * the user to check their balance and restart.
 */
package unnamed;

import multime.MultiME;

final class RegisterFailTask implements Command {
	static {
		MultiME.classLoaded("tt");
	}

    RegisterFailTask(GameSession gameHost){}
	public final void execute() {
		GameCanvas.showInfo("Không thể gởi tin nhắn đăng ký. Xin kiểm tra tiền và thử khởi động lại game.");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("tt");
	}

	public static void staticSuperCleaningRoutine() {}
}
