/*
 * Opens chapters on the reading screen and checks the HTML it shows, paging by 20 verses, the text
 * tabs, favourites, bookmarks, full screen, the reciter choice and the cleanup on close. Each test
 * places the chapter's verse images through Driver before opening. Driver.page returns the shown
 * HTML, in which each verse is one "<tr>" row. Chapter list rows 0 to 3 are chapters 1, 78, 103
 * and 112, and favourites and bookmarks are read back from main._sqlmaster.
 */
package al.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
	/**
	 * split with limit -1 keeps trailing empty parts, so a match at the very end still counts:
	 * "a<tr>b<tr>" splits into three parts, giving 2.
	 */
	private static int count(String html, String part) {
		return html.split(part, -1).length - 1;
	}
	/**
	 * Joins the first column of every row with ';', so "" means no rows and "25;" means one row
	 * holding 25.
	 */
	private static String query(String sql) {
		Cursor c = main._sqlmaster.ExecQuery(sql);
		StringBuilder sb = new StringBuilder();
		// Each string is read before the cursor is closed.
		while (c.moveToNext())
			sb.append(c.getString(0)).append(';');
		c.close();
		return sb.toString();
	}

	@Test
	public void presentVerseImagesShowByPagesOf20() throws Exception {
		Driver.verseImages("078", 40);
		content reading = Driver.openChapter(1).get();
		assertEquals("An-Naba'", reading.getTitle().toString());
		String page = Driver.page(reading);
		// Chapter 78 has 40 verses, so the first page shows rows 1 to 20.
		assertEquals(20, count(page, "<tr>"));
		assertTrue(page.contains("file:///sdcard/siatquran/078.001.gif") && page.contains("078.020.gif"));
		// Prev is disabled on the first page and Next on the last.
		assertFalse(Driver.view(reading, "btnPrev").isEnabled());
		assertTrue(Driver.view(reading, "btnNext").isEnabled());
		Driver.click(reading, "btnNext");
		page = Driver.page(reading);
		assertEquals(20, count(page, "<tr>"));
		assertTrue(page.contains("078.021.gif") && page.contains("078.040.gif"));
		assertTrue(Driver.view(reading, "btnPrev").isEnabled());
		assertFalse(Driver.view(reading, "btnNext").isEnabled());
		Driver.click(reading, "btnPrev");
		assertTrue(Driver.page(reading).contains("078.001.gif"));
		assertFalse(Driver.view(reading, "btnPrev").isEnabled());
	}

	@Test
	public void tabsShowTranslationDescriptionTransliterationAndImages() throws Exception {
		Driver.verseImages("001", 7);
		content reading = Driver.openChapter(0).get();
		// The 7 verses of chapter 1 fit on one page, so Next stays disabled.
		assertEquals(7, count(Driver.page(reading), "<tr>"));
		assertFalse(Driver.view(reading, "btnNext").isEnabled());
		// Translation tab: paragraphs are joined with two line breaks.
		Driver.click(reading, "btnTrans");
		assertTrue(Driver.page(reading).contains("<p>In the name of Allah, the Most Gracious, the Most Merciful.<br /><br />Praise be"));
		// Description tab.
		Driver.click(reading, "btnBack");
		assertTrue(Driver.page(reading).contains("<p>Revealed in Makkah.<br /><br />The opening chapter"));
		// Transliteration tab, in italics.
		Driver.click(reading, "btnTransle");
		assertTrue(Driver.page(reading).contains("<p><i>Bismillahir Rahmanir Raheem<br /><br />Alhamdu"));
		// Back to the verse images.
		Driver.click(reading, "btnDua");
		assertTrue(Driver.page(reading).contains("001.007.gif"));
	}

	@Test
	public void emptyTextsShowNotAvailable() throws Exception {
		Driver.verseImages("103", 3);
		content reading = Driver.openChapter(2).get();
		Driver.click(reading, "btnTrans");
		// A chapter with no translation text shows "Not Available".
		assertTrue(Driver.page(reading).contains("<p>Not Available</p>"));
		Driver.click(reading, "btnBack");
		// The description tab falls back the same way.
		assertTrue(Driver.page(reading).contains("<p>Not Available</p>"));
	}

	@Test
	public void favouriteButtonAddsAndRemovesTheChapterAndResumeReadsTheState() throws Exception {
		Driver.verseImages("112", 4);
		ActivityController<content> screen = Driver.openChapter(3);
		content reading = screen.get();
		Driver.click(reading, "btnFav");
		assertEquals("Item added to favorites!", Driver.message());
		// The favourite is stored under category 13 and chapter 112.
		assertEquals("13;", query("SELECT CATEGORY_ID FROM favorites WHERE TRANS_ID = 112"));
		// Once added, the button shows the remove icon.
		assertSame(reading._bdunfav.getObject(), Driver.view(reading, "btnFav").getBackground());
		Driver.click(reading, "btnFav");
		assertEquals("Item removed from favorites!", Driver.message());
		assertEquals("", query("SELECT CATEGORY_ID FROM favorites"));
		// A row written straight to the table, then pause and resume: the screen reads the
		// favourite state again on resume, and idle(50) lets the posted work run.
		main._sqlmaster.ExecNonQuery("INSERT INTO favorites (CATEGORY_ID, TRANS_ID) VALUES (13, 112)");
		screen.pause().resume();
		Driver.idle(50);
		assertSame(reading._bdunfav.getObject(), Driver.view(reading, "btnFav").getBackground());
	}

	@Test
	public void bookmarkIsCheckedSavedLoadedAndRemoved() throws Exception {
		Driver.verseImages("078", 40);
		ActivityController<content> screen = Driver.openChapter(1);
		content reading = screen.get();
		Driver.click(reading, "btnLoad");
		// Load with no stored bookmark only shows a message.
		assertEquals("No bookmark found for this chapter.", Driver.message());
		// The reply to the bookmark dialog is set up before the click that shows it.
		Driver.answer("0", DialogInterface.BUTTON_POSITIVE);
		Driver.click(reading, "btnBookmark");
		// "0" is rejected.
		assertEquals("Bookmark cannot be zero!", Driver.message());
		// An empty entry is rejected as zero too.
		Driver.answer("", DialogInterface.BUTTON_POSITIVE);
		Driver.click(reading, "btnBookmark");
		assertEquals("Bookmark cannot be zero!", Driver.message());
		// 41 exceeds the 40 verses.
		Driver.answer("41", DialogInterface.BUTTON_POSITIVE);
		Driver.click(reading, "btnBookmark");
		assertEquals("Bookmark cannot be greater than total verses!", Driver.message());
		// The neutral button closes without saving anything.
		Driver.answer("25", DialogInterface.BUTTON_NEUTRAL);
		Driver.click(reading, "btnBookmark");
		assertEquals("", query("SELECT LAST_AYAT FROM bookmark"));
		Driver.answer("25", DialogInterface.BUTTON_POSITIVE);
		Driver.click(reading, "btnBookmark");
		assertEquals("Bookmark Saved!", Driver.message());
		// The bookmark is keyed by chapter 78.
		assertEquals("25;", query("SELECT LAST_AYAT FROM bookmark WHERE QURAN_ID = 78"));
		// The bookmark is read again after resume.
		screen.pause().resume();
		Driver.idle(50);
		Driver.click(reading, "btnLoad");
		String page = Driver.page(reading);
		// Loading shows verses 25 to 40: one page of 16 rows starting at the bookmark, with Prev
		// enabled.
		assertEquals(16, count(page, "<tr>"));
		assertTrue(page.contains("078.025.gif") && page.contains("078.040.gif"));
		assertTrue(Driver.view(reading, "btnPrev").isEnabled());
		// The negative button deletes the bookmark.
		Driver.answer(null, DialogInterface.BUTTON_NEGATIVE);
		Driver.click(reading, "btnBookmark");
		assertEquals("", query("SELECT LAST_AYAT FROM bookmark"));
	}

	@Test
	public void fullScreenTogglesAndIsKeptWithTheTabWhenRecreated() throws Exception {
		Driver.verseImages("078", 40);
		ActivityController<content> screen = Driver.openChapter(1);
		content reading = screen.get();
		// The height before full screen, used for comparison.
		int height = reading._pnlcontent.getHeight();
		Driver.click(reading, "btnFull");
		assertEquals(View.GONE, reading._pnlhead.getObject().getVisibility());
		assertEquals(View.GONE, reading._pnlfooter.getObject().getVisibility());
		// Hiding the head and footer gives the content panel their space.
		assertTrue(reading._pnlcontent.getHeight() > height);
		Driver.click(reading, "btnFull");
		assertEquals(View.VISIBLE, reading._pnlhead.getObject().getVisibility());
		assertEquals(View.VISIBLE, reading._pnlfooter.getObject().getVisibility());
		assertEquals(height, reading._pnlcontent.getHeight());
		Driver.click(reading, "btnTrans");
		Driver.click(reading, "btnFull");
		// After recreation, both full screen and the translation tab survive, because they are
		// kept outside the activity instance.
		reading = screen.recreate().get();
		Driver.idle(50);
		assertEquals(View.GONE, reading._pnlhead.getObject().getVisibility());
		assertTrue(Driver.page(reading).contains("About what are they asking"));
	}

	@Test
	public void reciterChoiceIsStoredAndRecomputesTheAudio() throws Exception {
		Driver.verseImages("078", 40);
		content reading = Driver.openChapter(1).get();
		// With no stored reciter, the default stream is used.
		assertEquals("", query("SELECT AUDIO FROM quranaudio"));
		assertEquals("http://www.media-host.example/audio/alkademi/078.mp3", content._thismedia);
		Spinner reciters = (Spinner) Driver.view(reading, "spnReciter");
		// Selecting position 2 stores that reciter both in quranaudio and in the quran row's
		// AUDIO_PATH.
		reciters.getOnItemSelectedListener().onItemSelected(reciters, null, 2, 2);
		assertEquals("urdu;", query("SELECT AUDIO FROM quranaudio WHERE QURAN_ID = 78"));
		Cursor c = main._sql2.ExecQuery("SELECT AUDIO_PATH FROM quran WHERE ID = 78");
		c.moveToFirst();
		assertEquals("urdu", c.getString(0));
		// The file name is reciter + chapter + ".mp3": "urdu" + "078" gives urdu078.mp3; the
		// stream address is rebuilt as well.
		assertEquals("urdu078.mp3", content._mediafilename);
		assertEquals("http://www.mp3qurantranslation.com/quran/urdu/078.mp3", content._thismedia);
		assertEquals(2, reciters.getSelectedItemPosition());
	}

	@Test
	public void closingTheScreenClearsItsState() throws Exception {
		Driver.verseImages("078", 40);
		ActivityController<content> screen = Driver.openChapter(1);
		Driver.click(screen.get(), "btnTrans");
		screen.get().finish();
		// A full close of a finishing screen resets the static view, verse and name.
		screen.pause().stop().destroy();
		assertEquals("", content._currentview);
		assertEquals(0, content._currentverse);
		assertEquals("", content._contentname);
	}
}
