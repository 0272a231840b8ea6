/*
 * Wraps an AlertDialog that shows a NumberProgressBar above a message. Each call to show builds a
 * fresh dialog and stores its views in the fields, so setProgress and dismiss act on the most
 * recent one. Both do nothing if show has not run yet.
 */
package com.solnelix.lor.widget.libNumberProgressBar;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnelix.lor.R;

public class NumberProgressDialog {

	private NumberProgressBar progressBar;
	private Context context;
	private TextView messageView;
	private AlertDialog dialog;

	public NumberProgressDialog(Context context) {
		this.context = context;
	}

	// 更新进度
	public void setProgress(int pro) {
		if (progressBar != null) {
			progressBar.setProgress(pro);
		}
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void show(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The layout must contain a NumberProgressBar with id progressBar and a TextView with id
		// message, or the casts and setText below fail.
		View v = LayoutInflater.from(context).inflate(R.layout.number_progressbar, null);
		progressBar = (NumberProgressBar) v.findViewById(R.id.progressBar);
		messageView = (TextView) v.findViewById(R.id.message);
		messageView.setText(message);
		builder.setView(v);
		dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		// Together with the outside-touch setting, this means neither Back nor taps outside close
		// the dialog, so callers must call dismiss.
		dialog.setOnKeyListener(new DialogKeyListener(this));
		dialog.show();
	}

}
