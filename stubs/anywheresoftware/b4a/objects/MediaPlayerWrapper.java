// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;

/** Plays a local file through the device's MediaPlayer; the end raises "name_complete". */
public class MediaPlayerWrapper {
	protected MediaPlayer player;

	/** A new player for each call; the one it replaces is released. */
	public void Initialize2(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul);
		if (player != null)
			player.release();
		player = new MediaPlayer();
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				ba.raiseEvent(MediaPlayerWrapper.this, event + "_complete");
			}
		});
	}
	public void Load(String dir, String fileName) throws java.io.IOException {
		player.reset();
		player.setDataSource(new java.io.File(dir, fileName).toString());
		player.prepare();
	}
	public void Play() {
		player.start();
	}
	public void Pause() {
		player.pause();
	}
	/** Stops in any state; the next Load prepares again. */
	public void Stop() {
		player.reset();
	}
	public boolean IsPlaying() {
		return player.isPlaying();
	}
}
