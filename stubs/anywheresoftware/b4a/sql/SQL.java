// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.objects.AbsObjectWrapper;

/** A SQLite database file. */
public class SQL {
	private SQLiteDatabase db;

	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0));
	}
	public Cursor ExecQuery(String query) {
		return db.rawQuery(query, null);
	}
	public void ExecNonQuery(String statement) {
		db.execSQL(statement);
	}

	/** A query's rows; one that was never set has no rows. */
	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return IsInitialized() ? getObject().getCount() : 0;
		}
		public void setPosition(int row) {
			getObject().moveToPosition(row);
		}
		public String GetString(String column) {
			return getObject().getString(getObject().getColumnIndexOrThrow(column));
		}
		public int GetInt(String column) {
			return getObject().getInt(getObject().getColumnIndexOrThrow(column));
		}
		public void Close() {
			if (IsInitialized())
				getObject().close();
		}
	}
}
