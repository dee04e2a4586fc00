/*
 * Covers the frame loop, key handling, the two menus and the dialogs. The game starts once for all
 * tests, so quietScene closes any dialog and menu left by an earlier test before each one. The
 * three MenuItems from items each increment their own slot of ran, so an array such as 0, 1, 0
 * tells which item ran and how often.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class CoreTest {
	int[] ran = new int[3];

	@Before
	public void quietScene() throws Exception {
		start();
		GameCanvas.closeDialog();
		GameCanvas.menuController.closeMenu();
		new LayoutMetrics().show();
	}

	Vector items() {
		Vector items = new Vector();
		for (int i = 0; i < 3; i++) {
			final int n = i;
			items.addElement(new MenuItem("" + i, () -> ran[n]++));
		}
		return items;
	}

	@Test
	public void theFrameLoopRunsAndPaintsTheScene() throws Exception {
		GameCanvas.gameState.show();
		int frame = GameCanvas.frameCounter;
		Thread.sleep(300);
		assertTrue(GameCanvas.frameCounter > frame);
		Image image = Image.createImage(LayoutMetrics.width, LayoutMetrics.height);
		GameCanvas.sceneRenderer.paint(image.getGraphics());
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, 0, LayoutMetrics.height - 1, 1, 1);
		// The alpha bits are masked off; only the bottom row's colour is compared.
		assertEquals(0x202020, pixel[0] & 0xffffff);
	}

	@Test
	public void keysReachTheSceneAndTheDialogAndReleaseClearsThem() throws Exception {
		// Key codes -1 to -7 land in LayoutMetrics.keys[0] to keys[6], and release clears them.
		for (int i = 0; i < 7; i++) {
			canvas.keyPressed(-1 - i);
			assertTrue(LayoutMetrics.keys[i]);
			canvas.keyReleased(-1 - i);
			assertFalse(LayoutMetrics.keys[i]);
		}
		GameCanvas.sendingDialog.setup("?", null, null, 0);
		GameCanvas.overlay = GameCanvas.sendingDialog;
		type("ab");
		// -8 removes the last character typed, so "ab" becomes "a".
		press(-8);
		assertEquals("a", GameCanvas.sendingDialog.getText());
	}

	@Test
	public void thePopupMenuWrapsRunsTheChosenItemAndCloses() throws Exception {
		GameCanvas.listMenu.setItems(items(), 0);
		// -1 from the first item wraps to the last, index 2. -2 twice then goes 2, 0, 1, and -5
		// runs item 1.
		press(-1);
		assertEquals(2, GameCanvas.listMenu.selected);
		press(-2, -2, -5);
		assertFalse(GameCanvas.listMenu.visible);
		assertArrayEquals(new int[] {0, 1, 0}, ran);
		GameCanvas.listMenu.setItems(items(), 0);
		// -6 runs the selected item 0, so slot 0 reaches 1. -7 closes the menu without running
		// anything.
		press(-6);
		GameCanvas.listMenu.setItems(items(), 0);
		press(-7);
		assertFalse(GameCanvas.listMenu.visible);
		assertArrayEquals(new int[] {1, 1, 0}, ran);
	}

	@Test
	public void theCentredMenuWrapsAndRunsTheChosenItem() throws Exception {
		GameCanvas.scrollMenu.setItems(items());
		press(-1);
		assertEquals(2, GameCanvas.scrollMenu.selectedIndex);
		// In the centred menu, -6 runs the choice: from 2, two downs select item 1.
		press(-2, -2, -6);
		assertFalse(GameCanvas.scrollMenu.active);
		assertArrayEquals(new int[] {0, 1, 0}, ran);
	}

	@Test
	public void dialogsRunTheirItemsOnTheirKeys() throws Exception {
		Command call = () -> ran[0]++;
		GameCanvas.showInfo("i");
		press(-5);
		assertNull(GameCanvas.overlay);
		GameCanvas.showDialogWithCallback("c", call);
		press(-5);
		assertNull(GameCanvas.overlay);
		assertEquals(1, ran[0]);
		GameCanvas.showConfirmDialog("q", call);
		// A confirm dialog closes on -7 without the call and runs it on -6.
		press(-7);
		assertNull(GameCanvas.overlay);
		GameCanvas.showConfirmDialog("q", call);
		press(-6);
		assertEquals(2, ran[0]);
		GameCanvas.showCancelDialog("w");
		press(-5);
		assertNull(GameCanvas.overlay);
		GameCanvas.showNotice("n");
		// A notice ignores -5, -6 and -7; only closeDialog removes it.
		press(-5, -6, -7);
		assertSame(GameCanvas.dialog, GameCanvas.overlay);
		GameCanvas.closeDialog();
		assertNull(GameCanvas.overlay);
	}
}
