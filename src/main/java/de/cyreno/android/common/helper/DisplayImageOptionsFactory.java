/*
 * Builds Universal Image Loader display options that share disk and memory caching and a view
 * reset before loading. On top of that base builder it adds either a 250 ms fade-in or rounded
 * corners.
 */
package de.cyreno.android.common.helper;

import android.content.res.Resources;
import android.util.TypedValue;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Factory for getting {@link DisplayImageOptions}.
 */
public class DisplayImageOptionsFactory
{
	public DisplayImageOptions createDefault()
	{
		DisplayImageOptions.Builder builder = basicOptions();
		// The flags select fading for network and disk loads but not memory-cache loads.
		builder.displayer(new FadeInBitmapDisplayer(250, true, true, false));
		return builder.build();
	}

	public DisplayImageOptions createRounded(int dp)
	{
		// convert dp to pixels
		final int pixels = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));

		DisplayImageOptions.Builder builder = basicOptions();
		builder.displayer(new RoundedBitmapDisplayer(pixels));
		return builder.build();
	}

	public DisplayImageOptions.Builder basicOptions()
	{
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheOnDisk(true);
		builder.cacheInMemory(true);
		builder.resetViewBeforeLoading(true);
		return builder;
	}
}
