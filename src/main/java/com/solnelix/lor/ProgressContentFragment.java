/*
 * Fragment that switches between a progress container and a content container inside the
 * fragment_content_container layout, with optional empty and error views. Views are looked up
 * lazily by ensureContentViews, which the public setters call first and which throws if the
 * fragment's view does not exist yet. onViewCreated triggers that lookup, so a new view starts in
 * the loading state. Subclasses supply content with setContentView, then toggle it with
 * setContentShown (animated) or setEmptyState. onDestroyView clears the cached views so the next
 * view is looked up fresh.
 */
package com.solnelix.lor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.solnelix.lor.mainpager.LoadingWaveView;

public class ProgressContentFragment extends BaseFragment {

    /**
     * True while the content container is the visible one; the first lookup sets it to true on
     * purpose, before hiding the content.
     */
    private boolean contentShown;
    private View progressContainer;

    private View contentContainer;
    private View contentView;

	private View emptyView;
	private boolean emptyState;
	private View errorView;
	private LoadingWaveView loadingView;

	/**
	 * Returns early when already in the requested state, so repeated calls neither restart
	 * animations nor touch visibility.
	 */
	private void setContentShownAnimated(boolean shown, boolean animate) {
        ensureContentViews();
        if (contentShown == shown) {
            return;
        }
        contentShown = shown;
        if (shown) {
            // With animate set, the two containers cross-fade using the platform fade_in and
            // fade_out animations; otherwise any running animation is cleared so the switch is
            // instant.
            if (animate) {
                progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_out));
                contentContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_in));
            } else {
                progressContainer.clearAnimation();
                contentContainer.clearAnimation();
            }
            progressContainer.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        } else {
            if (animate) {
                progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_in));
                contentContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_out));
            } else {
                progressContainer.clearAnimation();
                contentContainer.clearAnimation();
            }
            progressContainer.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Having both containers cached means the lookup is done. Otherwise it throws
     * IllegalStateException before the view exists, and RuntimeException if the layout lacks
     * either container.
     */
    private void ensureContentViews() {
        if (contentContainer != null && progressContainer != null) {
            return;
        }
        View root = getView();
        if (root == null) {
            throw new IllegalStateException("Content view not yet created");
        }

        progressContainer = root.findViewById(R.id.progress_container);
        loadingView = (LoadingWaveView) root.findViewById(android.R.id.progress);
        // The loading animation starts as soon as its view is found, once per newly created
        // fragment view.
        loadingView.start();
        if (progressContainer == null) {
            throw new RuntimeException(
                    "Your content must have a ViewGroup whose id attribute is 'R.id.progress_container'");
        }
        contentContainer = root.findViewById(R.id.contentView);
        if (contentContainer == null) {
            throw new RuntimeException(
                    "Your content must have a ViewGroup whose id attribute is 'R.id.content_container'");
        }
        // The empty and error views are optional here and start hidden when present.
        emptyView = root.findViewById(android.R.id.empty);
        errorView = root.findViewById(R.id.errorView);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        // Setting true first lets the hide call below pass its equality check. A fresh view
        // therefore starts with progress visible and content gone.
        contentShown = true;
        if (contentView == null) {
            setContentShownAnimated(false, false);
        }
    }

    /**
     * Adds the view to the content container, or replaces the current one at the same child index
     * so sibling order is kept; throws on a null view or when the container is not a ViewGroup.
     */
    public void setContentView(View view) {
        ensureContentViews();
        if (view == null) {
            throw new IllegalArgumentException("Content view can't be null");
        }
        if (contentContainer instanceof ViewGroup) {
            ViewGroup contentContainerGroup = ((ViewGroup) contentContainer);
            if (null == contentView) {
                contentContainerGroup.addView(view);
            } else {
                final int index = contentContainerGroup.indexOfChild(contentView);
                contentContainerGroup.removeView(contentView);
                contentContainerGroup.addView(view, index);
            }
            contentView = view;
        } else {
            throw new IllegalStateException("Can't be used with a custom content view");
        }
    }

    /**
     * The public toggle always animates; use the view's own state only through isContentShown.
     */
    public void setContentShown(boolean shown) {
        setContentShownAnimated(shown, true);
    }

    public boolean isContentShown() {
        return contentShown;
    }
    
    /**
     * Requires setContentView first. It shows either the empty view or the content view, and hides
     * the error view both ways. The layout must provide android.R.id.empty and R.id.errorView,
     * since both are used here without null checks.
     */
    public void setEmptyState(boolean emptyState) {
    	ensureContentViews();
    	if (contentView == null) {
    		throw new IllegalStateException("Content view must be initialized before");
    	}
    	if(emptyState) {
    		emptyView.setVisibility(View.VISIBLE);
    		errorView.setVisibility(View.GONE);
    		contentView.setVisibility(View.GONE);
    	} else {
    		 emptyView.setVisibility(View.GONE);
    	     errorView.setVisibility(View.GONE);
    	     contentView.setVisibility(View.VISIBLE);
    	}
    	this.emptyState = emptyState;
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every subclass shares this layout unless it overrides onCreateView, and the ids checked
        // in ensureContentViews must exist in it.
        return inflater.inflate(R.layout.fragment_content_container, container, false);
    }

    @Override
    public void onDestroyView() {
        // Resetting these makes the next ensureContentViews do a full lookup on the new view
        // instead of returning early with views from the old one.
        contentShown = false;
        emptyState = false;
        errorView = null;
        emptyView = null;
        contentView = null;
        contentContainer = null;
        progressContainer = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looking up here hides the content and starts the loading animation as soon as the view
        // exists.
        ensureContentViews();
    }
}
