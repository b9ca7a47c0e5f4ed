/*
 * Plays a chapter's recitation on the reading screen and checks play, pause and stop, the loading
 * percentage in the title, completion, errors and the button icons. open registers a create
 * listener so that every MediaPlayer the app makes is recorded in players, gives the stream a 1000
 * ms length and a 100 ms preparation delay, and places 40 verse images through Driver so the
 * chapter opens without a download. content._mp plays the stream and content._mpint plays a saved
 * file.
 */
package al.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The device's players are Robolectric's MediaPlayer; each source is registered with its length. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {
	/**
	 * The stream address that the reading screen derives for chapter 78 with the default reciter.
	 */
	private static final String STREAM = "http://www.media-host.example/audio/alkademi/078.mp3";
	/**
	 * Filled by the create listener in creation order; the tests treat players.get(0) as the
	 * stream player.
	 */
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
	private ActivityController<content> screen;
	private content reading;

	@Before
	public void open() throws Exception {
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// MediaInfo takes the length and the preparation delay: idle(150) gets past preparation,
		// and idle(1200) gets past the end of the track.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(1000, 100));
		Driver.verseImages("078", 40);
	}
	private void openChapter() throws Exception {
		// Row 1 of the chapter list is chapter 78, An-Naba'.
		screen = Driver.openChapter(1);
		reading = screen.get();
	}
	private void assertPlayIcon(boolean playing) {
		// While audio plays, the play button shows its disabled drawable; otherwise it shows the
		// normal one.
		assertSame((playing ? reading._bdplaydis : reading._bdplay).getObject(), Driver.view(reading, "btnPlay").getBackground());
	}

	@Test
	public void streamLoadsPlaysWhenReadyPausesResumesStopsAndCompletes() throws Exception {
		openChapter();
		Driver.click(reading, "btnPlay");
		// The stream is still preparing, so it does not play yet.
		assertFalse(content._mp.IsPlaying());
		// The app's buffering listener is read by reflection and fed 40 %, which it shows in the
		// title.
		MediaPlayer.OnBufferingUpdateListener buffer = ReflectionHelpers.getField(players.get(0), "mOnBufferingUpdateListener");
		buffer.onBufferingUpdate(players.get(0), 40);
		assertEquals("An-Naba'(Loading ..40%)", reading.getTitle().toString());
		// 150 ms is past the 100 ms preparation delay, so the stream starts and the loading text
		// leaves the title.
		Driver.idle(150);
		assertTrue(content._mp.IsPlaying());
		assertEquals("An-Naba'", reading.getTitle().toString());
		assertPlayIcon(true);
		Driver.click(reading, "btnPause");
		assertFalse(content._mp.IsPlaying());
		assertPlayIcon(false);
		assertSame(reading._bdpausedis.getObject(), Driver.view(reading, "btnPause").getBackground());
		Driver.click(reading, "btnPlay");
		assertTrue(content._mp.IsPlaying());
		Driver.click(reading, "btnStop");
		assertFalse(content._mp.IsPlaying());
		// Stop resets _audioplaying to 0 as well as halting the player.
		assertEquals(0, content._audioplaying);
		Driver.click(reading, "btnPlay");
		Driver.idle(150);
		assertTrue(content._mp.IsPlaying());
		// 1200 ms is past the 1000 ms length, so the completion handler runs and resets the state
		// and the icon.
		Driver.idle(1200);
		assertFalse(content._mp.IsPlaying());
		assertEquals(0, content._audioplaying);
		assertPlayIcon(false);
	}

	@Test
	public void streamErrorShowsAToast() throws Exception {
		openChapter();
		Driver.click(reading, "btnPlay");
		Driver.idle(150);
		// The extra code given to the error listener is echoed at the end of the toast.
		org.robolectric.Shadows.shadowOf(players.get(0)).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, -1004);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith(", -1004"));
	}

	@Test
	public void downloadedFilePlaysAtOncePausesResumesStopsAndCompletes() throws Exception {
		// A file with the name the screen derives for this chapter and reciter makes it use the
		// local player instead of the stream.
		File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "alkademi078.mp3");
		saved.createNewFile();
		// A zero preparation delay lets the saved file play as soon as Play is clicked, with no
		// idle.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.toString()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		openChapter();
		assertSame(reading._bddownloaddis.getObject(), Driver.view(reading, "btnDownload").getBackground());
		Driver.click(reading, "btnPlay");
		assertTrue(content._mpint.IsPlaying());
		assertFalse(content._mp.IsPlaying());
		Driver.click(reading, "btnPause");
		assertFalse(content._mpint.IsPlaying());
		Driver.click(reading, "btnPlay");
		assertTrue(content._mpint.IsPlaying());
		Driver.click(reading, "btnStop");
		assertFalse(content._mpint.IsPlaying());
		Driver.click(reading, "btnPlay");
		Driver.idle(1200);
		assertFalse(content._mpint.IsPlaying());
		assertEquals(0, content._audioplaying);
		assertPlayIcon(false);
	}

	@Test
	public void closingTheScreenStopsThePlayer() throws Exception {
		openChapter();
		Driver.click(reading, "btnPlay");
		Driver.idle(150);
		assertTrue(content._mp.IsPlaying());
		// finish comes before pause so the pause handler sees the screen as finishing and stops
		// the stream.
		reading.finish();
		screen.pause();
		assertFalse(content._mp.IsPlaying());
		assertEquals(0, content._audioplaying);
	}
}
