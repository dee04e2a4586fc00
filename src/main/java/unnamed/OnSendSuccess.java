/*
 * The send command of the message input dialog: it reads the typed text from
 * GameCanvas.sendingDialog and sends it to the user who sent the selected message.
 */
package unnamed;

import multime.MultiME;

final class OnSendSuccess implements Command {
  private MessageList list;

  static {
    MultiME.classLoaded("OnSendSuccess");
  }

  OnSendSuccess(MessageList list) { this.list = list; }

  public final void execute() {
    // The recipient is the entry selected when the command runs, read from the list given at
    // construction.
    FriendEntry entry = (FriendEntry)list.messages.elementAt(list.selectedIndex);
    // Sends the typed text to the sender of the selected message; the next message may follow
    // once shakeTimer has counted its 100 frames, about six seconds.
    NetworkManager.getInstance().sendMessage(entry.userId, GameCanvas.sendingDialog.getText());
    GameCanvas.shakeTimer = 100;
    // The notice names the recipient by the entry's userName.
    GameCanvas.showInfo("\u0110\u00e3 g\u1eedi tin nh\u1eafn \u0111\u1ebfn " + entry.userName + ".");
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("OnSendSuccess");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
