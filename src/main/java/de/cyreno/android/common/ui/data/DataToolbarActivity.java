package de.cyreno.android.common.ui.data;

import androidx.annotation.NonNull;

import de.cyreno.android.common.R;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.ui.activities.ToolbarActivity;
import de.cyreno.android.common.ui.error.UIException;

/**
 * A toolbar activity whose content is loaded through a SimpleDataController, with a LoadingUI
 * over the content for the loading and error states.
 */
public abstract class DataToolbarActivity extends ToolbarActivity implements DataLoader, DataViewCallback {

	protected LoadingUI loadingUi;
	protected SimpleDataController dataController;

	/**
	 * Called by the generated subclass before onCreate.
	 */
	protected void initDataController() {
		// Must run before onCreate: initViews, onStart and onStop all use dataController.
		dataController = new SimpleDataController(this, this);
	}

	@Override
	protected int getFrameLayoutId() {
		return R.layout.activity_data_toolbar;
	}

	@Override
	protected void initViews() {
		super.initViews();
		loadingUi.setOnReloadClickListener(dataController::loadData);
		doInitViews();
		// Last, so the reload listener and the subclass's views are in place first.
		dataController.onViewsReady();
	}

	protected void doInitViews() {
	}

	@Override
	protected void onStart() {
		super.onStart();
		dataController.onShow();
	}

	@Override
	protected void onStop() {
		dataController.onStop();
		super.onStop();
	}

	@Override
	public void setLoading(boolean loading) {
		loadingUi.setLoading(loading);
	}

	/**
	 * No update indicator here; a background update runs without visible state.
	 */
	@Override
	public void setUpdating(boolean updating) {
	}

	@Override
	public void onError(@NonNull Throwable error, boolean fromUpdate) {
		// Failed updates keep the shown data, and cancellations are not errors, so neither reaches
		// the error UI.
		if (!fromUpdate && !Futures.isCanceled(error)) {
			loadingUi.onError(UIException.normalize(this, error));
		}
	}
}
