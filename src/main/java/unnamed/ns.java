package unnamed;

import multime.MultiME;

final class ns implements Action {
    static {
        MultiME.classLoaded("ns");
    }

    ns(final GameHost gameHost) {
    }

    /**
     * Only dismisses the dialog; the constructor argument is not kept.
     */
    public final void execute() {
        MainCanvas.closeDialog();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ns");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
