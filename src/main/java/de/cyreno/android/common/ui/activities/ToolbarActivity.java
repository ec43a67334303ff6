package de.cyreno.android.common.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import de.cyreno.android.common.R;
import de.cyreno.android.common.app.BaseActivity;

/**
 * An activity with a toolbar above a CoordinatorLayout that holds the content view of the
 * subclass. toolbar and root are set by the generated subclass once the content view is set.
 */
public abstract class ToolbarActivity extends BaseActivity {

	/**
	 * setupToolbar needs toolbar assigned first, so it can only run once the content view is set.
	 */
	protected Toolbar toolbar;
	protected ViewGroup root;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The whole view tree is built before setContentView, so the views of the content are
		// found when the generated subclass looks them up.
		final View frame = getLayoutInflater().inflate(getFrameLayoutId(), null);
		final ViewGroup container = frame.findViewById(R.id.root);
		// Index 0 puts the content before the frame's other children of root, so they are drawn
		// over it.
		container.addView(getContentView(container), 0);
		setContentView(frame);
	}

	@LayoutRes
	protected int getFrameLayoutId() {
		return R.layout.activity_toolbar;
	}

	/**
	 * @param root the parent to inflate with; the view must not be attached to it
	 */
	protected abstract View getContentView(ViewGroup root);

	/**
	 * Call only after toolbar is set; setSupportActionBar then creates the action bar, which the
	 * suppressed null warning assumes.
	 */
	protected void setupToolbar() {
		setSupportActionBar(toolbar);
		//noinspection ConstantConditions
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * Empty hook for subclasses; DataToolbarActivity overrides it to start its data controller.
	 */
	protected void initViews() {
	}
}
