/*
 * Ends the author fragment's loading state once the suggested users load: success shows content,
 * and failure shows the empty view, whose click triggers refresh again. Both steps are skipped
 * when the activity is gone or finishing.
 */
package com.solnelix.lor.mainpager;

class HotUserLoadCallback implements LoadCallback {
    final SearchAuthorFragment fragment;

    HotUserLoadCallback(SearchAuthorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.setEmptyState(false);
            fragment.setContentShown(true);
        }
    }

    @Override
    public void onFailure() {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.setEmptyState(true);
            fragment.setContentShown(true);
        }
    }
}
