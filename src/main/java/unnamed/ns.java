package unnamed;

import multime.MultiME;

final class ns implements Command {
    static {
        MultiME.classLoaded("ns");
    }

    ns(final GameSession gameHost) {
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
