/*
 * Shows a competition's group tables as one vertical list backed by CompetitionGroupAdapter, with
 * an ads manager placing ad rows into it. doInitViews creates the adapter and hands it to the ads
 * manager. displayData fills the adapter and then calls needsAds, and the start, resume and stop
 * callbacks are forwarded to the ads manager.
 */
package de.cyreno.android.common.soccer.competitions;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager;
import de.cyreno.android.common.ui.activities.ToolbarTitleSetter;
import de.cyreno.android.common.ui.util.DimensionConverter;
import de.cyreno.android.common.ui.util.item_decorators.SpacingDecoration;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class CompetitionGroupsFragment extends CompetitionTeamsFragment implements ToolbarTitleSetter {
	
	@ViewById
	RecyclerView list;
	
	private CompetitionGroupAdapter adapter;
	
	@Bean
	AMLAdsManager adsManager;
	
	@AfterInject
	protected void setupAdsManager() {
		// The interval supplier always yields 3.
		adsManager.setAdIntervalSupplier(() -> 3);
	}
	
	@Override
	protected void doInitViews() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
		                                                            LinearLayoutManager.VERTICAL,
		                                                            false);
		list.setLayoutManager(layoutManager);
		list.addItemDecoration(new AdSpacingDecoration());
		// With clipping turned off, the last rows can scroll into the 32 dp bottom padding instead
		// of being cut off at its edge.
		list.setClipToPadding(false);
		list.setPadding(0, 0, 0, DimensionConverter.dpToPx(32));
		adapter = new CompetitionGroupAdapter();
		list.setAdapter(adapter);
		
		adsManager.setAdsAdapter(adapter);
	}
	
	
	@Override
	public void clearUi() {
		// Relies on doInitViews having already created the adapter.
		adapter.clearItems();
	}
	
	@Override
	public void displayData() {
		adapter.setData(competition, teams);
		// Called after setData, so the adapter already holds the new rows when the ads manager
		// acts.
		adsManager.needsAds();
	}
	
	
	@Override
	public String getToolbarTitle(Context context) {
		return context.getString(R.string.lbl_soccer_groups);
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		adsManager.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		adsManager.onResume();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		adsManager.onStop();
	}
	
	
	private class AdSpacingDecoration extends SpacingDecoration {
		
		AdSpacingDecoration() {
			super(LinearLayoutManager.VERTICAL, DimensionConverter.dpToPx(1));
		}
		
		@Override
		public void getItemOffsets(Rect outRect,
		                           View view,
		                           RecyclerView parent,
		                           RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			
			// Ad Rows have a top margin
			int adapterPosition = parent.getChildAdapterPosition(view);
			// Position 0 and RecyclerView.NO_POSITION (-1) are excluded, and the count check skips
			// stale positions. Only ad rows get the extra 16 dp top offset, on top of the offsets
			// set by super.
			@SuppressWarnings("ConstantConditions")
			boolean displayMargin = (adapterPosition > 0)
			                        && (adapterPosition < adapter.getItemCount())
			                        && (adapter.getItem(adapterPosition) instanceof CompetitionGroupAdapter.AdItem);
			if (displayMargin) {
				outRect.top = DimensionConverter.dpToPx(16);
			}
		}
	}
}
