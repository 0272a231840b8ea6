/*
 * Lets the user choose or type a tag. onCreate shows the loading state, and initViews loads hot
 * tags into a grid through getHotTag. searchTags asks for up to 20 matching tags to feed the
 * autocomplete box. Confirm checks the typed text locally, then shows a loading dialog and sends
 * the text to checkWords. Results come back through callback objects built with this activity, and
 * tapping the empty-view message reloads the hot tags.
 */
package com.solnelix.lor.record;

import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.mainpager.TagAdapter;
import com.solnelix.lor.utils.AppUtils;
import com.solnelix.lor.utils.ChineseNameLengthFilter;
import com.solnelix.lor.utils.LoadingDialog;
import com.solnelix.lor.utils.LogUtil;
import com.solnelix.lor.utils.ToastUtil;
import com.solnelix.lor.widget.ProgressActivity;

import java.util.ArrayList;

public class LabelActivity extends BaseActivity implements View.OnClickListener {

	AutoCompleteTextView tagEdit;
	ArrayAdapter tagAdapter;
	LoadingDialog loadingDialog;

	ProgressActivity progressView;

	private GridView tagGrid;
	TagAdapter gridAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lables);

		progressView = ((ProgressActivity) findViewById(R.id.progress));
		// The empty view is inflated first so its message exists and can take the retry click
		// handled as emptyMessage.
		progressView.inflateEmpty();
		if (progressView.getEmptyMessage() != null) {
			progressView.getEmptyMessage().setOnClickListener(this);
		}
		progressView.showLoading();

		initViews();
	}

	private void initViews() {
		loadingDialog = new LoadingDialog(this, false);
		tagGrid = (GridView) findViewById(R.id.tag_grid);
		tagEdit = (AutoCompleteTextView) findViewById(R.id.tag_edit);

		InputFilter[] filters = { new ChineseNameLengthFilter(20) };
		tagEdit.setFilters(filters);

		// The autocomplete starts with no suggestions.
		tagAdapter = new ArrayAdapter<String>(this,
				R.layout.lables_auto_item,new String[]{});
		tagEdit.setAdapter(tagAdapter);

		tagEdit.addTextChangedListener(textWatcher);

		findViewById(R.id.back_button).setOnClickListener(this);
		findViewById(R.id.tag_confirm).setOnClickListener(this);

		// tags is a field initialised with the object, so it already exists when initViews runs,
		// even though it is declared further down.
		gridAdapter = new TagAdapter(this, tags, R.layout.lables_grid_item);
		tagGrid.setAdapter(gridAdapter);

		gridAdapter
				.setOnTagSelectListener(new LabelSelectCallback(this));

		loadTags();
	}
	
	private void submitTag() {
		LabelSubmitCallback callback = new LabelSubmitCallback(this);
		try {
			// The text is URI-encoded before it is sent. Any exception is only printed, and then
			// no request goes out.
			String q = Uri.encode(tagEdit.getText().toString());
			LogUtil.logError("LabelActivity", q);
			ApiRequests.checkWords(callback, q);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadTags() {
		LabelListCallback callback = new LabelListCallback(this);
		ApiRequests.getHotTag(callback);
	}

	ArrayList tags = new ArrayList<>();
	ArrayList recentTags = new ArrayList<>();

	final void searchTags() {
		LabelSpinnerCallback callback = new LabelSpinnerCallback(this);
		try {
			String q = Uri.encode(tagEdit.getText().toString());
			LogUtil.logError("LabelActivity", q);
			// The search starts at offset 0, asks for 20 results and passes id 0.
			ApiRequests.searchTag(0, 20, q, 0L, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private TextWatcher textWatcher = new TagTextWatcher(
			this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.tag_confirm:
			// Checks run in order and stop at the first failure: blank after trimming, more than
			// 20 characters counted untrimmed, a leading space, then isValidNickname. For example,
			// "  rap" passes the first two checks but fails on the leading space, while "   "
			// fails the first.
			if (TextUtils.isEmpty(tagEdit.getText().toString().trim())) {
				ToastUtil.showShortToast("你还没有添加标签");
			} else if (tagEdit.getText().toString().length() > 20) {
				ToastUtil.showShortToast("标签不能超过20个字符");
			} else if (tagEdit.getText().toString().startsWith(" ")) {
				ToastUtil.showShortToast("标签不能以空格开头");
			} else if (!AppUtils.isValidNickname(tagEdit.getText().toString())) {
				ToastUtil.showShortToast("请勿添加带有#号、系统限制词，或只有空格的标签");
			} else {
				loadingDialog.showMessage("加载中...");
				submitTag();
			}
			break;
		// This is the retry from the empty view: it shows loading again and reloads the hot tags.
		case R.id.emptyMessage:
			progressView.showLoading();
			loadTags();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Hides the soft keyboard through the progress view's window token before the activity is
		// torn down.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(progressView.getWindowToken(), 0);
		super.onDestroy();
	}
}
