/*
 * Dialog-key command whose whole effect is GameCanvas.closeDialog, which leaves the screen beneath
 * as it was.
 */
package unnamed;

import multime.MultiME;

final class CancelExitAction implements Command {
    static {
        MultiME.classLoaded("ns");
    }

    CancelExitAction(final GameSession gameHost) {
    }

    /**
     * Only dismisses the dialog; the constructor argument is not kept.
     */
    public final void execute() {
        GameCanvas.closeDialog();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ns");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
