/*
 * Command that empties the list's stored messages; selectedIndex and any scroll values are left
 * unchanged.
 */
package unnamed;

import multime.MultiME;

final class ClearListAction implements Command {
  private MessageList list;

  static {
    MultiME.classLoaded("ql");
  }

  ClearListAction(MessageList list) { this.list = list; }

  public final void execute() {
    this.list.messages.removeAllElements();
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("ql");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
