/*
 * A RelativeLayout that switches between its own content and three overlay states: loading, empty
 * and error. Children added in the normal way, including from layout XML, are recorded through the
 * addView override, while each overlay is tagged before it is added so it stays out of that list.
 * Every show method goes through showState or showStateWithDrawable, which hide the other
 * overlays, build the requested one on first use (later just making it visible) and hide or show
 * the recorded children. Overlays may swap in their own background colour, and hiding them
 * restores the background captured at construction.
 */
package com.solnelix.lor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnelix.lor.R;
import com.solnelix.lor.mainpager.LoadingWaveView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A persistent progress layout with custom error, empty and loading states.
 */
public class ProgressActivity extends RelativeLayout {
	/**
	 * Type of the last state shown; it starts as the content type and is what isErrorState checks.
	 */
	private String currentType;

	/*
	 * Content
	 */
	final String contentType = "type_content";
	/**
	 * Children that belong to the content state, filled by addView; the three overlays never enter
	 * it. These are the views hidden while another state shows.
	 */
	List<View> views = new ArrayList<View>();

	/*
	 * Loading
	 */
	final String loadingType = "type_loading";
	/**
	 * Overlay roots stay null until their state is first shown; the hide methods treat null as
	 * nothing to hide.
	 */
	RelativeLayout loadingLayout;
	ProgressBar loadingProgressBar;
	private LoadingWaveView loadingWaveView;
	int loadingWidth;
	int loadingHeight;
	/**
	 * A colour of 0 means no state background; only a non-zero value replaces and later restores
	 * the layout's background.
	 */
	int loadingBackgroundColor;

	/*
	 * Empty
	 */
	final String emptyType = "type_empty";
	RelativeLayout emptyLayout;
	ImageView emptyImage;
	TextView emptyTitle;
	TextView emptySubtitle;
	int emptyImageWidth;
	int emptyImageHeight;
	int emptyTextSize;
	int emptySubTextSize;
	int emptyTextColor;
	int emptySubTextColor;
	int emptyBackgroundColor;
	/**
	 * Extra message line in the empty overlay, shown or removed by the isMessageShow flag of
	 * showEmpty.
	 */
	private TextView emptyMessage;

	/*
	 * Error
	 */
	final String errorType = "type_error";
	RelativeLayout errorLayout;
	ImageView errorImage;
	TextView errorTitle;
	TextView errorSubtitle;
	Button errorButton;
	int errorImageWidth;
	int errorImageHeight;
	int errorTextSize;
	int errorSubTextSize;
	int errorTextColor;
	int errorSubTextColor;
	int errorButtonTextColor;
	int errorBackgroundColor;

	View inflatedView;
	LayoutParams layoutParams;
	LayoutInflater inflater;
	/**
	 * Background captured after super applied any XML background; the hide methods put it back
	 * after a state colour.
	 */
	Drawable background;

	/**
	 * With no attribute set, loadAttributes fills every size and colour field with its default.
	 */
	public ProgressActivity(Context context) {
		super(context);
		currentType = contentType;
		loadAttributes(null);
	}

	public ProgressActivity(Context context, AttributeSet attrs) {
		super(context, attrs);
		currentType = contentType;
		loadAttributes(attrs);
	}

	public ProgressActivity(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		currentType = contentType;
		loadAttributes(attrs);
	}

	/**
	 * Loads all specified attributes or uses defaults if none.
	 */
	private void loadAttributes(AttributeSet attrs) {
		inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		// The indexes 0 to 17 are positions in the R.styleable.ProgressActivity array, so they
		// must follow the attribute order declared there.
		TypedArray ta = getContext().obtainStyledAttributes(attrs,
				R.styleable.ProgressActivity);

		// Size defaults are raw pixels, not dp: without attributes the loading bar is 108 by 108
		// pixels on every screen density.
		loadingWidth = ta.getDimensionPixelSize(0, 108);
		loadingHeight = ta.getDimensionPixelSize(1, 108);
		loadingBackgroundColor = ta.getColor(2, 0);
		emptyImageWidth = ta.getDimensionPixelSize(3, 308);
		emptyImageHeight = ta.getDimensionPixelSize(4, 308);
		// Text sizes are read as pixels and passed to setTextSize as pixels. The text size
		// defaults are converted from sp, so the 15 default ends up as 15 sp.
		emptyTextSize = ta.getDimensionPixelSize(5, spToPx(15));
		emptySubTextSize = ta.getDimensionPixelSize(6, spToPx(14));
		emptyTextColor = ta.getColor(7, getResources()
						.getColor(R.color.progress_state_text));
		emptySubTextColor = ta.getColor(8, getResources()
						.getColor(R.color.progress_state_text));
		emptyBackgroundColor = ta.getColor(9, 0);
		errorImageWidth = ta.getDimensionPixelSize(10, 308);
		errorImageHeight = ta.getDimensionPixelSize(11, 308);
		errorTextSize = ta.getDimensionPixelSize(12, spToPx(15));
		errorSubTextSize = ta.getDimensionPixelSize(13, spToPx(14));
		errorTextColor = ta.getColor(14, getResources()
						.getColor(R.color.progress_state_text));
		errorSubTextColor = ta.getColor(15, getResources()
						.getColor(R.color.progress_state_text));
		errorButtonTextColor = ta.getColor(16, getResources()
						.getColor(R.color.progress_error_button_text));
		errorBackgroundColor = ta.getColor(17, 0);

		ta.recycle();
		// Captured at construction only, so a background set later is replaced whenever a coloured
		// state is hidden.
		background = getBackground();
	}

	private int spToPx(int sp) {
		// applyDimension scales sp by the display's scaled density, which includes the user's font
		// scale; for example, 15 sp at a scaled density of 2.0 gives 30.0, rounded to 30 px.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				getResources().getDisplayMetrics()));
	}

	/**
	 * Shows the given state using an image drawable.
	 * 
	 * @param imageDrawable
	 *            Image drawable
	 * @param title
	 *            Title text
	 * @param subtitle
	 *            Subtitle text
	 * @param excludedIds
	 *            Views to exclude
	 */
	private void showStateWithDrawable(String type, Drawable imageDrawable,
			String title, String subtitle, String buttontext,
			View.OnClickListener listener, List<Integer> excludedIds,
			boolean isMessageShow, String message) {
		// Takes a Drawable rather than a resource id; showLoading and showContent come through
		// here with a null image and texts, which those two cases never read.
		currentType = type;
		// The type strings are final fields initialised with literals, so they are constant
		// expressions and can serve as case labels.
		switch (type) {
			case contentType:
				// Content: every overlay is hidden and the recorded children come back, except
				// those in excludedIds.
				hideLoading();
				hideEmpty();
				hideError();
				setOtherViewsVisibility(true, excludedIds);
				break;
			case loadingType:
				// The other overlays are hidden before the new one is inflated, because hiding
				// restores the saved background and would otherwise overwrite the colour the new
				// overlay has just set.
				hideEmpty();
				hideError();
				inflateLoading();
				setOtherViewsVisibility(false, excludedIds);
				break;
			case emptyType:
				hideLoading();
				hideError();
				inflateEmpty();
				emptyImage.setImageDrawable(imageDrawable);
				emptyTitle.setText(title);
				emptySubtitle.setText(subtitle);
				setOtherViewsVisibility(false, excludedIds);
				break;
			case errorType:
				hideLoading();
				hideEmpty();
				inflateError();
				errorImage.setImageDrawable(imageDrawable);
				errorTitle.setText(title);
				errorSubtitle.setText(subtitle);
				errorButton.setText(buttontext);
				errorButton.setOnClickListener(listener);
				setOtherViewsVisibility(false, excludedIds);
				break;
			// An unknown type only updates currentType; nothing is shown or hidden.
			default:
				break;
		}
	}

	/**
	 * Shows the given state using an image resource.
	 * 
	 * @param imageDrawable
	 *            Image drawable
	 * @param title
	 *            Title text
	 * @param subtitle
	 *            Subtitle text
	 * @param excludedIds
	 *            Views to exclude
	 */
	private void showState(String type, int imageDrawable, String title,
			String subtitle, String buttontext,
			View.OnClickListener listener, List<Integer> excludedIds,
			boolean isMessageShow, String message) {
		// Same flow as showStateWithDrawable, but images come from a resource id and the empty
		// state also drives the extra message line.
		currentType = type;
		switch (type) {
			case contentType:
				hideLoading();
				hideEmpty();
				hideError();
				setOtherViewsVisibility(true, excludedIds);
				break;
			case loadingType:
				hideEmpty();
				hideError();
				inflateLoading();
				setOtherViewsVisibility(false, excludedIds);
				break;
			case emptyType:
				hideLoading();
				hideError();
				inflateEmpty();
				// The flag decides visibility while the text is set either way, so a hidden
				// message still keeps the latest text.
				if (isMessageShow) {
					emptyMessage.setVisibility(VISIBLE);
				} else {
					emptyMessage.setVisibility(GONE);
				}
				emptyMessage.setText(message);
				emptyImage.setImageResource(imageDrawable);
				emptyTitle.setText(title);
				emptySubtitle.setText(subtitle);
				setOtherViewsVisibility(false, excludedIds);
				break;
			case errorType:
				hideLoading();
				hideEmpty();
				inflateError();
				errorImage.setImageResource(imageDrawable);
				errorTitle.setText(title);
				errorSubtitle.setText(subtitle);
				errorButton.setText(buttontext);
				errorButton.setOnClickListener(listener);
				setOtherViewsVisibility(false, excludedIds);
				break;
			default:
				break;
		}

	}

	/**
	 * Loops through each of the views and sets their visibility.
	 * 
	 * @param visible
	 *            Visibility state
	 * @param excludedIds
	 *            Views to exclude
	 */
	private void setOtherViewsVisibility(boolean visible, List<Integer> excludedIds) {

		// excludedIds must not be null; the public show methods all pass an empty list, so every
		// recorded child changes. The int id is boxed for the lookup, and a child without an id
		// compares as View.NO_ID.
		for (View c : views) {
			if (!excludedIds.contains(c.getId())) {
				// GONE rather than INVISIBLE, so hidden content also gives up its layout space.
				c.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		}

	}

	/**
	 * Inflates the loading state.
	 */
	private void inflateLoading() {
		// The overlay is built on first use and reused afterwards. Later calls only make it
		// visible again, so sizes are applied only once.
		if (loadingLayout == null) {
			// Inflated without a parent, so the layout root's own layout params are ignored; the
			// params built below decide its size.
			inflatedView = inflater.inflate(R.layout.progress_loading_view, null);
			loadingLayout = (RelativeLayout) inflatedView
					.findViewById(R.id.loadingLayout);
			// The tag must be set before addView, because the addView override uses it to keep the
			// overlay out of the content list; without it the overlay would be hidden together
			// with the content.
			loadingLayout.setTag("ProgressActivity.TAG_LOADING");
			loadingProgressBar = (ProgressBar) inflatedView
					.findViewById(R.id.progressbar);
			loadingProgressBar.getLayoutParams().width = loadingWidth;
			loadingProgressBar.getLayoutParams().height = loadingHeight;
			loadingProgressBar.requestLayout();
			// The progress bar is sized but kept gone; the wave view started here is what shows
			// while loading.
			loadingProgressBar.setVisibility(View.GONE);
			loadingWaveView = (LoadingWaveView) inflatedView
					.findViewById(R.id.load_wave_view);
			loadingWaveView.start();

			layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			this.addView(loadingLayout, layoutParams);
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
		}

		// Check for loading color. hideLoading restores the saved background, so it is applied
		// on every call.
		if (loadingBackgroundColor != 0) {
			setBackgroundColor(loadingBackgroundColor);
		}
	}

	/**
	 * Inflates the empty state.
	 */
	public void inflateEmpty() {
		// Public, but unlike showEmpty it neither hides the other overlays or the content nor
		// updates currentType; it only builds or reveals the empty overlay and its background.
		if (emptyLayout == null) {
			inflatedView = inflater.inflate(R.layout.progress_empty_view, null);
			emptyMessage = (TextView) inflatedView
					.findViewById(R.id.emptyMessage);
			emptyLayout = (RelativeLayout) inflatedView
					.findViewById(R.id.emptyLayout);
			emptyLayout.setTag("ProgressActivity.TAG_EMPTY");
			emptyImage = (ImageView) inflatedView.findViewById(R.id.emptyImage);
			emptyTitle = (TextView) inflatedView.findViewById(R.id.emptyTitle);
			emptySubtitle = (TextView) inflatedView
					.findViewById(R.id.emptySubtitle);
			emptyImage.getLayoutParams().width = emptyImageWidth;
			emptyImage.getLayoutParams().height = emptyImageHeight;
			emptyImage.requestLayout();
			emptyTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyTextSize);
			emptySubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, emptySubTextSize);
			emptyTitle.setTextColor(emptyTextColor);
			emptySubtitle.setTextColor(emptySubTextColor);

			layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			this.addView(emptyLayout, layoutParams);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
		}

		// Check for empty background color
		if (emptyBackgroundColor != 0) {
			setBackgroundColor(emptyBackgroundColor);
		}
	}

	public TextView getEmptyMessage() {
		// Null until the empty overlay has been inflated once.
		return emptyMessage;
	}

	/**
	 * Inflates the error state.
	 */
	private void inflateError() {
		if (errorLayout == null) {
			inflatedView = inflater.inflate(R.layout.progress_error_view, null);
			errorLayout = (RelativeLayout) inflatedView
					.findViewById(R.id.errorLayout);
			errorLayout.setTag("ProgressActivity.TAG_ERROR");
			errorImage = (ImageView) inflatedView.findViewById(R.id.errorImage);
			errorTitle = (TextView) inflatedView.findViewById(R.id.errorTitle);
			errorSubtitle = (TextView) inflatedView
					.findViewById(R.id.errorSubtitle);
			errorButton = (Button) inflatedView.findViewById(R.id.errorButton);
			errorImage.getLayoutParams().width = errorImageWidth;
			errorImage.getLayoutParams().height = errorImageHeight;
			errorImage.requestLayout();
			errorTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorTextSize);
			errorSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorSubTextSize);
			errorTitle.setTextColor(errorTextColor);
			errorSubtitle.setTextColor(errorSubTextColor);
			errorButton.setTextColor(errorButtonTextColor);

			layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			this.addView(errorLayout, layoutParams);
		} else {
			errorLayout.setVisibility(View.VISIBLE);
		}

		// Check for error background color
		if (errorBackgroundColor != 0) {
			setBackgroundColor(errorBackgroundColor);
		}
	}

	/**
	 * Hides the loading state.
	 */
	private void hideLoading() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.GONE);
			// The background is restored only if this state set its own colour, so a state without
			// one leaves the current background alone.
			if (loadingBackgroundColor != 0) {
				setBackgroundDrawable(background);
			}
		}
	}

	/**
	 * Hides the empty state.
	 */
	private void hideEmpty() {
		if (emptyLayout != null) {
			emptyLayout.setVisibility(View.GONE);
			if (emptyBackgroundColor != 0) {
				setBackgroundDrawable(background);
			}
		}
	}

	/**
	 * Hides the error state.
	 */
	private void hideError() {
		if (errorLayout != null) {
			errorLayout.setVisibility(View.GONE);
			if (errorBackgroundColor != 0) {
				setBackgroundDrawable(background);
			}
		}
	}

	/**
	 * Shows the loading state.
	 */
	public void showLoading() {
		// An empty exclusion list means every recorded content child is hidden while loading.
		showStateWithDrawable(loadingType, null, null, null, null, null, Collections.<Integer> emptyList(),
				false, "");
	}

	/**
	 * Shows the content state.
	 */
	public void showContent() {
		showStateWithDrawable(contentType, null, null, null, null, null, Collections.<Integer> emptyList(),
				false, "");
	}

	/**
	 * Shows the empty state.
	 * 
	 * @param imageDrawable
	 *            Image drawable
	 * @param title
	 *            Title text
	 * @param subtitle
	 *            Subtitle text
	 */
	public void showEmpty(int imageDrawable, String title, String subtitle,
			boolean isMessageShow, String message) {
		// imageDrawable is a drawable resource id; the button text and listener are passed as null
		// because only the error state reads them.
		showState(emptyType, imageDrawable, title, subtitle, null, null,
				Collections.<Integer> emptyList(), isMessageShow, message);
	}

	/**
	 * Shows the error state.
	 * 
	 * @param imageDrawable
	 *            Image drawable
	 * @param title
	 *            Title text
	 * @param subtitle
	 *            Subtitle text
	 */
	public void showError(int imageDrawable, String title, String subtitle,
			String buttonText, View.OnClickListener listener) {
		showState(errorType, imageDrawable, title, subtitle, buttonText,
				listener, Collections.<Integer> emptyList(), false, "");
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		// ViewGroup's other addView overloads and layout inflation all end in this form, so
		// children declared in XML are recorded as content. Only the three overlay tags are
		// filtered out; a child with any other tag, or none, counts as content.
		if (child.getTag() == null
				|| !(child.getTag().equals("ProgressActivity.TAG_LOADING") || child
						.getTag().equals("ProgressActivity.TAG_EMPTY") || child.getTag().equals("ProgressActivity.TAG_ERROR"))){
			views.add(child);
		}
	}

	public boolean isErrorState() {
		// True only while error is the last state shown; the state starts as content.
		if (currentType.equals(errorType)) {
			return true;
		} else {
			return false;
		}
	}

}
