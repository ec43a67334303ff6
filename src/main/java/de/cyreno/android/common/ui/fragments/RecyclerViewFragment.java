package de.cyreno.android.common.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.ui.data.DataLoader;
import de.cyreno.android.common.ui.data.DataViewCallback;
import de.cyreno.android.common.ui.data.LoadingUI;
import de.cyreno.android.common.ui.data.SimpleDataController;
import de.cyreno.android.common.ui.error.UIException;

import java8.util.concurrent.CompletableFuture;

/**
 * A list fragment whose data is loaded through a SimpleDataController. The binding layout must
 * hold a LoadingUI with the id loadingUi and may bind the variable loadingSoft to show updates.
 * Subclasses keep their own list field, set by their generated class.
 */
public abstract class RecyclerViewFragment extends Fragment implements DataLoader, DataViewCallback {

	protected LoadingUI loadingUi;
	protected final ObservableBoolean updating = new ObservableBoolean(false);
	protected SimpleDataController dataController;

	/**
	 * Called by the generated subclass before onCreate.
	 */
	protected void setup() {
		// Must run before onCreate; initViews, onStart and onStop all use dataController.
		dataController = new SimpleDataController(this, this);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Not attached: the fragment manager adds the returned view to the container itself.
		final ViewDataBinding binding = DataBindingUtil.inflate(inflater, getBindingLayoutId(), container, false);
		// The layout watches this ObservableBoolean, so setUpdating changes the view without
		// rebinding.
		binding.setVariable(BR.loadingSoft, updating);
		return binding.getRoot();
	}

	@LayoutRes
	protected int getBindingLayoutId() {
		return R.layout.fragment_recycler_view;
	}

	/**
	 * Called by the generated subclass once the views are bound.
	 */
	protected void initViews() {
		// The reload button runs a full load, not an update.
		loadingUi.setOnReloadClickListener(dataController::loadData);
		doInitViews();
		dataController.onViewsReady();
	}

	protected void doInitViews() {
	}

	@Override
	public void onStart() {
		super.onStart();
		dataController.onShow();
	}

	@Override
	public void onStop() {
		dataController.onStop();
		super.onStop();
	}

	/**
	 * These defaults load nothing: data is never available or outdated, and the load completes at
	 * once with null.
	 */
	@Override
	public boolean isDataAvailable() {
		return false;
	}

	@Override
	public boolean isDataOutdated() {
		return false;
	}

	@NonNull
	@Override
	public CompletableFuture<?> doLoadData() {
		return CompletableFuture.completedFuture(null);
	}

	@NonNull
	@Override
	public CompletableFuture<?> doUpdateData() {
		// Without an override, an update is a full load.
		return doLoadData();
	}

	@Override
	public void setLoading(boolean loading) {
		loadingUi.setLoading(loading);
	}

	@Override
	public void setUpdating(boolean updating) {
		this.updating.set(updating);
	}

	@Override
	public void displayData() {
	}

	@Override
	public void clearUi() {
	}

	@Override
	public void onError(@NonNull Throwable error, boolean fromUpdate) {
		// A detached fragment has no activity to supply the context for the message, so the error
		// is dropped.
		if (!fromUpdate && !Futures.isCanceled(error) && getActivity() != null) {
			loadingUi.onError(UIException.normalize(getActivity(), error));
		}
	}
}
