/*
 * Menu command that writes a shot type into the shared GameWorld, clears the in-game menu flag and
 * sets pending sound 2 on SoundPlayer.
 */
package unnamed;

import multime.MultiME;

final class ChooseShotAction implements Command {
  private byte type;

  static {
    MultiME.classLoaded("ChooseShotAction");
  }

  ChooseShotAction(byte type) { this.type = type; }

  public final void execute() {
    // The local player's next shot is of this type.
    GameCanvas.gameWorld.shotType = this.type;
    GameWorld.menuOpen = false;
    SoundPlayer.setPendingSound(2);
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("ChooseShotAction");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
