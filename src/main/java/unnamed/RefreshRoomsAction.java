/*
 * A Command kept with the room Panel: running it asks the BrowseScreen that owns the panel to
 * refresh, through the panel's owner field.
 */
package unnamed;

import multime.MultiME;

final class RefreshRoomsAction implements Command {
    private Panel panel;

    static {
        MultiME.classLoaded("od");
    }

    RefreshRoomsAction(final Panel panel) {
        this.panel = panel;
    }

    /**
     * Refreshes the panel's owner, not the panel itself.
     */
    public final void execute() {
        this.panel.owner.refresh();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("od");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
