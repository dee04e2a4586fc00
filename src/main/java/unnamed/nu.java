package unnamed;

import multime.MultiME;

final class nu implements Command {
    static {
        MultiME.classLoaded("nu");
    }

    nu(final GameState gameState) {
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
