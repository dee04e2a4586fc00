/*
 * Opens the shared dialog with the selected entry's message and three items: a reply item and an
 * unlabeled item, both sending through one SendMessageAction, and a close item.
 */
package unnamed;

import multime.MultiME;

final class ReplyAction implements Command {
  private MessageList list;

  static {
    MultiME.classLoaded("qo");
  }

  ReplyAction(MessageList list) { this.list = list; }

  public final void execute() {
    // An out-of-range selection does nothing.
    if(list.selectedIndex >= 0 && list.selectedIndex < list.messages.size()) {
      FriendEntry entry = (FriendEntry)list.messages.elementAt(list.selectedIndex);
      SendMessageAction sendAction = new SendMessageAction(list);
      GameCanvas.dialog.show(entry.message, new MenuItem("Tr\u1ea3 l\u1eddi", sendAction), new MenuItem("", sendAction), new MenuItem("\u0110\u00f3ng", new ShowMainAction(list)));
      GameCanvas.overlay = GameCanvas.dialog;
    }
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("qo");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
