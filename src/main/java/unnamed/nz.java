package unnamed;

import multime.MultiME;

final class nz implements Command {
    private nx prompt;

    static {
        MultiME.classLoaded("nz");
    }

    nz(final nx prompt) {
        this.prompt = prompt;
    }

    /**
     * Leaves the game before closing the dialog; the stored prompt is never read.
     */
    public final void execute() {
        GameWorld.leaveGame();
        GameCanvas.closeDialog();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nz");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
