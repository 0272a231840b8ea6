/*
 * Shows the cities of one province, read from a SQLite database opened through ProvinceDbHelper,
 * and returns the tapped city's name to the caller. onCreate reads the province code "pcode".
 * loadCities fills cities with NameItem entries and sets the list adapter. onItemClick then sends
 * the chosen name back with RESULT_OK.
 */
package com.solnelix.lor.user;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private List cities = new ArrayList();
	private String pcode;
	private ListView cityList;
	private ImageView backButton;

	// 数据库
	private ProvinceDbHelper dbHelper;
	private SQLiteDatabase database;

	/**
	 * 加载数据库中的城市数据
	 */
	private void loadCities() {
		dbHelper = new ProvinceDbHelper(this);
		dbHelper.openDatabase();
		database = dbHelper.getDatabase();

		Cursor cursor = null;
		try {
			String sql  = "";
			String[] args = null;
			// Codes 110000, 120000, 310000 and 500000 are not looked up in the city table. Their
			// rows come from the district table under a fixed child code; for example, 110000
			// lists districts with pcode 110100. Every other code is bound as a parameter to the
			// city query.
			if (this.pcode.equals("110000")) {
				sql = "select * from district where pcode='110100'";
			} else if (this.pcode.equals("120000")) {
				sql = "select * from district where pcode='120100'";
			} else if (this.pcode.equals("310000")) {
				sql = "select * from district where pcode='310100'";
			} else if (this.pcode.equals("500000")) {
				sql = "select * from district where pcode='500100'";
			} else {
				sql = "select * from city where pcode=?";
				args = new String[] { this.pcode };
			}

			cursor = database.rawQuery(sql, args);
			cursor.moveToFirst();
			// The loop reads every row except the last, and the lines after it add that last row,
			// so a cursor of three rows yields three items.
			while (!cursor.isLast()) {
				String code = cursor.getString(cursor.getColumnIndex("code"));
				// Column 2 holds the name as GBK bytes; the code column goes into desc.
				String name = new String(cursor.getBlob(2), "gbk");
				NameItem item = new NameItem();
				item.setName(name);
				item.setDesc(code);
				cities.add(item);
				cursor.moveToNext();
			}
			String code = cursor.getString(cursor.getColumnIndex("code"));
			String name = new String(cursor.getBlob(2), "gbk");
			NameItem item = new NameItem();
			item.setName(name);
			item.setDesc(code);
			cities.add(item);
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		dbHelper.closeDatabase();
		database.close();
		NameListAdapter cityAdapter;
		cityAdapter = new NameListAdapter(this, cities);
		// cityList must already be found, which is why onCreate looks it up before calling
		// loadCities.
		cityList.setAdapter(cityAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		cityList = (ListView) findViewById(R.id.style_list);
		Bundle b = getIntent().getExtras();
		pcode = b.getString("pcode");
		cityList.setOnItemClickListener(this);
		loadCities();

		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(new CityBackClickListener(this));
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// desc, which holds the code, is only logged; the caller gets just the name under "city".
		String cname = ((NameItem) cities.get(position)).getName();
		LogUtil.logError("CityActivity", ((NameItem) cities.get(position)).getDesc());
		Intent intent = new Intent();
		intent.putExtra("city", cname);
		this.setResult(RESULT_OK, intent);
		this.finish();
	}
}
