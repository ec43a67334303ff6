/*
 * Reuses page holders in a ViewPager. Destroyed pages go back into a pool, and new pages take a
 * holder from it before creating one. Each holder is bound for its position, and its root view is
 * added to the container.
 */
package de.cyreno.android.common.ui.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A PagerAdapter that keeps the view holders of destroyed pages and binds them again for new pages.
 */
public abstract class RecyclingViewPagerAdapter<B> extends PagerAdapter {

	private final Class<B> holderClass;
	private final Deque<B> pool = new ArrayDeque<>();

	public RecyclingViewPagerAdapter(Class<B> holderClass) {
		this.holderClass = holderClass;
	}

	public abstract View getRootView(@NonNull B holder);

	public abstract B onCreateViewHolder(@NonNull ViewGroup container);

	public abstract void onBindViewHolder(@NonNull B holder, int position);

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		// Pops the most recently destroyed holder if there is one. A reused holder must be fully
		// rebound, since it still shows its old page.
		B holder = pool.isEmpty() ? onCreateViewHolder(container) : pool.pop();
		onBindViewHolder(holder, position);
		container.addView(getRootView(holder));
		return holder;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		// Only holders returned by instantiateItem arrive here; cast fails for anything else.
		B holder = holderClass.cast(object);
		container.removeView(getRootView(holder));
		pool.push(holder);
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		// ViewPager matches its child views to pages with this test.
		return holderClass.isInstance(object) && getRootView(holderClass.cast(object)) == view;
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		// pages are rebound from the data on every notifyDataSetChanged
		return POSITION_NONE;
	}
}
