/*
 * Lets the user pick up to three styles (type 1) or languages (type 2). onCreate reads the type
 * and the earlier choices, then builds the list adapter over selectedItems. loadData then fills
 * selectedItems from cached JSON in PreferenceStore, flags the entries whose titles match the
 * earlier choices, and also requests fresh attributes from the server. Confirming returns the
 * flagged entries with result code 1.
 */
package com.solnelix.lor.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelix.lor.BaseNetworkActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.bean.Type;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.utils.JsonParseUtils;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.PreferenceStore;
import com.solnelix.lor.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ChooseStyleOrLanguageActivity extends BaseNetworkActivity {
	private ListView styleList;
	StyleOrLanguageAdapter styleAdapter;
	int type;
	/**
	 * Backs the list adapter; it holds every option, and each one carries its own isChoose flag.
	 */
	ArrayList selectedItems = new ArrayList();

	String TAG = "ChooseStyleOrLanguageActivity";
	private ArrayList languageItems;
	private ArrayList styleItems;
	private TextView confirmView;

	/**
	 * Flags every entry of selectedItems whose title matches one in data, and passes the number of
	 * matches to the adapter. Example: data [Pop, Rock] against options [Pop, Jazz, Rock] flags
	 * Pop and Rock, giving a count of 2; a title repeated in data counts once per repeat.
	 */
	private void markSelected(ArrayList data){
		final int size = data.size();
		int selectIdx = 0;
		for (int i = 0; i < size; i++) {
			Type item = (Type) data.get(i);
			for (int idx = 0; idx < selectedItems.size(); idx++) {
				Type typeSelected = (Type) selectedItems.get(idx);
				if (item.getTitle().equals(typeSelected.getTitle())) {
					typeSelected.setIsChoose(1);
					selectIdx++;
				}
			}
		}
		styleAdapter.setSelectedIndex(selectIdx);
	}

	String rawJson;
	private void loadData(){
		final int t = type;
		// Type 1 reads the cached style options and type 2 the cached languages; any other type
		// keeps the previous rawJson.
		if (t == 1) {
			rawJson = PreferenceStore.getRecordTypes();
		}else if(t == 2){
			rawJson = PreferenceStore.getRecordLans();
		}
		if (rawJson != null) {
			try {
				JSONArray array = new JSONArray(rawJson);
				JsonParseUtils.parseTypes(array, selectedItems);
				applyPreselected();
				styleAdapter.notifyDataSetChanged();
				showLoading();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The request is sent whether or not cached data was shown; StyleLanguageCallback receives
		// the server answer.
		StyleLanguageCallback callback 
				= new StyleLanguageCallback(this);
		ApiRequests.getAttrs(type,callback);
	}

	/**
	 * mark {@link #selectedItems} for display selector.
	 */
	final void applyPreselected(){
		if (type == 1){
			if(styleItems != null || styleItems.size() != 0){
				markSelected(styleItems);
			}
		}else if(type == 2){
			if(languageItems != null || languageItems.size() != 0){
				markSelected(languageItems);
			}
		}
	}

	private void initListView() {
		confirmView = (TextView) findViewById(R.id.tv_define);
		confirmView.setOnClickListener(this);
		styleList = (ListView) findViewById(R.id.style_list);
		styleAdapter = new StyleOrLanguageAdapter(this, selectedItems,
				R.layout.item_style_language, type);
		styleList.setAdapter(styleAdapter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.tv_define:
			int count = 0;
			ArrayList selectedList=new ArrayList();
			// Example: four flagged options give a count of 4 and the toast below; three or fewer
			// are all returned.
			for (int i = 0; i < selectedItems.size(); i++) {
				Type item = (Type) selectedItems.get(i);
				if (item.getIsChoose() == 1) {
					count++;
					selectedList.add(selectedItems.get(i));
				}
			}

			if(count>3){
				if (type==1) {
					ToastUtil.showShortToast("所选风格不能超过3个");
				} else {
					ToastUtil.showShortToast("所选语言不能超过3个");
				}

			} else{

				LogUtil.logError(TAG,selectedList.toString());
				Intent data = new Intent();
				data.putParcelableArrayListExtra("styles",selectedList);
				// The caller receives result code 1 with the chosen Type list under "styles".
				setResult(1,data);
				finish();
			}

			break;

		case R.id.memberNet_ReLoading:
			// Retry from the error view: shows loading again, then repeats the cache read and the
			// request.
			progressView.showLoading();
			loadData();
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_style_or_language);
		// The starting intent must carry extras with "type"; its "styles" list holds the earlier
		// choices that applyPreselected marks.
		this.type = getIntent().getExtras().getInt("type");
		LogUtil.logError(TAG, type + "type");
		initViews();
		if (type == 1) {
			setTitleText("选择风格");
			styleItems = getIntent().getExtras().getParcelableArrayList("styles");
			LogUtil.logError(TAG,""+ styleItems.toString());
		} else if (type == 2) {
			setTitleText("选择语言");
			languageItems = getIntent().getExtras()
					.getParcelableArrayList("styles");
			LogUtil.logError(TAG, ""+languageItems.toString());
		}
		// initListView creates styleAdapter, which loadData and markSelected use, so it has to run
		// first.
		initListView();
		loadData();
	}

}
