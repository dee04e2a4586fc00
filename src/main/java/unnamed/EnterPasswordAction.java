/*
 * Dialog command that only dismisses the open dialog, leaving the password form beneath with its
 * focus and text unchanged.
 */
package unnamed;

import multime.MultiME;

final class EnterPasswordAction implements Command {
    static {
        MultiME.classLoaded("nu");
    }

    EnterPasswordAction(final GameState gameState) {
    }

    /**
     * Only closes the dialog; the game state passed in is not kept.
     */
    public final void execute() {
        GameCanvas.closeDialog();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nu");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
