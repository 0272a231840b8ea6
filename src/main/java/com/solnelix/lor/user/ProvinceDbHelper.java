package com.solnelix.lor.user;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solnelix.lor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the province/city database shipped as R.raw.city (tables province, city and district,
 * each with the name as GBK bytes in column 2). The file is copied to the app's database folder
 * on first use and opened read-only from there.
 */
class ProvinceDbHelper {

	private static final String DB_NAME = "city.db";

	private final Context context;
	private SQLiteDatabase database;

	ProvinceDbHelper(Context context) {
		this.context = context;
	}

	void openDatabase() {
		File dbFile = context.getDatabasePath(DB_NAME);
		if (!dbFile.exists()) {
			dbFile.getParentFile().mkdirs();
			try {
				InputStream in = context.getResources().openRawResource(R.raw.city);
				FileOutputStream out = new FileOutputStream(dbFile);
				byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) > 0) {
					out.write(buffer, 0, count);
				}
				out.close();
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
				dbFile.delete();
			}
		}
		database = SQLiteDatabase.openDatabase(dbFile.getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	SQLiteDatabase getDatabase() {
		return database;
	}

	void closeDatabase() {
		if (database != null) {
			database.close();
		}
	}
}
