/*
 * Back-key handler during a match. It closes an open menu, or else asks before leaving, choosing
 * between a forfeit prompt and a plain leave prompt. The confirm action it hands to the dialog
 * receives this object.
 */
package unnamed;

import multime.MultiME;

final class BattleBackAction implements Command {
    private GameWorld world;

    static {
        MultiME.classLoaded("nx");
    }

    BattleBackAction(final GameWorld world) {
        this.world = world;
    }

    /**
     * An open menu is only closed. Otherwise leaving needs confirmation, with a stronger warning
     * when the local player is in state 5.
     */
    public final void execute() {
        if (GameWorld.menuOpen) {
            GameCanvas.menuController.closeMenu();
            // The flag is cleared along with the menu, so the next back press reaches the leave
            // prompt.
            GameWorld.menuOpen = false;
            return;
        }
        // Reads the slot at myIndex directly, so the local player's entry must be present.
        if (GameWorld.playerTable.players[GameWorld.myIndex].state == 5) {
            GameCanvas.showConfirmDialog(
                    "Bạn sẽ bị xử thua, bạn có muốn thoát ra không ?",
                    new ForfeitAction(this));
        } else {
            GameCanvas.showConfirmDialog(
                    "Bạn có muốn thoát ra không ?",
                    new LeaveGameAction(this));
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nx");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
