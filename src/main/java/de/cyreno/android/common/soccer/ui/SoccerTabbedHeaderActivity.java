package de.cyreno.android.common.soccer.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.cyreno.android.common.app.BaseActivity;

/**
 * A soccer detail screen (layout activity_soccer_tabbed_header): toolbar, a header view and tabs
 * over a pager. The generated subclass sets the views, then calls setupToolbar,
 * setHeaderView(headerContainer) and setupTabs in this order.
 */
public abstract class SoccerTabbedHeaderActivity extends BaseActivity {

	protected Toolbar toolbar;
	/**
	 * The screen's CoordinatorLayout; views with bottom gravity (the comment input) may go here.
	 */
	protected ViewGroup root;
	protected ViewGroup headerContainer;
	protected TabLayout tabs;
	protected ViewPager viewPager;

	protected void setupToolbar() {
		// toolbar must be bound first. After setSupportActionBar the action bar is not null.
		setSupportActionBar(toolbar);
		//noinspection ConstantConditions
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * @param root the container to inflate the header into (attached)
	 */
	protected abstract void setHeaderView(@NonNull ViewGroup root);

	protected void setupTabs() {
		// Only the visible page is resumed. The other pages stay started.
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
			@NonNull
			@Override
			public Fragment getItem(int position) {
				// Called only for positions the fragment manager holds no fragment for. Pages
				// restored after recreation skip this call.
				return getPageFragment(position);
			}

			@Override
			public int getCount() {
				return getPageCount();
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return SoccerTabbedHeaderActivity.this.getPageTitle(position);
			}
		});
		// The tab titles come from the adapter's getPageTitle, so the adapter must be set first.
		tabs.setupWithViewPager(viewPager);
	}

	protected abstract int getPageCount();

	protected abstract CharSequence getPageTitle(int position);

	@NonNull
	protected abstract Fragment getPageFragment(int position);
}
