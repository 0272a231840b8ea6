/*
 * A clickable text span for the battle message adapter. It passes each tap to the listener it was
 * given and draws its text in a fixed colour with no underline.
 */
package com.solnelix.lor.message;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ClickSpan extends ClickableSpan implements View.OnClickListener {

		final MyBattleMessageAdapter adapter;
		private final View.OnClickListener clickListener;

		public ClickSpan(final MyBattleMessageAdapter adapter,
				final View.OnClickListener clickListener) {
			this.adapter = adapter;
			this.clickListener = clickListener;
		}

		@Override
		public void onClick(final View v) {
			clickListener.onClick(v);
		}

		@Override
		public void updateDrawState(final TextPaint ds) { // override
															// updateDrawState
			super.updateDrawState(ds);
			// This runs after super.updateDrawState, so the colour set here replaces the default
			// link colour that super applied.
			ds.setColor(Color.parseColor("#139D54"));
			ds.setUnderlineText(false); // 去掉下划线
		}
	}
