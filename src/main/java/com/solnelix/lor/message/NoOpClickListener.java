/*
 * A click listener that ignores clicks. MyBattleMessageAdapter gives it to the work-name span, so
 * the span is styled but does nothing when tapped.
 */
package com.solnelix.lor.message;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

		final MyBattleMessageAdapter adapter;

		NoOpClickListener(final MyBattleMessageAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onClick(final View v) {
			//don't do anytihng
		}
	}
