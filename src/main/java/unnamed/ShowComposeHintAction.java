/*
 * Command that shows a fixed info text through GameCanvas.showInfo; the list argument is ignored,
 * so the text never depends on the selection.
 */
package unnamed;

import multime.MultiME;

final class ShowComposeHintAction implements Command {

  static {
    MultiME.classLoaded("qm");
  }

  ShowComposeHintAction(MessageList list) {
  }

  public final void execute() {
    GameCanvas.showInfo("\u0110\u1ec3 so\u1ea1n tin m\u1edbi, xin v\u00e0o m\u1ee5c B\u1ea1n B\u00e8 r\u1ed3i ch\u1ecdn nh\u1eafn tin");
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("qm");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
