/*
 * Holds the state of the centred scroll menu. setItems measures the MenuItem labels with
 * TextMetrics.font, sizes the box, places it and marks it active. Screens then read active to know
 * whether the menu is open, and selectedIndex for the chosen row; clearing active closes the menu.
 */
package unnamed;

import java.util.Vector;

import multime.MultiME;

public final class MenuLayout {
    /**
     * Set by setItems and cleared by the screens to close the menu; MenuScreen.update rebuilds the
     * menu whenever this is false while no page shows.
     */
    public boolean active;
    public Vector items;
    /**
     * Starts at 0 on every setItems, so a rebuilt menu always opens on its first item.
     */
    public int selectedIndex;
    public int originX;
    private int maxItemWidth;
    private int totalHeight;
    public int originY;

    static {
        MultiME.classLoaded("oc");
    }

    /**
     * Width is the widest label plus 10, at least 100; height is 24 per item plus 4. Example: 3
     * items give 76, and an empty list gives 4. Selection resets to the first item. A null vector
     * throws.
     */
    public final void setItems(final Vector items) {
        this.items = items;
        this.maxItemWidth = 0;
        this.totalHeight = 0;
        // Widths come from TextMetrics.font, which ResourceLoader sets; before that the field is
        // null and this call throws.
        for (int n = 0; n < items.size(); ++n) {
            final MenuItem menuItem = (MenuItem) items.elementAt(n);
            int stringWidth;
            if ((stringWidth = TextMetrics.font
                    .textWidth(menuItem.label)) > this.maxItemWidth) {
                this.maxItemWidth = stringWidth;
            }
            this.totalHeight += 24;
        }
        this.maxItemWidth += 10;
        if (this.maxItemWidth < 100) {
            this.maxItemWidth = 100;
        }
        this.totalHeight += 4;
        this.originX = GameCanvas.screenHeight - this.totalHeight >> 1;
        // The menu's y origin is always 24 pixels above the bottom of the screen, whatever the
        // number of items.
        this.originY = GameCanvas.screenHeight - 24;
        this.active = true;
        this.selectedIndex = 0;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("oc");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
