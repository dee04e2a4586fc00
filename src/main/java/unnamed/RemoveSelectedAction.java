/*
 * Command that deletes the selected message, if the selection is in range, and recomputes the
 * list's maximum scroll.
 */
package unnamed;

import multime.MultiME;

final class RemoveSelectedAction implements Command {
  private MessageList list;

  static {
    MultiME.classLoaded("qk");
  }

  RemoveSelectedAction(MessageList list) { this.list = list; }

  public final void execute() {
    if(list.selectedIndex >= 0 && list.selectedIndex < list.messages.size()) {
      list.messages.removeElementAt(list.selectedIndex);
    }

    // Recomputed even when nothing was removed; at 40 per row, 5 messages on a 320-high screen
    // give 200 - 220 = -20.
    list.maxScroll = list.messages.size() * 40 - (GameCanvas.screenHeight - 100);
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("qk");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
