/*
 * Drives the list screen that main opens for each category and checks its rows, its search and
 * what a row click starts. Rows are compared as the text shown in lstCategory, in the form "name |
 * subtitle". Chapters, Favourites and global search list category 13; More and Namaz list other
 * categories, whose rows open intents or the prayer screen.
 */
package al.quran;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
	@Test
	public void searchButtonAndEnterRefillTheChapterList() throws Exception {
		// openList clicks the named home button and returns the category activity that it starts.
		category list = Driver.openList(Driver.startMain(), "btnChapters");
		Driver.type(list, "txtSearch", "Al-");
		Driver.click(list, "btnSearch");
		// Search keeps rows that contain the text: three of the four chapters contain "Al-".
		assertEquals(Arrays.asList("Al-Fatihah | The Opening", "Al-Asr | The Time", "Al-Ikhlas | The Sincerity"), Driver.rows(list, "lstCategory"));
		// The keyboard search action refills the list the same way the search button does.
		Driver.type(list, "txtSearch", "Naba'");
		((EditText) Driver.view(list, "txtSearch")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(Arrays.asList("An-Naba' | The Tidings"), Driver.rows(list, "lstCategory"));
		// An empty search brings back all four chapters.
		Driver.type(list, "txtSearch", "");
		Driver.click(list, "btnSearch");
		assertEquals(4, Driver.rows(list, "lstCategory").size());
	}

	@Test
	public void favouritesListTheFavouriteChaptersFilteredAndOpenOne() throws Exception {
		ActivityController<main> home = Driver.startMain();
		// Favourites are inserted before the list opens. The row for category 1 is left out
		// because the favourites list shows only category 13.
		main._sqlmaster.ExecNonQuery("INSERT INTO favorites (CATEGORY_ID, TRANS_ID) VALUES (13, 78)");
		main._sqlmaster.ExecNonQuery("INSERT INTO favorites (CATEGORY_ID, TRANS_ID) VALUES (1, 5)");
		main._sqlmaster.ExecNonQuery("INSERT INTO favorites (CATEGORY_ID, TRANS_ID) VALUES (13, 1)");
		category list = Driver.openList(home, "btnFavorites");
		// The two category-13 favourites appear in the order they were inserted.
		assertEquals(Arrays.asList("An-Naba' | The Tidings", "Al-Fatihah | The Opening"), Driver.rows(list, "lstCategory"));
		ListView rows = (ListView) Driver.view(list, "lstCategory");
		// Each favourite row carries an image.
		assertNotNull(((ImageView) Driver.findFirst(rows.getAdapter().getView(0, null, rows), ImageView.class)).getDrawable());
		// "open" matches "The Opening", so the search ignores case and applies within the
		// favourites.
		Driver.type(list, "txtSearch", "open");
		Driver.click(list, "btnSearch");
		assertEquals(Arrays.asList("Al-Fatihah | The Opening"), Driver.rows(list, "lstCategory"));
		Driver.clickRow(list, "lstCategory", 0);
		assertEquals(content.class.getName(), Driver.nextActivity().getComponent().getClassName());
		// The row click passes the chapter number through category._contentid and keeps category
		// 13.
		assertEquals(1, category._contentid);
		assertEquals(13, main._categoryid);
	}

	@Test
	public void globalSearchListsMatchingChaptersAndOpensOne() throws Exception {
		ActivityController<main> home = Driver.startMain();
		// The text must be in the home search field before the button click, because main reads it
		// then.
		Driver.type(home.get(), "txtGlobalSearch", "the t");
		category list = Driver.openList(home, "btnGlobalSearch");
		// "the t" matches "The Tidings" and "The Time", again ignoring case.
		assertEquals(Arrays.asList("An-Naba' | The Tidings", "Al-Asr | The Time"), Driver.rows(list, "lstCategory"));
		Driver.clickRow(list, "lstCategory", 1);
		assertEquals(content.class.getName(), Driver.nextActivity().getComponent().getClassName());
		// main set _categoryid to 0 for the global search, but opening a row leaves it at 13, the
		// chapters' category.
		assertEquals(103, category._contentid);
		assertEquals(13, main._categoryid);
	}

	@Test
	public void moreRowsSendMailSmsFeedbackShareAndOpenNamaz() throws Exception {
		category list = Driver.openList(Driver.startMain(), "btnMore");
		// The five rows of the More list.
		assertEquals(Arrays.asList("Email to a friend", "SMS to a friend", "Feedback", "Namaz timings", "Share"), Driver.rows(list, "lstCategory"));
		Driver.clickRow(list, "lstCategory", 0);
		Intent mail = Driver.nextActivity();
		// Row 0 starts a send intent with a fixed subject and greeting text.
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Quran Toolkit - FREE Android App", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Assalamu Alaikum"));
		// Row 1 opens an sms: URI with the message in sms_body.
		Driver.clickRow(list, "lstCategory", 1);
		Intent sms = Driver.nextActivity();
		assertEquals("sms:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").startsWith("Quran Toolkit is FREE"));
		// Row 2 sends feedback to a fixed address.
		Driver.clickRow(list, "lstCategory", 2);
		Intent feedback = Driver.nextActivity();
		assertArrayEquals(new String[] {"feedback@mail.example"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Quran Toolkit v1 Feedback", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
		// Row 4 wraps a plain-text share intent in a chooser.
		Driver.clickRow(list, "lstCategory", 4);
		Intent share = Driver.nextActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals("Open browser", share.getStringExtra(Intent.EXTRA_TITLE));
		Intent inner = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", inner.getType());
		assertTrue(inner.getDataString().startsWith("http://m.facebook.com/sharer.php?u="));
		// Row 3 opens the prayer screen.
		Driver.clickRow(list, "lstCategory", 3);
		assertEquals(namaz.class.getName(), Driver.nextActivity().getComponent().getClassName());
	}

	@Test
	public void category18RowsOpenNamaz() throws Exception {
		category list = Driver.openList(Driver.startMain(), "btnNamaz");
		// Any row of category 18 opens the prayer screen; row 1 is checked here.
		assertEquals(Arrays.asList("Fajr | Morning prayer", "Maghrib | Evening prayer"), Driver.rows(list, "lstCategory"));
		Driver.clickRow(list, "lstCategory", 1);
		assertEquals(namaz.class.getName(), Driver.nextActivity().getComponent().getClassName());
	}

	@Test
	public void exitClosesTheListScreen() throws Exception {
		category list = Driver.openList(Driver.startMain(), "btnChapters");
		Driver.click(list, "btnExit");
		// Exit finishes the list screen.
		assertTrue(list.isFinishing());
	}
}
