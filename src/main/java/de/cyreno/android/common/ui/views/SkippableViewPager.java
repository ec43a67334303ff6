package de.cyreno.android.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link ViewPager} extension that supports skipping to arbitrary indices.
 */
public class SkippableViewPager extends ViewPager
{
	private DataAdapter dataAdapter;
	private ViewAdapter viewAdapter;
	
	/**
	 * A ring of cached holders, indexed by view position modulo the cache size (5 with the default
	 * limit of 2).
	 */
	private ViewHolder[] viewHolders; // Available ViewHolders cached as needed
	private int[] viewHolderPositions; // Positions for cached ViewHolders
	
	private PageChangeListener changeListener = new PageChangeListener();
	/**
	 * Set while a long jump has already rebound the target pages, so that the next onPageSelected
	 * does not step dataIndex again.
	 */
	private boolean skipRebind = false; // A temporary skip rebinding on page change, set when moving pages
	private int dataIndex = 0;
	private int lastViewPosition = 0;
	
	
	public SkippableViewPager(Context context)
	{
		super(context);
		init();
	}
	
	public SkippableViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	
	/**
	 * Should be called on creation, e.g. from constructor - can also be overridden,
	 * but should call this as well (to initialize the properties accordingly)
	 */
	protected void init()
	{
		// The limit of 2 keeps 5 pages alive (current plus 2 each side); the arrays below are
		// sized for exactly 5.
		setOffscreenPageLimit(2);
		
		// Keep 5 pages cached at a time - positions of these set from view position
		viewHolders = new ViewHolder[5];
		viewHolderPositions = new int[5];
	}
	
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		
		addOnPageChangeListener(changeListener);
	}
	
	@Override
	protected void onDetachedFromWindow()
	{
		removeOnPageChangeListener(changeListener);
		
		super.onDetachedFromWindow();
	}
	
	/**
	 * Set the data adapter for generating ViewHolder primitives - use this instead of
	 * the regular ViewPager#setAdapter() as that one will not work with the pager.
	 * @param dataAdapter The DataAdapter (only one at a time will work)
	 * @param dataIndex The data index to start with
	 */
	public void setDataAdapter(DataAdapter dataAdapter, int dataIndex)
	{
		this.dataAdapter = dataAdapter;
		this.dataIndex = dataIndex;
		viewAdapter = new ViewAdapter();
		setAdapter(viewAdapter);
		// Arbitrarily set the initial view position to 5000 (middle of 10000)
		recalculateCacheIndices(5000);
		lastViewPosition = 5000;
		super.setCurrentItem(5000, false);
	}
	
	@Override
	public void setCurrentItem(int item)
	{
		// Defaults to smooth scroll
		setCurrentItem(item, true);
	}
	
	/**
	 * Navigate to an arbitrary data index.
	 * @param item A data index
	 * @param smoothScroll If false, skip to the page - otherwise use a smooth scroll
	 */
	@Override
	public void setCurrentItem(int item, boolean smoothScroll)
	{
		item = dataAdapter.validateDataIndex(item);
		if(item == dataIndex)
			return;
		
		// Only distances of 0, 1 or more matter here; at 1 an ordinary smooth scroll steps
		// dataIndex through onPageSelected.
		int delta = Math.abs(item - dataIndex);
		if(!smoothScroll) // Skip to the data index directly
			setDataIndex(item);
		else
		{
			int newViewIndex;
			
			if(delta == 1) // Moving to an adjacent view so no need to rebind
				super.setCurrentItem(getCurrentItem() + (item - dataIndex), true);
			else
			{ // Move 1 view over and rebind the two views not visible but in cache
				if(item > dataIndex) // Case for moving forward
				{ // Move a page ahead
					newViewIndex = getCurrentItem() + 1;
					// Re-bind the next two pages to the target data
					rebindView(3, item, newViewIndex);
					rebindView(4, item + 1, newViewIndex);
				}
				else
				{ // Move a page back
					newViewIndex = getCurrentItem() - 1;
					// Re-bind the previous two pages to the target data
					rebindView(1, item, newViewIndex);
					rebindView(0, item - 1, newViewIndex);
				}
				skipRebind = true; // Skip rebinding since the current page is being de-synced
				dataIndex = item;
				
				super.setCurrentItem(newViewIndex, true);
			}
		}
	}
	
	/**
	 * Rebinds a particular view with particular data index and position.
	 * @param holderIndex The index for the cached ViewHolder
	 * @param dataIndex Data index to insert into the ViewHolder
	 * @param position Position to insert into the ViewHolder
	 */
	private void rebindView(int holderIndex, int dataIndex, int position)
	{
		// viewHolderPositions maps the slots 0..4 around the current page to indices in the cache
		// ring.
		ViewHolder holder = viewHolders[viewHolderPositions[holderIndex]];
		
		if(holder != null)
			dataAdapter.onBindViewHolder(holder, dataIndex, position);
	}
	
	
	/**
	 * Sets the data index and rebinds the cached views around the current position.
	 * @param newIndex The new data index
	 */
	public void setDataIndex(int newIndex)
	{
		dataIndex = dataAdapter.validateDataIndex(newIndex);
		
		// Rebind the cached range around the current position, except the final one
		int cacheCount = getViewCacheCount();
		
		// Example: with 5 cached pages the offsets run from -2 to 1, so the page at +2 is not
		// rebound.
		for(int offsetSkip = -(cacheCount / 2); offsetSkip <= ((cacheCount / 2) - 1); offsetSkip++)
		{
			int offsetDataIndex = dataIndex + offsetSkip; // Offset the data and position accordingly
			int offsetPosition = getCurrentItem() + offsetSkip;
			
			// The holder is looked up by ring index, so it is whatever holder currently occupies
			// that slot.
			ViewHolder holder = viewAdapter.getViewHolder(offsetPosition);
			
			if(holder != null) // not created yet
				dataAdapter.onBindViewHolder(holder, offsetDataIndex, offsetPosition);
		}
	}
	
	
	/**
	 * @return The current generic data index
	 */
	public int getDataIndex()
	{
		return dataIndex;
	}
	
	/**
	 * @return Current number of ViewHolders to cache
	 */
	private int getViewCacheCount()
	{
		// Example: the default limit of 2 gives 1 + 2*2 = 5.
		return 1 + 2 * getOffscreenPageLimit();
	}
	
	protected ViewHolder getItemViewHolder(int position)
	{
		return viewAdapter.getViewHolder(position);
	}
	
	
	/**
	 * Recalculates ViewHolder indices - do this on page change or performing one from
	 * a setCurrentItem() call to make sure the indices used to grab cached ViewHolders
	 * stays up to date.
	 * @param position Current position for the view pager
	 */
	private void recalculateCacheIndices(int position)
	{
		int numViewsCached = getViewCacheCount();
		
		if(numViewsCached > 3)
		{ // 5 ViewHolders on default limit of 2 pages
			// Positions stay near 5000 and far above 2, so the remainder here never goes negative.
			viewHolderPositions[0] = (position - 2) % numViewsCached;
			viewHolderPositions[4] = (position + 2) % numViewsCached;
		}
		
		viewHolderPositions[1] = (position - 1) % numViewsCached;
		viewHolderPositions[2] = position % numViewsCached;
		viewHolderPositions[3] = (position + 1) % numViewsCached;
	}
	
	/**
	 * Call this on rebound to prevent unnecessary rebind updates
	 */
	public void onRebound()
	{
		lastViewPosition = getCurrentItem();
	}
	
	
	
	public static abstract class ViewHolder
	{
		private final View view;
		
		protected ViewHolder(View view)
		{
			this.view = view;
		}
		
		public View getView()
		{
			return view;
		}
	}
	
	
	
	/**
	 * Meant to be a replacement for a typical RecyclerView.Adapter.
	 */
	public static abstract class DataAdapter
	{
		
		/** Method to create a new {@link ViewHolder}.
		 * @param container The container to use for contextual information (e.g. layout params).
		 * @return A newly created ViewHolder.
		 */
		public abstract ViewHolder createViewHolder(ViewGroup container);
		
		/** Method to bind the {@link ViewHolder} to the specified indices.
		 * @param dataIndex The data index of the view to bind.
		 * @param viewPosition The view position (not necessarily the index in the data set).
		 * @param viewHolder The {@link ViewHolder} to bind.
		 */
		public abstract void onBindViewHolder(ViewHolder viewHolder, int dataIndex, int viewPosition);
		
		/**
		 * Method to check whether the specified dataIndex is not out of bounds
		 * and adjusts it if necessary (e.g. to wrap it around).
		 */
		public abstract int validateDataIndex(int dataIndex);
	}
	
	
	
	private class ViewAdapter extends PagerAdapter
	{
		
		private List<View> removeViews;
		private List<View> addViews;
		
		
		@Override
		public final int getCount()
		{
			// The fixed count makes the pager look endless; the data index comes from the offset
			// to the current page, not from the position.
			return dataAdapter != null ? 10000 : 0;
		}
		
		
		/**
		 * Positions that differ by a multiple of the cache size share one holder.
		 */
		public ViewHolder getViewHolder(int viewPosition)
		{
			return viewHolders[viewPosition % getViewCacheCount()];
		}
		
		
		@Override
		public void startUpdate(ViewGroup container)
		{
			// Removed & added views are collected and applied together in finishUpdate()
			addViews = new ArrayList<>();
			removeViews = new ArrayList<>();
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int viewPosition)
		{
			int cacheIndex = viewPosition % getViewCacheCount();
			ViewHolder viewHolder = getViewHolder(viewPosition);
			
			if(viewHolder == null)
			{
				viewHolder = dataAdapter.createViewHolder(container);
				// A holder is created once per ring slot and then reused for every position
				// mapping to that slot.
				viewHolders[cacheIndex] = viewHolder;
			}
			
			int deltaCurrentItem = viewPosition - getCurrentItem();
			// Data index = current data index + the page's distance from the current page, wrapped
			// by validateDataIndex.
			int dataIndex = SkippableViewPager.this.dataIndex + deltaCurrentItem;
			
			dataIndex = dataAdapter.validateDataIndex(dataIndex);
			
			dataAdapter.onBindViewHolder(viewHolder, dataIndex, viewPosition);
			
			View view = viewHolder.getView();
			
			addViews.add(view);
			
			return view;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// Views are removed only in finishUpdate. A reused holder's view may be both removed
			// and added again in one update.
			removeViews.add((View)object);
		}
		
		@Override
		public void finishUpdate(ViewGroup container)
		{
			for(View view : removeViews)
				container.removeView(view);
			
			for(View view : addViews)
				container.addView(view);
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}
	}
	
	
	private class PageChangeListener implements ViewPager.OnPageChangeListener
	{
		
		private boolean didChangePage = false;
		
		/**
		 * Rebind the cached views once scrolling has settled after a page change
		 */
		@Override
		public void onPageScrollStateChanged(int state)
		{
			if(state == SCROLL_STATE_IDLE && didChangePage)
			{
				didChangePage = false;
				skipRebind = false;
				// After scrolling settles, the pages around the current one are rebound, so long
				// jumps and skipped rebinds end up consistent.
				setDataIndex(dataIndex);
			}
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) { }
		
		/**
		 * Sync the data position with the view position on page change, which should
		 * increment/decrement the data index by 1 depending on page movement direction
		 */
		@Override
		public void onPageSelected(int position)
		{
			recalculateCacheIndices(position);
			didChangePage = true;
			
			if(!skipRebind)
			{
				int delta = 0;
				
				// Only the direction is used: one page change moves dataIndex by exactly one.
				if(position > lastViewPosition)
					delta = +1;
				else if(position < lastViewPosition)
					delta = -1;
				
				int newDataIndex = dataIndex + delta;
				newDataIndex = dataAdapter.validateDataIndex(newDataIndex);
				dataIndex = newDataIndex;
			}
			
			lastViewPosition = position;
		}
		
	}
}
