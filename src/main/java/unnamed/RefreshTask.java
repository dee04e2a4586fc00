/*
 * Command whose execute asks the menu controller to refresh; the session passed to the constructor
 * is not kept.
 */
package unnamed;

import multime.MultiME;

// Command for refresh.
final class RefreshTask implements Command {
	static {
		MultiME.classLoaded("tr");
	}

	RefreshTask(GameSession gameSession){}
	public final void execute() {
		GameCanvas.menuController.refresh();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("tr");
	}

	public static void staticSuperCleaningRoutine() {}
}
