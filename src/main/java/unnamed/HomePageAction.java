/*
 * A menu command that asks the platform to open the configured URL. The game then ends, but only
 * if the request did not throw.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import multime.MultiME;

final class HomePageAction implements Command {
    /**
     * Fixed when the menu item is built; GameSession reads it from the "url" setting.
     */
    private final String url;

    static {
        MultiME.classLoaded("nv");
    }

    HomePageAction(final GameSession gameHost, final String url) {
        this.url = url;
    }

    /**
     * notifyDestroyed runs only if platformRequest returns normally. A ConnectionNotFoundException
     * is swallowed and the app keeps running.
     */
    public final void execute() {
        try {
            AppMidlet.instance.platformRequest(this.url);
            AppMidlet.instance.notifyDestroyed();
        } catch (ConnectionNotFoundException ex) {
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nv");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
