package unnamed;

import multime.MultiME;

final class nu implements Action {
    static {
        MultiME.classLoaded("nu");
    }

    nu(final GameState gameState) {
    }

    /**
     * Only closes the dialog; the game state passed in is not kept.
     */
    public final void execute() {
        MainCanvas.closeDialog();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nu");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
