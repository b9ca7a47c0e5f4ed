package al.quran;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the app as a person would: starts main, presses views by their names, reads the screen. */
final class Driver {
	private Driver() {
	}
	/** Module statics outlive a test: each test starts the process anew. */
	static void reset() throws Exception {
		for (Class<?> module : new Class<?>[] {main.class, category.class, content.class, httputilsservice.class}) {
			for (Field f : module.getDeclaredFields()) {
				int modifiers = f.getModifiers();
				if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || f.getName().startsWith("_"))
					continue;
				f.setAccessible(true);
				f.set(null, f.getType() == boolean.class ? (Object) f.getName().equals("isFirst") : null);
			}
		}
	}
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
	static ActivityController<main> startMain() throws Exception {
		reset();
		ActivityController<main> home = Robolectric.buildActivity(main.class).setup();
		idle(50);
		return home;
	}
	static View view(Activity activity, String name) {
		return activity.getWindow().getDecorView().findViewWithTag(name);
	}
	static void click(Activity activity, String name) {
		view(activity, name).performClick();
		idle(50);
	}
	static void type(Activity activity, String name, String text) {
		((TextView) view(activity, name)).setText(text);
	}
	static Intent nextActivity() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
	/** Opens the activity that the app asked for, and pauses the one left, as Android does. */
	static <T extends Activity> ActivityController<T> follow(ActivityController<?> from, Class<T> expected) {
		Intent intent = nextActivity();
		if (!intent.getComponent().getClassName().equals(expected.getName()))
			throw new AssertionError("started " + intent.getComponent().getClassName());
		from.pause();
		ActivityController<T> next = Robolectric.buildActivity(expected, intent).setup();
		idle(50);
		return next;
	}
	/** The texts of each row of the list, joined by " | ". */
	static List<String> rows(Activity activity, String name) {
		ListView list = (ListView) view(activity, name);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(texts(list.getAdapter().getView(i, null, list)));
		return rows;
	}
	static String texts(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText().toString();
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String text = texts(((ViewGroup) view).getChildAt(i));
				if (text.length() > 0)
					sb.append(sb.length() > 0 ? " | " : "").append(text);
			}
		}
		return sb.toString();
	}
	/** The first view of the class in the tree, or null. */
	static View findFirst(View view, Class<?> type) {
		if (type.isInstance(view))
			return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findFirst(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
	/** Presses the home screen's button and returns the list screen it opens. */
	static category openList(ActivityController<main> home, String button) {
		click(home.get(), button);
		return follow(home, category.class).get();
	}
	/** Starts the app and opens the chapter at the position of the chapter list. */
	static ActivityController<content> openChapter(int position) throws Exception {
		ActivityController<main> home = startMain();
		click(home.get(), "btnChapters");
		ActivityController<category> list = follow(home, category.class);
		clickRow(list.get(), "lstCategory", position);
		return follow(list, content.class);
	}
	/** Puts the verse images of the surah where the reading screen looks for them. */
	static void verseImages(String surah, int count) throws Exception {
		java.io.File dir = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "siatquran");
		dir.mkdirs();
		for (int i = 1; i <= count; i++)
			new java.io.File(dir, String.format("%s.%03d.gif", surah, i)).createNewFile();
	}
	/** The HTML that the web view shows last. */
	static String page(Activity activity) {
		return shadowOf((android.webkit.WebView) view(activity, "wv")).getLastLoadDataWithBaseURL().data;
	}
	/** Answers the next waiting dialog: types the text, if any, and presses the button. */
	static void answer(final String text, final int button) {
		new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
				if (text != null)
					((TextView) findFirst(dialog.getWindow().getDecorView(), android.widget.EditText.class)).setText(text);
				dialog.getButton(button).performClick();
			}
		});
	}
	static String message() {
		return String.valueOf(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
	/**
	 * Builds the download service that the app asked for and lets the job run to its end. Returns
	 * the titles that the screen showed meanwhile.
	 */
	static List<String> runJob(Activity screen) throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		httputilsservice service = Robolectric.buildService(httputilsservice.class, intent).create().startCommand(0, 1).get();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < 1000 && httputils._working; i++) {
			Thread.sleep(5);
			idle(10);
			titles.add(String.valueOf(screen.getTitle()));
		}
		idle(10);
		if (!shadowOf(service).isStoppedBySelf())
			throw new AssertionError("the service did not stop");
		return titles;
	}
	static void online() {
		android.provider.Settings.Global.putString(RuntimeEnvironment.getApplication().getContentResolver(), "wifi_on", "1");
	}
	static void clickRow(Activity activity, String name, int position) {
		ListView list = (ListView) view(activity, name);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle(50);
	}
}
