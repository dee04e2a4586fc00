package unnamed;

import multime.MultiME;

final class nx implements Command {
    private GameWorld world;

    static {
        MultiME.classLoaded("nx");
    }

    nx(final GameWorld world) {
        this.world = world;
    }

    /**
     * An open menu is only closed. Otherwise leaving needs confirmation, with a stronger warning
     * when the local player is in state 5.
     */
    public final void execute() {
        if (GameWorld.menuOpen) {
            GameCanvas.menuController.closeMenu();
            GameWorld.menuOpen = false;
            return;
        }
        if (GameWorld.playerTable.players[GameWorld.myIndex].state == 5) {
            GameCanvas.showConfirmDialog(
                    "Bạn sẽ bị xử thua, bạn có muốn thoát ra không ?",
                    new nz(this));
        } else {
            GameCanvas.showConfirmDialog(
                    "Bạn có muốn thoát ra không ?",
                    new ob(this));
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nx");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
