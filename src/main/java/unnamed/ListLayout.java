/*
 * Computes the size and screen position of a popup list of menu items. setItems measures each
 * label with TextMetrics.font, stacks one LayoutMetrics.rowHeight row per item and places the
 * block near the bottom of the screen, then marks it visible with the first item selected.
 */
package unnamed;

import java.util.Vector;

import multime.MultiME;

public final class ListLayout {
  public Vector items;
  public int selected;
  public int top;
  public int bottom;
  public int gap;
  public int maxWidth;
  public int height;
  public boolean visible;

  static {
    MultiME.classLoaded("qz");
  }

  public final void setItems(Vector items, int index) {
    this.items = items;
    this.maxWidth = 0;
    this.height = 0;

    for(int i = 0; i < items.size(); ++i) {
      MenuItem item = (MenuItem)items.elementAt(i);
      int width;
      if((width = TextMetrics.font.textWidth(item.label)) > this.maxWidth) {
        this.maxWidth = width;
      }

      this.height += LayoutMetrics.rowHeight;
    }

    // Pads the widest label by 10 and enforces a minimum of 100; an empty vector gives width 100
    // and height 4.
    this.maxWidth += 10;
    if(this.maxWidth < 100) {
      this.maxWidth = 100;
    }

    this.height += 4;
    this.gap = 2;
    // E.g. screen height 320, row height 20 and 3 items give height 64 and top 320 - 21 - 64 - 6 =
    // 229.
    this.top = GameCanvas.screenHeight - 21 - this.height - 6;
    this.bottom = GameCanvas.screenHeight - LayoutMetrics.rowHeight;
    this.visible = true;
    this.selected = 0;
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("qz");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
