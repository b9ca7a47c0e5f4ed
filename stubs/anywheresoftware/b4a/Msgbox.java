// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

/** Shows the app's dialogs; a waiting one returns the button pressed. */
public class Msgbox {
	public static boolean isDismissing;
	private static Dialog visible;

	/** Closes the dialog shown, as the activity pauses. */
	public static void dismiss(boolean pausing) {
		isDismissing = pausing;
		if (visible != null && visible.isShowing())
			visible.dismiss();
		visible = null;
	}
	public static void show(Dialog dialog) {
		visible = dialog;
		dialog.show();
	}
	/**
	 * Adds the buttons whose text is not empty, shows the dialog, then handles the main thread's
	 * messages until it closes. Returns the button pressed (DialogInterface.BUTTON_...), or
	 * BUTTON_NEUTRAL (cancel) when it was closed otherwise.
	 */
	public static int showAndWait(AlertDialog.Builder builder, String positive, String cancel, String negative) throws Exception {
		final int[] result = {DialogInterface.BUTTON_NEUTRAL};
		final boolean[] closed = {false};
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result[0] = which;
			}
		};
		if (positive.length() > 0)
			builder.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, click);
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				closed[0] = true;
			}
		});
		show(builder.create());
		MessageQueue queue = Looper.myQueue();
		Method next = MessageQueue.class.getDeclaredMethod("next");
		next.setAccessible(true);
		while (!closed[0]) {
			Message m = (Message) next.invoke(queue);
			if (m == null)
				break;
			m.getTarget().dispatchMessage(m);
		}
		return result[0];
	}
}
