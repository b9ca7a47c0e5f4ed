/*
 * Opens the chapter list and then its first chapter, and checks that each named button's word is
 * laid out on one line that fits both its width and its height. It also checks that the bookmark
 * and load buttons lie inside the player row without touching any other view of that row. Native
 * graphics mode makes text be measured with real fonts, so widths mean what a device would show.
 */
package al.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/** On the phone size of robolectric.properties, each control's word reads whole and each button can be pressed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutTest {
	/** The word of the view is one line that fits the width shown and the height inside its padding. */
	private static void assertWhole(Activity screen, String name, int shownWidth) {
		// getLayout is only set after a layout pass, which setup and Driver's idling have already
		// run.
		TextView view = (TextView) Driver.view(screen, name);
		android.text.Layout text = view.getLayout();
		String what = name + ": " + text.getText();
		assertEquals(what, 1, text.getLineCount());
		assertTrue(what, text.getLineWidth(0) <= shownWidth);
		// The extended padding counts any space added by gravity, so the text's height must fit
		// between it and the view's edges.
		assertTrue(what, view.getExtendedPaddingTop() + text.getHeight() + view.getExtendedPaddingBottom() <= view.getHeight());
	}
	private static Rect place(View view) {
		return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
	}

	@Test
	public void wordsReadWholeAndMarkAndLoadAreUncovered() throws Exception {
		ActivityController<main> home = Driver.startMain();
		Driver.click(home.get(), "btnChapters");
		ActivityController<category> list = Driver.follow(home, category.class);
		for (String name : new String[] {"txtSearch", "btnSearch", "btnExit"})
			assertWhole(list.get(), name, Driver.view(list.get(), name).getWidth());
		Driver.clickRow(list.get(), "lstCategory", 0);
		content reading = Driver.follow(list, content.class).get();
		// For these four, the width shown is their parent's. Text running past the parent's edge
		// fails even when the button itself is wider.
		for (String name : new String[] {"btnDua", "btnTrans", "btnBack", "btnTransle"})
			assertWhole(reading, name, ((View) Driver.view(reading, name).getParent()).getWidth());
		for (String name : new String[] {"btnPrev", "btnNext", "btnBookmark", "btnLoad"})
			assertWhole(reading, name, Driver.view(reading, name).getWidth());
		ViewGroup row = (ViewGroup) Driver.view(reading, "pnlPlayer");
		for (String name : new String[] {"btnBookmark", "btnLoad"}) {
			View button = Driver.view(reading, name);
			// place gives a child's bounds in the row's own coordinates, so a rectangle from 0,0
			// of the row's size is what the button must lie within.
			assertTrue(name, new Rect(0, 0, row.getWidth(), row.getHeight()).contains(place(button)));
			// Every other child of the row is checked for overlap, and the failure message names
			// the covering view by its tag.
			for (int i = 0; i < row.getChildCount(); i++)
				if (row.getChildAt(i) != button)
					assertFalse(name + " under " + row.getChildAt(i).getTag(), Rect.intersects(place(button), place(row.getChildAt(i))));
		}
	}
}
