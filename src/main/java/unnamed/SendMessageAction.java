/*
 * Starts a message to the selected entry by setting up the shared sending dialog, addressed to the
 * entry's user name, with success and failure callbacks bound to the list.
 */
package unnamed;

import multime.MultiME;

final class SendMessageAction implements Command {
  private MessageList list;

  static {
    MultiME.classLoaded("rd");
  }

  SendMessageAction(MessageList list) { this.list = list; }

  public final void execute() {
    if(list.selectedIndex >= 0 && list.selectedIndex < list.messages.size()) {
      // While the timer is positive, sending is blocked: only an info text is shown and no dialog
      // opens.
      if(GameCanvas.shakeTimer > 0) {
        GameCanvas.showInfo("B\u1ea1n v\u1eeba g\u1eedi tin. Xin ch\u1edd gi\u00e2y l\u00e1t \u0111\u1ec3 c\u00f3 th\u1ec3 g\u1eedi th\u00eam m\u1ed9t tin n\u1eefa.");
      } else {
        FriendEntry entry = (FriendEntry)list.messages.elementAt(list.selectedIndex);
        GameCanvas.sendingDialog.setup("G\u1eedi \u0111\u1ebfn " + entry.userName + ":", new OnSendSuccess(list), new OnSendFailure(list), 0);
        GameCanvas.overlay = GameCanvas.sendingDialog;
      }
    }
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("rd");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
