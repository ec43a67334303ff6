/*
 * Ad view bound to one placement id, taken either from the feedadPlacementId XML attribute or from
 * the programmatic constructor. The XML constructors pass their style arguments to readAttributes,
 * which also applies an optional shutter drawable and the loading-indicator flag. Every
 * constructor throws IllegalArgumentException when FeedAd.validatePlacementId refuses the id.
 */
package com.zalnenor.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.core.view.VideoAdView;

/**
 * An {@link android.view.View} that displays ads for a placement.
 */
public final class FeedAdView extends VideoAdView {

	/**
	 * Set only during construction; the class offers no setter for it.
	 */
	private String placementId;

	public FeedAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs, 0, 0);
	}

	public FeedAdView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs, defStyleAttr, 0);
	}

	/**
	 * The four-argument View constructor exists only from API 21, hence the TargetApi annotation.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public FeedAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		readAttributes(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Creates a new {@link FeedAdView} control.
	 *
	 * @param context   a context to use for the view
	 * @param placementId the placement ID for the ad
	 */
	public FeedAdView(Context context, @NonNull String placementId) {
		super(context);
		if (!FeedAd.validatePlacementId(placementId)) {
			throw new IllegalArgumentException("the placement id is not valid: " + placementId);
		}
		this.placementId = placementId;
	}

	private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		final TypedArray array = context.getTheme()
				.obtainStyledAttributes(attrs,
										R.styleable.FeedAdView,
										defStyleAttr,
										defStyleRes);
		// The finally block recycles the TypedArray even if a read throws, and it does so before
		// validation runs.
		try {
			placementId = array.getString(R.styleable.FeedAdView_feedadPlacementId);

			Drawable shutterDrawable = array.getDrawable(R.styleable.FeedAdView_feedadShutterDrawable);
			if (shutterDrawable != null) {
				setShutterDrawable(shutterDrawable);
			}

			// The loading indicator is shown by default when the attribute is absent.
			setShowLoadingIndicator(array.getBoolean(R.styleable.FeedAdView_feedadShowLoadingIndicator, true));
		} finally {
			array.recycle();
		}

		// A missing attribute leaves placementId null, which fails validation and throws.
		if (!FeedAd.validatePlacementId(placementId)) {
			throw new IllegalArgumentException("the placement id is not valid: " + placementId);
		}
	}

	@Override
	@NonNull
	public String getPlacementId() {
		return placementId;
	}

	@Override
	public void setShutterDrawable(@Nullable Drawable shutterDrawable) {
		super.setShutterDrawable(shutterDrawable);
	}
}
