/*
 * Edits lyric text. A non-empty "lyric" extra prefills the box, with the cursor placed at its end.
 * Confirm returns the trimmed text with result code 1002 only when it is non-empty. Back, or
 * confirm on blank text, finishes without setting a result.
 */
package com.solnelix.lor.record;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;

public class InputLyricActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText lyricEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_lyric);
		findViewById(R.id.back_button).setOnClickListener(this);

		lyricEdit = (EditText) findViewById(R.id.lyric);
		String lyric = getIntent().getStringExtra("lyric");
		if (!TextUtils.isEmpty(lyric)) {
			lyricEdit.setText(lyric);
		}
		lyricEdit.setCursorVisible(true);
		// Puts the cursor after the last character, so typing continues the prefilled text.
		lyricEdit.setSelection(lyricEdit.getText().length());
		findViewById(R.id.confirm_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.confirm_button:
			String lyric = lyricEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(lyric)) {
				Intent intent = new Intent();
				intent.putExtra("lyric", lyric);
				setResult(1002, intent);
			}
			finish();
			break;
		default:
			break;
		}
	}
}
