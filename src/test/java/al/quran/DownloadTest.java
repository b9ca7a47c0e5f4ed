/*
 * Runs the image and audio downloads against a local HttpServer, with the JVM's http proxy
 * properties routing the app's requests to it. Each response waits 30 ms and sends half its body;
 * .mp3 responses then wait 1200 ms before sending the rest, so progress can be seen mid-download.
 * One image path answers 404. running counts requests in flight and most keeps the highest such
 * count.
 */
package al.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The hosts that the app names are served by a local server that the JVM's proxy settings point at. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	/**
	 * Verse 13's image answers 404, so 39 of chapter 78's 40 images arrive.
	 */
	private static final String FAILING = "/siatquran/078.013.gif";
	private HttpServer server;
	private final AtomicInteger running = new AtomicInteger();
	private final AtomicInteger most = new AtomicInteger();

	@Before
	public void serve() throws Exception {
		// Port 0 picks a free port; the proxy properties below read it back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(Executors.newFixedThreadPool(16));
		server.createContext("/", exchange -> {
			// running goes up on entry and down in finally; most keeps the maximum seen.
			most.accumulateAndGet(running.incrementAndGet(), Math::max);
			try {
				String path = exchange.getRequestURI().getPath();
				boolean audio = path.endsWith(".mp3");
				// Audio is 300 KiB and an image is 64 bytes.
				byte[] body = new byte[audio ? 300 * 1024 : 64];
				Thread.sleep(30);
				// The failing path still sends headers with a body length, but with status 404.
				exchange.sendResponseHeaders(path.equals(FAILING) ? 404 : 200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					// The flush lets the client see the first half, 150 of 300 KiB for audio,
					// before the pause.
					out.write(body, 0, body.length / 2);
					out.flush();
					// Only audio waits, which leaves time for a progress title to show.
					Thread.sleep(audio ? 1200 : 0);
					out.write(body, body.length / 2, body.length - body.length / 2);
				}
			} catch (InterruptedException e) {
				// Restores the interrupt flag so the pool thread can see it.
				Thread.currentThread().interrupt();
			} finally {
				running.decrementAndGet();
			}
		});
		server.start();
		// With these properties, plain http requests to any host reach this server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}
	@After
	public void stop() {
		server.stop(0);
		// Cleared so later tests do not use a stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void missingVerseImagesAreDownloadedTenAtATimeThenShown() throws Exception {
		// The device must be online before opening, or missing images give the no-internet
		// message.
		Driver.online();
		content reading = Driver.openChapter(1).get();
		// The progress dialog is showing while the job runs.
		assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
		Driver.runJob(reading);
		File dir = new File(Environment.getExternalStorageDirectory(), "siatquran");
		// 39 files: every image except the one that failed.
		assertEquals(39, dir.list().length);
		assertFalse(new File(dir, "078.013.gif").exists());
		// The failed URL is not in _successfulurls; the null BA is not used, since only the map is
		// read.
		assertFalse(httputils._issuccess(null, "http://www.media-host.example" + FAILING));
		// Requests overlapped, but never more than ten at once.
		assertTrue(most.get() > 1 && most.get() <= 10);
		assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
		// After the job, the dialog is closed and the first page of 20 verses is shown.
		assertEquals(20, Driver.page(reading).split("<tr>", -1).length - 1);
	}

	@Test
	public void missingVerseImagesOfflineSayNoInternet() throws Exception {
		Driver.openChapter(1);
		// Offline, the missing images only produce a message.
		assertEquals("Internet not available on device.", Driver.message());
		// No download service is started.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void downloadButtonChecksStorageAndConnectionThenSavesAndPlaysTheFile() throws Exception {
		Driver.verseImages("078", 40);
		content reading = Driver.openChapter(1).get();
		// Storage is checked before the connection.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Driver.click(reading, "btnDownload");
		assertEquals("External storage not found. File cannot be downloaded.", Driver.message());
		// With storage back, the connection check comes next.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Driver.click(reading, "btnDownload");
		assertEquals("Internet not available on device.", Driver.message());

		Driver.online();
		File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "alkademi078.mp3");
		// Registered so that the saved file can play right after the download.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.toString()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		Driver.click(reading, "btnDownload");
		// The titles shown while the job ran are collected.
		List<String> titles = Driver.runJob(reading);
		// The title shows half of the file, 150 of 300 KiB, during the pause.
		assertTrue(titles.toString(), titles.contains("An-Naba'(Downloading 150/300)"));
		// The whole 300 KiB body is saved.
		assertEquals(300 * 1024, saved.length());
		assertEquals("File downloaded", ShadowToast.getTextOfLatestToast());
		assertSame(reading._bddownloaddis.getObject(), Driver.view(reading, "btnDownload").getBackground());
		assertTrue(content._mpint.IsPlaying());

		// Refusing the overwrite prompt starts no download.
		Driver.answer(null, DialogInterface.BUTTON_NEGATIVE);
		Driver.click(reading, "btnDownload");
		assertEquals("File with the same name already exist,\nDo you want to overwrite the file?", Driver.message());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		// Accepting it downloads the file again.
		Driver.answer(null, DialogInterface.BUTTON_POSITIVE);
		Driver.click(reading, "btnDownload");
		Driver.runJob(reading);
		assertEquals("File downloaded", ShadowToast.getTextOfLatestToast());
	}
}
