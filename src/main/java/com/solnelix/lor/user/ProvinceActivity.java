/*
 * Shows a list of provinces read from a local database table through ProvinceDbHelper, and then
 * lets the user choose a city in that province. Tapping a province opens CityActivity with the
 * province name and code, using request 2. When that returns OK with extras, the chosen province
 * and city are trimmed, returned to this screen's caller as "province" and "city", and this screen
 * finishes. The selected province name is kept in saved state, so it is still present when the
 * city result arrives after the activity is recreated.
 */
package com.solnelix.lor.user;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;

import java.util.ArrayList;
import java.util.List;

public class ProvinceActivity extends BaseActivity implements OnItemClickListener{
	
	private ProvinceDbHelper dbHelper;
	private SQLiteDatabase db;
	private ListView provinceList;
	private List<NameItem> provinces=new ArrayList<NameItem>();
	private String province;
	private ImageView backView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState!=null){
			province=savedInstanceState.getString("province");
		}
		setContentView(R.layout.province_layout);
		provinceList=(ListView) findViewById(R.id.provinceList);
		loadProvinces();
		provinceList.setOnItemClickListener(this);
		backView=(ImageView) findViewById(R.id.ivBack);
		backView.setOnClickListener(new FinishClickListener(this));
	}
	private void loadProvinces(){
		dbHelper=new ProvinceDbHelper(this);
		dbHelper.openDatabase();
		db=dbHelper.getDatabase();
		Cursor cursor=null;
		try {
			// The loop stops on the last row without reading it, so the block after the loop reads
			// that final row; together, each row is added exactly once. Any exception while
			// reading is swallowed, leaving whatever rows were added so far.
			cursor=db.rawQuery("select * from province", null);
			cursor.moveToFirst();
			while(!cursor.isLast()){
				String str=cursor.getString(cursor.getColumnIndex("code"));
				// Column index 2 holds the name as raw bytes, decoded with the GBK charset.
				byte[] buff=cursor.getBlob(2);
				String name = new String(buff, "gbk");
				NameItem provice=new NameItem();
				provice.setName(name);
				provice.setDesc(str);
				provinces.add(provice);
				cursor.moveToNext();
			}
			String str=cursor.getString(cursor.getColumnIndex("code"));
			byte[] buff=cursor.getBlob(2);
			String name = new String(buff, "gbk");
			NameItem provice=new NameItem();
			provice.setName(name);
			provice.setDesc(str);
			provinces.add(provice);
		} catch (Exception e) {
		} finally {
			if(cursor!=null){
				cursor.close();
			}
		}
		 // The database is closed right after loading; the list only uses the in-memory provinces
		 // list from here on.
		 dbHelper.closeDatabase();
		 db.close();
		 NameListAdapter provinceAdapter=new NameListAdapter(this, provinces);
		 provinceList.setAdapter(provinceAdapter);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes straight into provinces, which the adapter was built from, so the two
		// stay aligned.
		province=provinces.get(position).getName();
		String pcode=provinces.get(position).getDesc();
		Intent intent=new Intent();
		intent.setClass(this, CityActivity.class);
		intent.putExtra("Province", province);
		intent.putExtra("pcode", pcode);
		startActivityForResult(intent,2);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("province", province);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==2&&resultCode==Activity.RESULT_OK&&data!=null){
			Intent intent=new Intent();
			Bundle extras=data.getExtras();
			if(extras!=null){
				String city=extras.getString("city");
				// province was set by onItemClick or restored in onCreate before this result can
				// arrive.
				intent.putExtra("province",province.trim());
				intent.putExtra("city", city.trim());
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		}
	}

}
