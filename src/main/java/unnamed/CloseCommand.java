/*
 * Stateless dialog command; one instance can serve any key of any dialog, since it only calls
 * GameCanvas.closeDialog.
 */
package unnamed;

import multime.MultiME;

/**
 * Closes the open dialog: OK of an info, "Không" of a question, Cancel of a wait.
 */
final class CloseCommand implements Command {
	static {
		MultiME.classLoaded("CloseCommand");
	}

	public final void execute() {
		GameCanvas.closeDialog();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("CloseCommand");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
