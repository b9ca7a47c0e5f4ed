// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.audio;

import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;

/**
 * Streams audio from a URL. Raises "name_streamready" when it can play, "name_streambuffer(percent)",
 * "name_streamerror(error, code)" and "name_complete".
 */
public class MediaPlayerStreamWrapper extends MediaPlayerWrapper {
	public void Initialize(final BA ba, String eventName) {
		Initialize2(ba, eventName);
		final String event = eventName.toLowerCase(BA.cul);
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				ba.raiseEvent(MediaPlayerStreamWrapper.this, event + "_streamready");
			}
		});
		player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				ba.raiseEvent(MediaPlayerStreamWrapper.this, event + "_streambuffer", percent);
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			public boolean onError(MediaPlayer mp, int what, int extra) {
				ba.raiseEvent(MediaPlayerStreamWrapper.this, event + "_streamerror", "MediaPlayer error " + what, extra);
				return true;
			}
		});
	}
	/** Starts loading; playback can start once "name_streamready" is raised. */
	public void Load(BA ba, String url) throws java.io.IOException {
		player.reset();
		player.setDataSource(url);
		player.prepareAsync();
	}
}
