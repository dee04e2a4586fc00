/*
 * A Command that starts fetching the room list; NetworkManager hands the server's reply to the
 * browse screen's setRooms.
 */
package unnamed;

import multime.MultiME;

final class RoomListAction implements Command {
    static {
        MultiME.classLoaded("nn");
    }

    /**
     * The host is not kept; the action needs only GameCanvas and NetworkManager.
     */
    RoomListAction(final GameSession gameHost) {
    }

    /**
     * Closes any open dialog first, then shows a cancellable wait dialog while the room list is
     * requested.
     */
    public final void execute() {
        GameCanvas.closeDialog();
        GameCanvas.showCancelDialog("Lấy danh sách phòng");
        NetworkManager.getInstance().requestRoomList();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nn");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
