/*
 * Stand-in for the MultiME runtime (not served anywhere): only the members the game calls. It loads
 * images, resources and record stores for the MIDlet and hands keys on to the canvas.
 */
package multime;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class MultiME {
	public static PrintStream out = System.out;

	/** The runtime counts loaded classes; nothing here needs the count. */
	public static void classLoaded(String name) {
	}

	/**
	 * Finds a resource on the MIDlet's own class path; the class given is ignored, because on
	 * newer Javas String's class cannot see the MIDlet's files.
	 */
	public static InputStream getResourceAsStream(Class cls, String path, String caller) {
		return MultiME.class.getResourceAsStream(path.startsWith("/") ? path : "/" + path);
	}

	public static Image createImage(String path, String caller) throws IOException {
		InputStream in = getResourceAsStream(null, path, caller);
		if (in == null)
			throw new IOException(path);
		return Image.createImage(in);
	}

	public static RecordStore openRecordStore(String name, boolean create, String caller) throws RecordStoreException {
		return RecordStore.openRecordStore(name, create);
	}

	public static void globalKeyPressed(Canvas canvas, int keyCode) {
		forward(canvas, "__keyPressed", keyCode);
	}

	public static void globalKeyReleased(Canvas canvas, int keyCode) {
		forward(canvas, "__keyReleased", keyCode);
	}

	public static void globalKeyRepeated(Canvas canvas, int keyCode) {
		forward(canvas, "__keyRepeated", keyCode);
	}

	/** Calls the canvas's own handler of that name with the key code. */
	private static void forward(Canvas canvas, String method, int keyCode) {
		try {
			canvas.getClass().getMethod(method, new Class[] {int.class}).invoke(canvas, new Object[] {Integer.valueOf(keyCode)});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
