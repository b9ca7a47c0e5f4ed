// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

/**
 * A drop-down list of texts. A person's choice raises "name_itemclick(position, text)"; a choice
 * made by the code (setSelectedIndex) raises nothing.
 */
public class SpinnerWrapper extends ViewWrapper<android.widget.Spinner> {
	private final ArrayList<String> items = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private int shown = 0;

	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		adapter = new ArrayAdapter<String>(getObject().getContext(), android.R.layout.simple_spinner_item, items);
		getObject().setAdapter(adapter);
		if (ba.subExists(eventName + "_itemclick")) {
			getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					if (position == shown)
						return;
					shown = position;
					ba.raiseEvent(parent, eventName + "_itemclick", position, items.get(position));
				}
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
	}
	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}
	public void Add(String item) {
		items.add(item);
		adapter.notifyDataSetChanged();
	}
	public int IndexOf(String item) {
		return items.indexOf(item);
	}
	public void setSelectedIndex(int index) {
		shown = index;
		getObject().setSelection(index);
	}
}
