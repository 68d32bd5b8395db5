/*
 * Reads and writes the collected wallpapers in the "myimg" table of CollectDb, each row holding a
 * thumbnail URL, a full URL and a serial id string. Most methods open the database anew and close
 * it before returning, so no connection is kept between calls. query turns rows into GridviewModel
 * objects, queryid and queryComplate test for one serial id, and queryNumber counts rows.
 */
package com.ralretra.wallpaperhd.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralretra.wallpaperhd.model.GridviewModel;

import java.util.ArrayList;
import java.util.List;

public class CollectDao {
	private CollectDb db;

	public CollectDao(Context context) {
		db = new CollectDb(context);
	}

	public void insert(String thumb, String full, String serial_id) {
		SQLiteDatabase database = db.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("thumb", thumb);
		values.put("full", full);
		values.put("serial_id", serial_id);
		database.insert("myimg", null, values);
		database.close();
	}

	public List<GridviewModel> query() {
		SQLiteDatabase database = db.getWritableDatabase();
		Cursor cursor = database.query("myimg", null, null, null, null, null,
				null);
		List<GridviewModel> list = new ArrayList<GridviewModel>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				GridviewModel mh = new GridviewModel();

				mh.setThumb_url(cursor.getString(cursor
						.getColumnIndex("thumb")));
				mh.setPic_url(cursor.getString(cursor
						.getColumnIndex("full")));
				mh.setId(cursor.getString(cursor
						.getColumnIndex("serial_id")));
				list.add(mh);
			}
		}
		// An empty table gives null rather than an empty list, so callers must check for null.
		if (cursor.getCount() == 0) {
			list = null;
			cursor.close();
			database.close();
		} else {
			cursor.close();
			database.close();
		}
		return list;
	}

	public Boolean queryComplate(int id) {
		SQLiteDatabase database = db.getWritableDatabase();
		// The int id is compared as its decimal text, for example 42 matches a serial_id of "42".
		Cursor cursor = database.query("myimg", null, "serial_id=?",
				new String[] { String.valueOf(id) }, null, null, null);
		if (cursor == null) {
			return false;
		} else if (cursor.getCount() == 0) {
			cursor.close();
			database.close();
			return false;
		} else {
			cursor.close();
			database.close();
			return true;
		}
	}

	/**
	 * Returns the serial id of the first row matching id, or null when none matches.
	 */
	public String queryid(String id) {
		SQLiteDatabase database = db.getWritableDatabase();
		Cursor cursor = database.query("myimg", null, "serial_id=?",
				new String[] { id }, null, null, null);
		List<GridviewModel> list = new ArrayList<GridviewModel>();
		String item = null;
		if (cursor != null) {
			while (cursor.moveToNext()) {
				GridviewModel item1 = new GridviewModel();
				item1.setId(cursor.getString(cursor
						.getColumnIndex("serial_id")));
				list.add(item1);
			}
		}
		if (cursor != null) {
			if (cursor.getCount() == 0) {
				cursor.close();
				// With no match the database is closed through the helper instead of the handle
				// opened above.
				db.close();
			} else {
				item = list.get(0).getId();
				cursor.close();
				database.close();
			}
		}
		return item;
	}

	public void delete(String serial_id) {
		SQLiteDatabase database = db.getWritableDatabase();
		// Removes every row with this serial id, so duplicates all go at once.
		database.delete("myimg", "serial_id=?", new String[] { serial_id + "" });
		database.close();
	}

	public void deleteAll() {
		SQLiteDatabase database = db.getWritableDatabase();
		database.delete("myimg", null, null);
		database.close();
	}

	public int queryNumber() {
		SQLiteDatabase database = db.getWritableDatabase();
		Cursor cursor = database.query("myimg", null, null, null, null, null,
				null);
		int number = 0;
		if (cursor != null) {
			// The count of all rows, read from a cursor over the whole table; 0 when the cursor is
			// null.
			number = cursor.getCount();
			cursor.close();
		}
		database.close();
		return number;
	}
}
