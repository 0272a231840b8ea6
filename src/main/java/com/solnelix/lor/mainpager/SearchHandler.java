/*
 * Main-thread handler for SearchActivity's search box. Message 102 runs the current input as a
 * search in the opus and singer fragments. Message 103 compares the input with lastQuery so that
 * unchanged text is handled once: blank text resets all three fragments to placeholder mode, and
 * other text is sent to them as a keyword. The clear and cancel buttons follow that state.
 */
package com.solnelix.lor.mainpager;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SearchHandler extends Handler {
    final SearchActivity activity;

    SearchHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 102: 执行搜索, 103: 输入框内容变化
        if (msg.what == 102) {
            // The 102 path skips fragments that do not exist yet.
            if(activity.opusFragment != null){
                activity.opusFragment.search(activity.searchInput.getText().toString());
            }

            if(activity.singerFragment != null){
                activity.singerFragment.search(activity.searchInput.getText().toString());
            }
        } else if (msg.what == 103) {
            String query = activity.searchInput.getText().toString();
            // lastQuery is updated after every 103 message, so repeated timer ticks with the same
            // text change nothing.
            if (activity.lastQuery == null || !activity.lastQuery.equals(query)) {
                // Whitespace-only input counts as blank and hides the clear button.
                if (query.toString().trim().equals("")) {
                    activity.clearButton.setVisibility(View.GONE);

                    // 先把目前存在的  歌曲作者区域的搜索结果都干掉。
                    activity.songFragment.ensureContentViews();
                    activity.opusFragment.ensureContentViews();
                    activity.singerFragment.ensureContentViews();

                    activity.clearButton.setVisibility(View.GONE);
                    activity.cancelButton.setText("取消");
                } else {
                    // Non-blank input is trimmed before it reaches any fragment.
                    activity.songFragment.searchKeyword(query.toString().trim());
                    activity.singerFragment.searchKeyword(query.toString().trim());
                    activity.opusFragment.setKeyword(query.toString().trim());

                    activity.clearButton.setVisibility(View.VISIBLE);
                    activity.cancelButton.setText("搜索");

                    // currentTab receives the untrimmed length, e.g. "ab " gives 3.
                    activity.currentTab = query.toString().length();
                }
            }

            activity.lastQuery = query;
        }
    }
}
