/*
 * Starts the app and checks the home title, then opens the chapter list. Its four rows are read as
 * name and meaning joined by " | ". The test also checks that starting created the siatquran
 * folder on external storage.
 */
package al.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void startShowsHomeAndChaptersOpenTheChapterList() throws Exception {
		ActivityController<main> home = Driver.startMain();
		assertEquals("AL Quran", home.get().getTitle().toString());
		category list = Driver.openList(home, "btnChapters");
		assertEquals(Arrays.asList("Al-Fatihah | The Opening", "An-Naba' | The Tidings", "Al-Asr | The Time", "Al-Ikhlas | The Sincerity"),
				Driver.rows(list, "lstCategory"));
		// Driver.verseImages puts files in this same folder, so other tests depend on it existing.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "siatquran").isDirectory());
	}
}
