/*
 * Receives the result of the loadHotUsers call made in resetSearch. Success reveals the content
 * and failure reveals the base class's empty state, whose click retries; both are skipped once the
 * activity is gone or finishing.
 */
package com.solnelix.lor.mainpager;

class HotMusicRetryHandler implements LoadCallback {
	final HotMusicFragment parent;

	HotMusicRetryHandler(HotMusicFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess() {

		if (parent.getActivity() != null && !parent.getActivity().isFinishing()) {
			parent.setEmptyState(false);
			parent.setContentShown(true);
		}

	}

	@Override
	public void onFailure() {
		if (parent.getActivity() != null && !parent.getActivity().isFinishing()) {
			parent.setEmptyState(true);
			parent.setContentShown(true);
		}

	}
}
