/*
 * Shows the in-app purchase plans and products in a one-column list that several data sources
 * fill. When the view is created, it builds an adapter over the live TV data and routes the
 * adapter's click callbacks to navigation, purchase and sync handlers. It also observes active
 * plans, purchasable plans, unsynced purchases and login state. Each of the first three observers
 * clears the loading indicator and pushes its data into the adapter. Unsynced purchases are also
 * passed straight to the UI delegate for syncing. The dependency fields must be assigned and init
 * called before onViewCreated, which uses them without null checks.
 */
package de.cyreno.android.common.iap.ui.upgrades;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.IapProduct;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.FragmentRecyclerViewBinding;
import de.cyreno.android.common.iap.ui.detail.IapConsumableActivity_;
import de.cyreno.android.common.iap.v3.IapDataManager;
import de.cyreno.android.common.iap.v3.IapStoreDataManager;
import de.cyreno.android.common.iap.v3.IapUIDelegate;
import de.cyreno.android.common.iap.v3.PurchaseReceipt;
import de.cyreno.android.common.livetv.data.LiveTvData;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.PageViewEvent;
import de.cyreno.android.common.ui.activities.ToolbarTitleSetter;
import de.cyreno.android.common.ui.util.DimensionConverter;
import de.cyreno.android.common.ui.util.item_decorators.GridOffsetDecoration;
import de.cyreno.android.common.user.ActingUser;
import de.cyreno.android.common.user.ui.login.AuthActivity_;

import java.util.Collection;

public class IapProductPlansFragment extends Fragment implements ToolbarTitleSetter {
	ActingUser actingUser;
	IapUIDelegate iapUIDelegate;
	IapDataManager iapDataManager;
	IapStoreDataManager iapStoreDataManager;
	private FragmentRecyclerViewBinding binding;

	/**
	 * Binds the UI delegate to this fragment with a dialog-style configuration, so iapUIDelegate
	 * must already be assigned.
	 */
	void init() {
		iapUIDelegate.setup(this, new IapUIDelegate.ConfigBuilder()
				.buildDialogConfig());
	}

	LiveTvData liveTvData;

	@Override
	@Nullable
	public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
			@Nullable final Bundle savedInstanceState) {
		// Passes false for attachToParent because the fragment manager adds the returned root to
		// the container itself.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_view, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final IapProductPlanAdapter adapter = new IapProductPlanAdapter(this, liveTvData.getData());
		adapter.setOnPlanClickListener(this::onPlanSelected);
		adapter.setOnProductClickListener(this::onProductSelected);
		adapter.setOnSyncPurchasesClickListener(this::onPurchaseSyncRequested);
		adapter.setOnLoginCardClickListener(this::openLoginScreen);

		// A span count of 1 makes the grid behave as a vertical list while still giving
		// GridOffsetDecoration the grid manager it expects.
		final GridLayoutManager lama = new GridLayoutManager(view.getContext(), 1);
		binding.list.addItemDecoration(new GridOffsetDecoration(
				new GridOffsetDecoration.DefaultOffset(
						getResources().getDimensionPixelSize(R.dimen.card_horizontal_margin),
						DimensionConverter.dpToPx(8)),
				lama,
				true));

		binding.list.setLayoutManager(lama);
		binding.list.setAdapter(adapter);

		// With clipping off, the 8dp top and bottom padding set next only spaces the first and
		// last cards, and items scroll through it instead of being cut at the padding edge.
		binding.list.setClipToPadding(false);
		binding.list.setPadding(0, DimensionConverter.dpToPx(8), 0, DimensionConverter.dpToPx(8));

		// Observing with the fragment as owner delivers updates only while it is at least started,
		// so late data still reaches the adapter after a resume.
		iapDataManager.getActivePlans().getData().observe(this, plans -> {
			binding.loadingUi.setLoading(false);
			adapter.setActiveSubscriptionData(view.getContext(), plans);
		});

		iapStoreDataManager.getPurchasableProductPlans().observe(this, plans -> {
			binding.loadingUi.setLoading(false);
			adapter.setPurchasableProductData(view.getContext(), plans);
		});

		// Each emission both refreshes the adapter's pending-purchase card and starts a sync; null
		// or empty collections stop in syncPurchases.
		iapStoreDataManager.getUnsyncedProducts().observe(this, unsyncedPurchases -> {
			binding.loadingUi.setLoading(false);
			adapter.setUnsavedPurchasesData(unsyncedPurchases);
			syncPurchases(unsyncedPurchases);
		});

		actingUser.getLoginState().observe(this, adapter::setLoginState);

		// Scroll back to the top when items are inserted at or above the first visible item
		adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onItemRangeInserted(final int positionStart, final int itemCount) {
				// If the first visible item is 3, an insert at 0 scrolls to the top, but an insert
				// at 5 does not. With no visible item the position is -1, so no insert triggers a
				// scroll.
				if (positionStart <= lama.findFirstVisibleItemPosition()) {
					binding.list.scrollToPosition(0);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		TrackingHub.sendEvent(new PageViewEvent(R.array.open_iap_overview));
	}

	private void syncPurchases(final @Nullable Collection<PurchaseReceipt> purchases) {
		// Skips the delegate for null and for empty input, so a sync runs only when at least one
		// receipt is waiting.
		if (purchases == null || purchases.isEmpty()) {
			return;
		}

		iapUIDelegate.syncPurchases(purchases);
	}

	private void openLoginScreen() {
		AuthActivity_.intent(this).start();
	}

	private void onPlanSelected(final @Nullable IapPlan plan) {
		// A null plan is ignored; otherwise the detail screen opens for that plan's id.
		if (plan == null) {
			return;
		}

		IapConsumableActivity_
				.intent(this)
				.planId(plan.getId())
				.start();
	}

	private void onProductSelected(final @Nullable IapPlan plan, final @Nullable IapProduct product) {
		// Without a product there is nothing to buy, so the tap opens the plan detail instead; the
		// purchase flow may still get a null plan.
		if (product == null) {
			onPlanSelected(plan);
			return;
		}

		iapUIDelegate.launchPurchaseFlow(product, plan);
	}

	private void onPurchaseSyncRequested(final @Nullable Collection<PurchaseReceipt> purchases) {
		// Unlike syncPurchases, only null is dropped here, so an explicit tap forwards even an
		// empty collection.
		if (purchases == null) {
			return;
		}

		iapUIDelegate.syncPurchases(purchases);
	}

	@Override
	public String getToolbarTitle(final Context context) {
		return context.getString(R.string.lbl_iap);
	}
}
