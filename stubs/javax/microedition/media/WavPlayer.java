/*
 * Stand-in for the sound device's WAV player: it reads the WAV header and keeps state, media time
 * and level, but makes no sound.
 */
package javax.microedition.media;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.control.VolumeControl;

final class WavPlayer implements Player, VolumeControl {
	private final String type;
	/** In microseconds; startedAt is the clock the media time was last brought up to. */
	private final long duration;
	private long mediaTime, startedAt;
	private int state = UNREALIZED, level = 100, loopCount = 1;
	private boolean muted;

	/** Reads the RIFF/WAVE header and the chunks up to the data chunk, whose size gives the duration. */
	WavPlayer(InputStream stream, String type) throws IOException, MediaException {
		this.type = type;
		DataInputStream in = new DataInputStream(stream);
		try {
			String riff = readId(in);
			readInt(in);
			if (!riff.equals("RIFF") || !readId(in).equals("WAVE"))
				throw new MediaException("not a WAV");
			int byteRate = 0;
			String id;
			while (!(id = readId(in)).equals("data")) {
				int size = readInt(in);
				if (id.equals("fmt ")) {
					in.skipBytes(8);
					byteRate = readInt(in);
					size -= 12;
				}
				in.skipBytes(size + (size & 1));
			}
			if (byteRate <= 0)
				throw new MediaException("no fmt chunk");
			duration = readInt(in) * 1000000L / byteRate;
		} catch (EOFException e) {
			throw new MediaException("not a WAV");
		}
	}

	private static String readId(DataInputStream in) throws IOException {
		byte[] id = new byte[4];
		in.readFully(id);
		return new String(id, "ISO-8859-1");
	}

	private static int readInt(DataInputStream in) throws IOException {
		return Integer.reverseBytes(in.readInt());
	}

	/** Throws when closed, or also when unrealized if that is asked. */
	private void check(boolean realized) {
		if (state == CLOSED || realized && state == UNREALIZED)
			throw new IllegalStateException();
	}

	/** Brings the media time up to the clock; at the end of the media the player stops. */
	private long advance() {
		if (state == STARTED) {
			long clock = System.nanoTime() / 1000;
			mediaTime = Math.min(duration, mediaTime + clock - startedAt);
			startedAt = clock;
			if (mediaTime == duration)
				state = PREFETCHED;
		}
		return mediaTime;
	}

	public synchronized void realize() {
		check(false);
		if (state == UNREALIZED)
			state = REALIZED;
	}

	public synchronized void prefetch() {
		realize();
		if (state == REALIZED)
			state = PREFETCHED;
	}

	/** Starts the clock; at the end of the media it starts again from the beginning. */
	public synchronized void start() {
		prefetch();
		if (advance() == duration)
			mediaTime = 0;
		startedAt = System.nanoTime() / 1000;
		state = STARTED;
	}

	public synchronized void stop() {
		check(false);
		advance();
		if (state == STARTED)
			state = PREFETCHED;
	}

	public synchronized void deallocate() {
		stop();
		if (state == PREFETCHED)
			state = REALIZED;
	}

	public synchronized void close() {
		state = CLOSED;
	}

	/** Sets the media time within 0 and the duration and returns it. */
	public synchronized long setMediaTime(long now) {
		check(true);
		advance();
		return mediaTime = Math.max(0, Math.min(duration, now));
	}

	public synchronized long getMediaTime() {
		check(false);
		return advance();
	}

	public synchronized int getState() {
		advance();
		return state;
	}

	public long getDuration() {
		check(false);
		return duration;
	}

	public String getContentType() {
		check(true);
		return type;
	}

	public synchronized void setLoopCount(int count) {
		check(false);
		if (getState() == STARTED)
			throw new IllegalStateException();
		if (count == 0)
			throw new IllegalArgumentException();
		// The count is only stored: advance always stops at the end of the media, whereas JSR-135
		// plays it that many times in all, or endlessly for -1.
		loopCount = count;
	}

	/**
	 * Listeners are dropped, so no events such as END_OF_MEDIA ever arrive, unlike JSR-135.
	 */
	public void addPlayerListener(PlayerListener playerListener) {
	}

	public void removePlayerListener(PlayerListener playerListener) {
	}

	public Control[] getControls() {
		check(true);
		return new Control[] {this};
	}

	/** Only the volume control is served, by the player itself. */
	public Control getControl(String controlType) {
		check(true);
		// A null type throws NullPointerException here, where JSR-135 specifies
		// IllegalArgumentException.
		return controlType.equals("VolumeControl") || controlType.equals(VolumeControl.class.getName()) ? this : null;
	}

	/** Clamps the level to 0..100 and returns it. */
	public synchronized int setLevel(int level) {
		return this.level = Math.max(0, Math.min(100, level));
	}

	public synchronized int getLevel() {
		return level;
	}

	public synchronized void setMute(boolean mute) {
		muted = mute;
	}

	public synchronized boolean isMuted() {
		return muted;
	}
}
