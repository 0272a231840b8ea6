/*
 * Base activity that wires an optional back row, title view and ProgressActivity status view,
 * null-checking each one so layouts may omit them. initViews looks the views up by id, so the
 * content view must already be set. Each showLoading call increments retryCount, and
 * showNetworkError shows its error only while retryCount is still 0.
 */
package com.solnelix.lor;

import android.view.View;
import android.widget.TextView;

import com.solnelix.lor.widget.ProgressActivity;

public class BaseNetworkActivity extends BaseActivity implements
		View.OnClickListener {
	protected ProgressActivity progressView;
	private TextView titleView;

	public int retryCount=0;

	@Override
	public void onClick(View v) {

	}

	/**
	 * The status view starts in its loading state with its empty layout inflated. Clicks on the
	 * back row and on the empty message go to onClick, which does nothing here.
	 */
	protected void initViews() {
		View backBtn = findViewById(R.id.back_row);
		if (null != backBtn)
			backBtn.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.textTitle);

		progressView = (ProgressActivity) findViewById(R.id.progress_activity);

		if (null != progressView) {
			progressView.inflateEmpty();
			progressView.showLoading();
			if(null != progressView.getEmptyMessage())
				progressView.getEmptyMessage().setOnClickListener(this);

		}

	}

	protected void onViewsInitialized() {

	}

	public void setTitleText(String title) {
		if (null != titleView) {
			titleView.setText(title);
		}
	}
	public void showStatus(String title,boolean refresh,String emptyMessage){
		if (null != progressView) {
			progressView.showEmpty(R.drawable.icon,
					"",
					title,refresh,emptyMessage);
		}
	}
	public void showNetworkError() {
		if (null != progressView&&retryCount==0) {
			progressView.showError(R.drawable.icon,
					"网络未连接",
					"请检查网络后重新加载", "重新加载", this);
		}
	}
	public void showLoading() {
		if (null != progressView) {
			progressView.showContent();
			retryCount++;
		}
	}
}
