/*
 * Tests the registration form, the top up, the stored volume and sound playback. shown joins the
 * dialog lines, adding a space after each, so every expected text ends with a space. soundPlayer
 * reads a private static field of SoundPlayer by reflection, so renaming those fields breaks these
 * tests and BattleTest.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import java.lang.reflect.Field;

import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.junit.Test;

public class SettingsTest {
	static String shown() {
		String text = "";
		for (Object line : GameCanvas.dialog.lines)
			text += line + " ";
		return text;
	}

	static Object soundPlayer(String name) throws Exception {
		Field field = SoundPlayer.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	@Test
	public void theFormMovesTheFocusComparesThePasswordsAndKeepsAPaidRegistration() throws Exception {
		start();
		GameState form = GameCanvas.gameState;
		// Both fields are emptied, so the form starts with no password typed.
		form.passwordField.setText("");
		form.confirmField.setText("");
		GameCanvas.closeDialog();
		form.show();
		press(-1, -5);
		assertEquals("Xin nhập password. ", shown());
		press(-5);
		type("abc");
		press(-5, -5);
		assertEquals(1, form.focusIndex);
		assertTrue(form.confirmField.focused && !form.passwordField.focused);
		press(-5);
		assertEquals("Bạn chưa nhập lại password. ", shown());
		press(-5);
		type("abd");
		press(-5, -6);
		assertTrue(shown().startsWith("Password bạn vừa gõ không khớp"));
		press(-5);
		// A mismatch clears only the confirmation and keeps the password.
		assertEquals("", form.confirmField.getText());
		assertEquals("abc", form.passwordField.getText());
		type("abc");
		String kept = AvatarCache.readString("reg");
		press(-5, -6);
		assertTrue(shown().startsWith("Không thể gởi tin nhắn đăng ký"));
		// An unpaid SMS leaves "reg" as it was. Only the paid send stores "abc".
		assertEquals(kept, AvatarCache.readString("reg"));
		press(-5);
		org.microemu.cldc.sms.Connection.paid = true;
		press(-5, -6);
		org.microemu.cldc.sms.Connection.paid = false;
		assertEquals("abc", AvatarCache.readString("reg"));
		press(-5);
		assertSame(GameCanvas.menuController, GameCanvas.sceneRenderer);
	}

	@Test
	public void aTopUpIsRefusedUnpaidAndReportedWhenPaid() throws Exception {
		login();
		press(-6, -2, -2, -5);
		assertTrue(shown().startsWith("Không thể gởi tin nhắn nạp tiền"));
		press(-5);
		org.microemu.cldc.sms.Connection.paid = true;
		press(-6, -2, -2, -5);
		org.microemu.cldc.sms.Connection.paid = false;
		assertTrue(shown().startsWith("Đã nạp tiền xong"));
	}

	@Test
	public void theVolumeIsChangedFromTheMenuAndReadAtTheStart() throws Exception {
		start();
		// A key that was never saved reads as "" or 0.
		assertEquals("", AvatarCache.readString("nothing"));
		assertEquals(0, AvatarCache.readByte("nothing"));
		AvatarCache.saveByte("vol", 4);
		GameCanvas.closeDialog();
		GameCanvas.menuController.refresh();
		// From 4, one press stores 5 and the label shows it. The next press wraps to 0.
		press(-2, -2, -2, -5);
		assertEquals(5, AvatarCache.readByte("vol"));
		waitFor(() -> GameCanvas.scrollMenu.active);
		assertEquals("Âm thanh: 5", ((MenuItem) GameCanvas.scrollMenu.items.elementAt(3)).label);
		press(-2, -2, -2, -5);
		assertEquals(0, AvatarCache.readByte("vol"));
		AvatarCache.saveByte("vol", 2);
		// start reads the stored level into SoundPlayer's volume field.
		GameCanvas.gameState.start();
		assertEquals(2, soundPlayer("volume"));
	}

	@Test
	public void aSoundStartsFromItsBeginningAtItsLevelAndVolumeZeroPlaysNothing() throws Exception {
		start();
		Player[] players = (Player[]) soundPlayer("players");
		assertEquals(3, players.length);
		SoundPlayer.setVolume(3);
		players[1].setMediaTime(150000);
		SoundPlayer.setPendingSound(1);
		waitFor(() -> players[1].getState() == Player.STARTED);
		// A started sound is rewound from 150000 µs to its beginning. Level 3 gives the player a
		// VolumeControl level of 60.
		assertTrue(players[1].getMediaTime() < 150000);
		assertEquals(60, ((VolumeControl) players[1].getControl("VolumeControl")).getLevel());
		SoundPlayer.setVolume(0);
		SoundPlayer.setPendingSound(2);
		// At volume 0 the pending sound is consumed (reset to -1) without starting its player.
		waitFor(() -> (Integer) soundPlayer("pendingSound") == -1);
		assertNotEquals(Player.STARTED, players[2].getState());
	}
}
