/*
 * Sends a friend request for the entry selected in a message list, then shows a waiting dialog
 * with a fixed message.
 */
package unnamed;

import multime.MultiME;

final class AddFriendAction implements Command {
  private MessageList list;

  static {
    MultiME.classLoaded("rc");
  }

  AddFriendAction(MessageList list) { this.list = list; }

  public final void execute() {
    FriendEntry entry;
    // Acts only when the selection is in range and the entry's user id differs from the current
    // session's user, so selecting one's own entry sends nothing.
    if(list.selectedIndex >= 0 && list.selectedIndex < list.messages.size()
        && (entry = (FriendEntry)list.messages.elementAt(list.selectedIndex)).userId != Session.current.userId) {
      NetworkManager.getInstance().addFriend(entry.userId);
      GameCanvas.showCancelDialog("\u0110ang th\u00eam...");
    }
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("rc");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
