package de.cyreno.android.common.ui.util;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java8.util.function.Supplier;

/**
 * Reports how far the selected page of a ViewPager is moved while the pager scrolls.
 */
public class FollowPageOnPageChangeListener implements ViewPager.OnPageChangeListener {
	private final Supplier<Integer> pageWidth;
	@Nullable
	private OnFollowPageListener onFollowPageListener;
	/**
	 * -1 until a page is selected, so until then the left page is followed.
	 */
	private int followedPage = -1;

	public FollowPageOnPageChangeListener(Supplier<Integer> pageWidth) {
		this.pageWidth = pageWidth;
	}

	public void setOnFollowPageListener(@Nullable OnFollowPageListener onFollowPageListener) {
		this.onFollowPageListener = onFollowPageListener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (onFollowPageListener == null) {
			return;
		}
		// position is the left one of the two visible pages, moved left by positionOffsetPixels.
		if (followedPage == position + 1) {
			// The selected page is the right one: with width 1000 and 300 px scrolled, it sits 700
			// px right of its place.
			onFollowPageListener.onPositionChanged(followedPage, pageWidth.get() - positionOffsetPixels);
		} else {
			onFollowPageListener.onPositionChanged(position, -positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		followedPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
