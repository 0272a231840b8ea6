/*
 * Base fragment for pages that live inside a ProgressActivity layout showing loading, empty, error
 * or content states. initViews must run with the page's root view, because every other method does
 * nothing while progressLayout is null. When the page becomes visible in the error state and the
 * network is available again, it shows loading and calls onRetry so subclasses can reload.
 */
package com.solnelix.lor;

import android.view.View;
import android.widget.TextView;

import com.solnelix.lor.utils.NetworkUtil;
import com.solnelix.lor.widget.ProgressActivity;

public class RetryFragment extends BaseFragment implements View.OnClickListener {

    protected ProgressActivity progressLayout;
    
    private TextView titleView;
    
    /**
     * Incremented by each showLoading call, which switches to content; showNetworkError only acts
     * while this is still 0.
     */
    public int retryCount;
    
    protected void initViews(View view) {
    	titleView = (TextView) view.findViewById(R.id.title);
		progressLayout = (ProgressActivity) view.findViewById(R.id.progress);
		if (progressLayout != null) {
			// The layout starts with the empty view inflated and the loading state shown.
			progressLayout.inflateEmpty();
			progressLayout.showLoading();
			if (progressLayout.getEmptyMessage() != null) {
				// Taps on the empty message go to onClick, which does nothing unless a subclass
				// overrides it.
				progressLayout.getEmptyMessage().setOnClickListener(this);
			}
		}
    }

    public void showMessage(String content, boolean isError, String btnName) {
	    if (progressLayout != null) {
	    	progressLayout.showEmpty(R.drawable.ic_signal_wifi_off_white_48dp, "", content,
	                isError, btnName);
	    }
    }

    protected void onRetry() {

    }

    public void showNetworkError() {
	    // Once content has been shown at least once, later network errors leave the current screen
	    // in place.
	    if (progressLayout != null && retryCount == 0) {
	    	progressLayout.showError(R.drawable.ic_signal_wifi_off_white_48dp, "网络未连接",
	                "请检查网络后重新加载", "重新加载", this);
	    }
    }
    
    public void showLoading() {
    	if (progressLayout != null) {
    		progressLayout.showContent();
    		retryCount++;
    	}
    }

    @Override
    public void onClick(View v) {

    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    	super.setUserVisibleHint(isVisibleToUser);
    	// All three conditions are needed: the page must be visible, the layout must be showing
    	// its error state, and the network must be available, before a retry runs.
    	if (isVisibleToUser && progressLayout != null && progressLayout.isErrorState()
    			&& (NetworkUtil.isNetworkAvailable(getActivity()))) {
            progressLayout.showLoading();
            onRetry();
        }
    }
}
