/*
 * Command that ends the application by calling notifyDestroyed on the MIDlet instance; the screen
 * argument is not stored.
 */
package unnamed;

import multime.MultiME;

final class ExitAction implements Command {

  static {
    MultiME.classLoaded("qy");
  }

  ExitAction(MenuScreen screen) {
  }

  public final void execute() {
    AppMidlet.instance.notifyDestroyed();
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("qy");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
