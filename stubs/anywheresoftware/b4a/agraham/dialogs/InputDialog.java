// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

/** A dialog with a text field that waits for its answer. */
public class InputDialog {
	private int inputType = android.text.InputType.TYPE_CLASS_TEXT;
	private String input = "";
	private String hint = "";
	private int hintColor = android.graphics.Color.GRAY;

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}
	public String getInput() {
		return input;
	}
	public void setInput(String input) {
		this.input = input;
	}
	public void setHint(String hint) {
		this.hint = hint;
	}
	public void setHintColor(int hintColor) {
		this.hintColor = hintColor;
	}
	/** Returns the button pressed as a DialogResponse value; the text typed is then in getInput(). */
	public int Show(String message, String title, String positive, String negative, String cancel, BA ba, Bitmap icon) throws Exception {
		EditText field = new EditText(ba.context);
		field.setInputType(inputType);
		field.setText(input);
		field.setHint(hint);
		field.setHintTextColor(hintColor);
		int result = Msgbox.showAndWait(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setView(field), positive, cancel, negative);
		input = field.getText().toString();
		return result;
	}
}
