/*
 * Command that re-shows the list's parent screen; the list is kept only to reach that screen when
 * the command runs.
 */
package unnamed;

import multime.MultiME;

final class RefreshListAction implements Command {
  private MessageList list;

  static {
    MultiME.classLoaded("qp");
  }

  RefreshListAction(MessageList list) { this.list = list; }

  public final void execute() {
    list.parentScreen.show();
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("qp");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
