// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;

/**
 * A list of rows, each with its value. A row takes the settings of its kind's row layout, so a
 * change to a layout applies to every row of that kind. A row click raises
 * "name_itemclick(position, value)".
 */
@SuppressWarnings("deprecation")
public class ListViewWrapper extends ViewWrapper<android.widget.ListView> {
	/** A label or the image of a row layout. */
	public static class Part {
		int left, top, width, height;
		float textSize;
		int textColor = Color.WHITE;
		int gravity = Gravity.CENTER_VERTICAL;

		Part(int left, int top, int width, int height, float textSize) {
			this.left = Common.DipToCurrent(left);
			this.top = Common.DipToCurrent(top);
			this.width = width < 0 ? width : Common.DipToCurrent(width);
			this.height = Common.DipToCurrent(height);
			this.textSize = textSize;
		}
		public void setLeft(int left) {
			this.left = left;
		}
		public void setTop(int top) {
			this.top = top;
		}
		public void setWidth(int width) {
			this.width = width;
		}
		public int getHeight() {
			return height;
		}
		public void setHeight(int height) {
			this.height = height;
		}
		public void setTextSize(float textSize) {
			this.textSize = textSize;
		}
		public void setTextColor(int textColor) {
			this.textColor = textColor;
		}
		public void setGravity(int gravity) {
			this.gravity = gravity;
		}
		AbsoluteLayout.LayoutParams place() {
			return new AbsoluteLayout.LayoutParams(width, height, left, top);
		}
	}
	/** The settings that every row of one kind takes. */
	public static class RowLayout {
		public final Part Label, SecondLabel, ImageView;
		int itemHeight;

		RowLayout(int itemHeight, Part label, Part secondLabel, Part imageView) {
			this.itemHeight = Common.DipToCurrent(itemHeight);
			Label = label;
			SecondLabel = secondLabel;
			ImageView = imageView;
		}
		public void setItemHeight(int itemHeight) {
			this.itemHeight = itemHeight;
		}
	}

	private final RowLayout singleLine = new RowLayout(50, new Part(0, 0, -1, 50, 18), null, null);
	private final RowLayout twoLines = new RowLayout(60, new Part(0, 5, -1, 30, 18), new Part(0, 35, -1, 20, 14), null);
	private final RowLayout twoLinesAndBitmap = new RowLayout(60, new Part(60, 5, -1, 30, 18), new Part(60, 35, -1, 20, 14), new Part(5, 5, 50, 50, 0));
	/** Each row: its layout, two texts, its bitmap and its value. */
	private final ArrayList<Object[]> rows = new ArrayList<Object[]>();
	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return rows.size();
		}
		public Object getItem(int position) {
			return rows.get(position)[4];
		}
		public long getItemId(int position) {
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			Object[] row = rows.get(position);
			RowLayout layout = (RowLayout) row[0];
			BALayout view = new BALayout(parent.getContext());
			view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, layout.itemHeight));
			addLabel(view, layout.Label, (String) row[1]);
			if (layout.SecondLabel != null)
				addLabel(view, layout.SecondLabel, (String) row[2]);
			if (row[3] != null) {
				ImageView image = new ImageView(parent.getContext());
				image.setImageBitmap((Bitmap) row[3]);
				view.addView(image, layout.ImageView.place());
			}
			return view;
		}
	};

	private static void addLabel(BALayout row, Part part, String text) {
		TextView label = new TextView(row.getContext());
		label.setText(text);
		label.setTextSize(part.textSize);
		label.setTextColor(part.textColor);
		label.setGravity(part.gravity);
		row.addView(label, part.place());
	}
	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		getObject().setAdapter(adapter);
		if (ba.subExists(eventName + "_itemclick")) {
			getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					ba.raiseEvent(view, eventName + "_itemclick", position, adapter.getItem(position));
				}
			});
		}
	}
	public RowLayout getSingleLineLayout() {
		return singleLine;
	}
	public RowLayout getTwoLinesLayout() {
		return twoLines;
	}
	public RowLayout getTwoLinesAndBitmap() {
		return twoLinesAndBitmap;
	}
	public void setScrollingBackgroundColor(int color) {
		getObject().setCacheColorHint(color);
	}
	public void Clear() {
		rows.clear();
		adapter.notifyDataSetChanged();
	}
	public void AddTwoLines2(String text1, String text2, Object value) {
		rows.add(new Object[] {twoLines, text1, text2, null, value});
		adapter.notifyDataSetChanged();
	}
	public void AddTwoLinesAndBitmap2(String text1, String text2, Bitmap bitmap, Object value) {
		rows.add(new Object[] {twoLinesAndBitmap, text1, text2, bitmap, value});
		adapter.notifyDataSetChanged();
	}
}
