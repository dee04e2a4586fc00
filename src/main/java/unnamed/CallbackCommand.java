/*
 * Dialog-key command built around another command. The order matters: closing after the call would
 * dismiss any dialog the call had just opened.
 */
package unnamed;

import multime.MultiME;

/**
 * Closes the dialog, then runs the command it was given, which may open the next one.
 */
final class CallbackCommand implements Command {
	private Command call;

	static {
		MultiME.classLoaded("CallbackCommand");
	}

	CallbackCommand(Command call) {
		this.call = call;
	}

	public final void execute() {
		GameCanvas.closeDialog();
		this.call.execute();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("CallbackCommand");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
