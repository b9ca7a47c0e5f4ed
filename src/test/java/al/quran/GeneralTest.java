/*
 * Tests helpers of the general module, most of them through a started app: the connection check,
 * time formatting, null-string handling, the not-available text and list row heights. Tests that
 * need main.processBA first start main through Driver, which also resets module statics left by
 * earlier tests. The pure text tests pass null in its place.
 */
package al.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ListViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GeneralTest {
	@Test
	public void checkConnectionIsTrueWithMobileDataOrWifiOn() throws Exception {
		// With no Wi-Fi setting and no data state set yet, the check gives false. Wi-Fi on gives
		// true, and so does mobile data connected with Wi-Fi off.
		Driver.startMain();
		assertEquals("false", general._checkconnection(main.processBA));
		Driver.online();
		assertEquals("true", general._checkconnection(main.processBA));
		android.provider.Settings.Global.putString(RuntimeEnvironment.getApplication().getContentResolver(), "wifi_on", "0");
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDataState(TelephonyManager.DATA_CONNECTED);
		assertEquals("true", general._checkconnection(main.processBA));
	}

	@Test
	public void timeFormatRoundsToSecondsWithUnpaddedMinutes() throws Exception {
		// 125600 ms is 125.6 s, which rounds to 126 s, so 2:06. 59500 ms rounds up to 60 s and
		// carries into 1:00. Seconds keep two digits and minutes none.
		assertEquals("2:06", general._converttotimeformat(null, 125600));
		assertEquals("1:00", general._converttotimeformat(null, 59500));
		assertEquals("12:05", general._converttotimeformat(null, 725000));
	}

	@Test
	public void nullStringBecomesEmptyAndIsRecorded() throws Exception {
		Driver.startMain();
		assertEquals("abc", general._isnullstring(main.processBA, "abc"));
		// A null input gives "" and records a NullPointerException, which BA keeps on the process
		// BA, where LastException reads it.
		assertEquals("", general._isnullstring(main.processBA, null));
		assertTrue(Common.LastException(main.processBA) instanceof NullPointerException);
	}

	@Test
	public void notAvailableForEmptyTextAndLineFeedsBecomeBreaks() throws Exception {
		assertEquals("Not Available", general._notavailable(null, ""));
		// Each line feed becomes two breaks, including the last one.
		assertEquals("a<br /><br />b<br /><br />", general._notavailable(null, "a\nb\n"));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void listHeightsFollowTextSizeOffsetAndDensity() throws Exception {
		category list = Driver.openList(Driver.startMain(), "btnChapters");
		// The list screen's own wrapper is used, so the call changes the rows that lstCategory
		// then builds.
		ListViewWrapper rows = list._lstcategory;
		// The expected sizes match (text size + twice the offset) dip at the xhdpi density of 2:
		// (16+8)×2=48 and (12+8)×2=40. The second label sits at y 48, just under the first, and
		// the row is 48+40=88. The single-line call gives (20+10)×2=60.
		general._setlvheights4textsize(list.activityBA, rows, true, 16, 12, 4);
		ListView view = (ListView) Driver.view(list, "lstCategory");
		android.view.ViewGroup row = (android.view.ViewGroup) view.getAdapter().getView(0, null, view);
		assertEquals(88, row.getLayoutParams().height);
		assertEquals(48, row.getChildAt(0).getLayoutParams().height);
		assertEquals(48, ((android.widget.AbsoluteLayout.LayoutParams) row.getChildAt(1).getLayoutParams()).y);
		assertEquals(40, row.getChildAt(1).getLayoutParams().height);
		general._setlvheights4textsize(list.activityBA, rows, false, 20, 0, 5);
		assertEquals(60, rows.getSingleLineLayout().Label.getHeight());
	}
}
