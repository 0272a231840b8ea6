/*
 * Builds a styled progress dialog that touches outside cannot cancel, and shows it with a message;
 * its back-key handling depends on the cancelable flag.
 */
package com.solnelix.lor.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnelix.lor.R;

public class LoadingDialog extends Dialog{

	private ProgressBar progressBar;
	private TextView messageText;
	private LinearLayout container;
	
	/**
	 * Read by LoadingDialogKeyListener; when false, the back key is consumed.
	 */
	boolean cancelable;

	public LoadingDialog(Context context,boolean cancelable) {
		super(context, R.style.LoadingDialogStyle);
		this.cancelable = cancelable;
		initView();
	}

	private void initView() {
		setContentView(R.layout.view_loading_dialog);
		container = (LinearLayout)findViewById(R.id.loading_dialog_main_container);
		// An alpha of 200 out of 255 leaves the container background partly see-through.
		container.getBackground().setAlpha(200);
		progressBar = (ProgressBar)findViewById(R.id.loading_dialog_progressBar);
		messageText = (TextView)findViewById(R.id.loading_dialog_message);
		setCanceledOnTouchOutside(false);
		setOnKeyListener(new LoadingDialogKeyListener(this));
	}

	public void showMessage(String message){
		super.show();
		messageText.setText(message);
	}
	
	public void showWithKeyListener(String message, OnKeyListener keyListener){
		// Replaces the default back-key listener, so the cancelable flag no longer applies to this
		// dialog.
		setOnKeyListener(keyListener);
		super.show();
		messageText.setText(message);
	}
	
}
