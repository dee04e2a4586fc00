/*
 * Plays short sound effects on a background thread that polls a single pending-sound slot every 50
 * ms. startSoundThread loads and prefetches three WAV players and starts the thread;
 * setPendingSound requests a player by index and setVolume sets the level for the next play. The
 * slot holds one request, so a new request replaces one not yet consumed.
 * staticSuperCleaningRoutine clears running, which ends the loop at its next check, and drops the
 * instance so the thread can be started again.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import multime.MultiME;

public final class SoundPlayer implements Runnable {
  static {
    MultiME.classLoaded("qt");
  }

  private static Thread thread;
  private static boolean running;
  /**
   * run passes volume * 20 to VolumeControl, so 5 gives 100; a volume of 0 skips playback.
   */
  private static int volume = 0;
  private static Player[] players;
  private static int pendingSound = -1;
  private static SoundPlayer instance;

  public static void startSoundThread() {
    // Guarded by instance, so later calls do nothing until the cleaning routine clears it.
    if(instance == null) {
      players = new Player[3];

      // One try covers all three loads, so a failure leaves that player and the later ones null;
      // the thread still starts and skips null players.
      try {
        players[0] = Manager.createPlayer(MultiME.getResourceAsStream("".getClass(), "/fire.wav", "qt"), "audio/x-wav");
        players[0].prefetch();
        players[1] = Manager.createPlayer(MultiME.getResourceAsStream("".getClass(), "/shoot.wav", "qt"), "audio/x-wav");
        players[1].prefetch();
        players[2] = Manager.createPlayer(MultiME.getResourceAsStream("".getClass(), "/item.wav", "qt"), "audio/x-wav");
        players[2].prefetch();
      } catch (IOException e) {
        e.printStackTrace();
      } catch (MediaException e) {
        e.printStackTrace();
      }

      instance = new SoundPlayer();
      running = true;
      (thread = new Thread(instance)).start();
    }
  }

  public static void setPendingSound(int index) {
    pendingSound = index;
  }

  public static void setVolume(int vol) {
    volume = vol;
  }

  // Polls for a requested sound and plays it at the current volume.
  public final void run() {
    while(running) {
      if(pendingSound > -1 && pendingSound < players.length) {
        try {
          // With volume 0, or a sound that did not load, the request is still consumed, just not
          // played.
          if(volume > 0 && players[pendingSound] != null) {
            ((VolumeControl)players[pendingSound]
                .getControl("VolumeControl"))
                .setLevel(volume * 20);
            // Rewinds so a replayed sound starts from the beginning.
            players[pendingSound].setMediaTime(0L);
            players[pendingSound].start();
          }

          // Skipped when start throws a MediaException, so the same request is retried on the next
          // poll.
          pendingSound = -1;
        } catch (MediaException e) {
        }
      }

      try {
        Thread.sleep(50L);
      } catch (InterruptedException e) {
      }
    }

  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("qt");
    pendingSound = -1;
  }

  public static void staticSuperCleaningRoutine() {
    thread = null;
    running = false;
    volume = 0;
    players = null;
    pendingSound = 0;
    instance = null;
  }

}
