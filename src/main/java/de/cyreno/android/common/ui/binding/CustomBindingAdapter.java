/*
 * Data binding adapters that map custom and android: layout attributes onto views. Image
 * attributes go through the Universal Image Loader singleton, date attributes become text via
 * DateUtil, and the rest set visibility, shadows, error text, click handlers or the child a
 * ViewAnimator shows. Every URL-based image adapter funnels into loadImageInternal, which for
 * CENTER and CENTER_INSIDE views resizes each decoded bitmap by screen density before display;
 * other scale types load the image unchanged. Apart from the loader singleton, the only shared
 * state is the static time formatter.
 */
package de.cyreno.android.common.ui.binding;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.common.R;
import de.cyreno.android.common.app.BaseApplication;
import de.cyreno.android.common.helper.DateUtil;
import de.cyreno.android.common.helper.DisplayImageOptionsFactory;
import de.cyreno.android.common.helper.images.ImageUtil;
import de.cyreno.android.common.helper.images.ImageUtil_;
import de.cyreno.android.common.livetv.ui.views.BroadcastProgressView;
import de.cyreno.android.common.ui.util.DimensionConverter;
import de.cyreno.android.common.ui.util.TintedImageLoadingListener;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

public class CustomBindingAdapter {

	/**
	 * Built once when the class loads and shared by timeIntervalText for both ends of an interval,
	 * so the pattern is fixed to 24-hour hours and minutes.
	 */
	private static DateTimeFormatter timeFormatter = DateUtil.getLocalFormatter("HH:mm");

	/**
	 * Chooses the load path from the view's scale type. CENTER never resizes the bitmap and
	 * CENTER_INSIDE only shrinks it, so for these the bitmap itself is scaled by device density
	 * divided by inputScale. For example, density 3.0 with inputScale 2 scales by 1.5, while
	 * inputScale 1 scales by the full 3.0. A null listener is passed straight to the loader.
	 */
	private static void loadImageInternal(final ImageView imageView, final String url, final int inputScale, @Nullable final ImageLoadingListener listener) {
		switch (imageView.getScaleType()) {
			case CENTER_INSIDE:
			case CENTER:
				// The int inputScale is promoted to float, so the factor keeps its fraction.
				final float scale = Resources.getSystem().getDisplayMetrics().density / inputScale;
				final ImageUtil imageUtil = ImageUtil_.getInstance_(imageView.getContext().getApplicationContext());
				final DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptionsFactory().basicOptions();

				// Scaling happens in the loader's pre-processing step, so the view receives the
				// already resized bitmap.
				optionsBuilder.preProcessor(bitmap -> imageUtil.scale(bitmap, scale));
				final DisplayImageOptions options = optionsBuilder.build();
				
				ImageLoader.getInstance().displayImage(url, imageView, options, listener);
				break;
			// Other scale types let the ImageView fit the bitmap itself, so the loader's default
			// options are used.
			default: ImageLoader.getInstance().displayImage(url, imageView, listener);
		}
	}

	// ########### Image notations ###########

	@BindingAdapter("imageUrl")
	public static void loadImage(final ImageView imageView, final String imageUrl) {
		// inputScale 1 treats the source as one pixel per dp, so on a CENTER view it is scaled by
		// the full density.
		loadImageInternal(imageView, imageUrl, 1, null);
	}

	@BindingAdapter({"imageUrl", "inputScale"})
	public static void loadImage(final ImageView imageView, final String imageUrl, final int inputScale) {
		loadImageInternal(imageView, imageUrl, inputScale, null);
	}

	@BindingAdapter({"imageUrl", "inputScale", "fallbackDrawable"})
	public static void loadImage(final ImageView imageView, final String imageUrl, final int inputScale, final Drawable fallbackDrawable) {
		// A null or empty URL shows the fallback drawable without asking the loader; a null
		// fallback clears the image.
		if (TextUtils.isEmpty(imageUrl))
			imageView.setImageDrawable(fallbackDrawable);
		else {
			loadImageInternal(imageView, imageUrl, inputScale, null);
		}
	}

	@BindingAdapter({"imageUrl", "inputScale", "fallbackImageUrl", "fallbackImageTint", "fallbackInputScale"})
	public static void loadImage(final ImageView imageView, final String imageUrl, final int inputScale, final String fallbackImageUrl, @ColorInt final int fallbackImageTint, final int fallbackInputScale) {
		// Reset colorFilter, which might have been set through a fallback
		imageView.setColorFilter(null);

		// Only the fallback branch gets a tint, applied by TintedImageLoadingListener with the
		// fallback's own input scale; the filter cleared above keeps that tint off a later real
		// image.
		if (imageUrl == null || imageUrl.isEmpty()) {
			loadImageInternal(imageView, fallbackImageUrl, fallbackInputScale, new TintedImageLoadingListener(fallbackImageTint));
		} else {
			loadImageInternal(imageView, imageUrl, inputScale, null);
		}
	}

	/**
	 * Dispatches on the runtime type: an Integer is taken as a resource id, String and Uri go
	 * through the URL path with inputScale 1, Drawable and Bitmap are set directly, and null or
	 * any other type clears the image.
	 */
	@BindingAdapter("imageSrc")
	public static void loadImage(final ImageView imageView, final Object imageSrc) {
		if (imageSrc instanceof Integer) {
			imageView.setImageResource((Integer) imageSrc);
		} else if (imageSrc instanceof String) {
			loadImage(imageView, (String) imageSrc);
		} else if (imageSrc instanceof Uri) {
			loadImage(imageView, imageSrc.toString());
		} else if (imageSrc instanceof Drawable) {
			imageView.setImageDrawable((Drawable) imageSrc);
		} else if (imageSrc instanceof Bitmap) {
			imageView.setImageBitmap((Bitmap) imageSrc);
		} else {
			imageView.setImageDrawable(null);
		}
	}

	// ########### Custom notations ###########

	@BindingAdapter("broadcast")
	public static void setBroadcast(final BroadcastProgressView broadcastProgressView, final Broadcast broadcast) {
		broadcastProgressView.setBroadcast(broadcast);
	}

	/**
	 * Both ends must be present; if either is null the text is blanked rather than showing half an
	 * interval. R.string.time_interval gets start and end as its two format arguments.
	 */
	@BindingAdapter({"timeIntervalStart", "timeIntervalEnd"})
	public static void timeIntervalText(final TextView textView, final DateTime timeIntervalStart, final DateTime timeIntervalEnd) {
		if (timeIntervalStart != null && timeIntervalEnd != null) {
			textView.setText(textView.getContext().getString(R.string.time_interval,
					timeIntervalStart.toString(timeFormatter),
					timeIntervalEnd.toString(timeFormatter)));
		} else {
			textView.setText("");
		}
	}

	@BindingAdapter({"time", "timeFormat"})
	public static void setTimeFormat(final TextView textView, final DateTime time, final String timeFormat) {
		// Formatting, including what a null time gives, is left entirely to DateUtil.
		final String timeString = DateUtil.toLocalString(time, timeFormat);
		textView.setText(timeString);
	}

	/**
	 * Builds a day label followed by the time. getRelativeDayName supplies a relative name when it
	 * has one; otherwise the date is formatted with relativeDateFallback. The timeFormat part is
	 * appended with no separator, so any space must be inside one of the patterns.
	 */
	@BindingAdapter({"time", "timeFormat", "relativeDateFallback"})
	public static void setTimeFormat(final TextView textView, @Nullable final DateTime time, final String timeFormat, final String relativeDateFallback) {
		if (time == null) {
			// Goes through setText so the view is also hidden, unless it is an EditText.
			setText(textView, null);
			return;
		}
		String relativeDate = DateUtil.getRelativeDayName(textView.getContext(), time);
		if (relativeDate == null)
			relativeDate = DateUtil.toLocalString(time, relativeDateFallback);

		String dateTime;
		// A null or empty timeFormat leaves only the day part.
		if (!TextUtils.isEmpty(timeFormat))
			dateTime = relativeDate + DateUtil.toLocalString(time, timeFormat);
		else
			dateTime = relativeDate;
		textView.setText(dateTime);
	}

	@BindingAdapter({"visibleChild"})
	public static void setVisibleChild(final ViewAnimator viewAnimator, final int visibleChild) {
		// Switching only when the index differs keeps a rebind with the same value from re-running
		// the switch and its animations.
		if (viewAnimator.getDisplayedChild() != visibleChild)
			viewAnimator.setDisplayedChild(visibleChild);
	}

	// Note: shadowRadius=0 triggers the shadow not to be rendered
	@BindingAdapter({"shadowColor", "shadowDx", "shadowDy", "shadowRadius"})
	public static void setShadow(final TextView textView, @ColorInt final int shadowColor,
								 int shadowDx, int shadowDy, int shadowRadius) {
		// Radius and offsets arrive in dp and are converted to pixels, but a 0 radius is replaced
		// by a raw 1 pixel without conversion, so the shadow is still drawn with minimal blur.
		if (shadowRadius == 0)
			shadowRadius = 1;   // A value of 0 triggers the shadow to not be rendered
		else
			shadowRadius = DimensionConverter.dpToPx(shadowRadius);
		// The converted values are stored back into the int parameters, so the shadow layer gets
		// whole pixels.
		shadowDx = DimensionConverter.dpToPx(shadowDx);
		shadowDy = DimensionConverter.dpToPx(shadowDy);
		textView.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
	}

	@BindingAdapter("errorText")
	public static void setErrorText(final TextInputLayout textInputLayout, final String errorText) {
		// A null errorText clears the error shown by the layout.
		textInputLayout.setError(errorText);
	}

	/**
	 * Replaces the framework's android:text binding for bound TextViews, so setting text also
	 * drives visibility: null or empty gives GONE, anything else VISIBLE.
	 */
	@BindingAdapter("android:text")
	public static void setText(@NonNull final TextView textView, @Nullable final String value) {
		textView.setText(value);
		if (!(textView instanceof EditText)) // Never show/hide EditTexts, because they can also be used as forms
			textView.setVisibility(value != null && !value.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Used when floatFormat is set alongside android:text. The pattern is a String.format pattern,
	 * and the device locale picks the decimal separator, so 2.5 with "%.1f" gives "2,5" under a
	 * German locale.
	 */
	@BindingAdapter(value = {"android:text", "floatFormat"})
	public static void formatFloat(@NonNull final TextView textView, final float value, @NonNull final String floatformat) {
		textView.setText(String.format(Locale.getDefault(), floatformat, value));
	}

	@BindingAdapter("externalUrl")
	public static void externalUrl(final View clickable, final String extrenalUrl) {
		// With a null or empty URL no listener is set, and any earlier listener on the view stays
		// in place. On click, the navigation delegate is reached through the application object,
		// which must be a BaseApplication for the cast to succeed.
		if (!TextUtils.isEmpty(extrenalUrl))
			clickable.setOnClickListener(clickedView -> ((BaseApplication) clickedView.getContext()
					.getApplicationContext())
					.getNavigationDelegate()
					.openUrl(clickedView.getContext(), extrenalUrl));
	}

	/**
	 * Boolean form of android:visibility: false gives GONE rather than INVISIBLE, so the view
	 * takes no layout space.
	 */
	@BindingAdapter("android:visibility")
	public static void setVisibility(@NonNull final View view, final boolean visibility) {
		view.setVisibility(visibility ? View.VISIBLE : View.GONE);
	}

	@BindingAdapter("goneIfNull")
	public static void goneIfNUll(@NonNull View view, @Nullable Object o)
	{
		// Only null hides the view; an empty string or zero still counts as present.
		view.setVisibility(o == null ? View.GONE : View.VISIBLE);
	}

	/**
	 * Unlike setText, visibility here comes from the explicit value and does not depend on whether
	 * the text is empty.
	 */
	@BindingAdapter({"android:text", "android:visibility"})
	public static void setTextAndVisibility(@NonNull final TextView textView, @Nullable final String value, int visible) {
		textView.setText(value);
		textView.setVisibility(visible);
	}
}
