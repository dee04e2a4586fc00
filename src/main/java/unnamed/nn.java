package unnamed;

import multime.MultiME;

final class nn implements Action {
    static {
        MultiME.classLoaded("nn");
    }

    nn(final GameHost gameHost) {
    }

    /**
     * Closes any open dialog first, then shows a cancellable wait dialog while the room list is
     * requested.
     */
    public final void execute() {
        MainCanvas.closeDialog();
        MainCanvas.showCancelDialog("Lấy danh sách phòng");
        FriendManager.getInstance().requestRoomList();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nn");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
