/*
 * Opens a SQLite database named after its one table, at version 1, creating the "myimg" table on
 * first open; onUpgrade makes no schema changes.
 */
package com.ralretra.wallpaperhd.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CollectDb extends SQLiteOpenHelper {
	public static final String tablename = "myimg";

	public CollectDb(Context context) {
		super(context, tablename, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + tablename
				+ "(_id integer primary key,thumb TXT,full TXT,serial_id TXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
