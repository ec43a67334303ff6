/*
 * ConstraintLayout implementing Checkable whose state flips on every click and appears in its
 * drawable state, so state_checked selectors on it react. init installs a click listener on the
 * superclass. Any listener set from outside is kept in a separate field and called after the
 * toggle.
 */
package de.cyreno.android.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.constraintlayout.widget.ConstraintLayout;

public class CheckableConstraintLayout extends ConstraintLayout implements Checkable {

	/**
	 * Merged into the drawable state only while checked; state_checkable is included along with
	 * state_checked.
	 */
	private static final int[] CHECKED_STATE_SET = {
			android.R.attr.state_checked,
			android.R.attr.state_checkable
	};

	private boolean checked = false;

	public CheckableConstraintLayout(Context context) {
		super(context);
		init();
	}

	public CheckableConstraintLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CheckableConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init()
	{
		// Every click toggles the checked state before the external listener is notified
		super.setOnClickListener((v) -> {
			toggle();
			if(onClickListener != null)
				onClickListener.onClick(CheckableConstraintLayout.this);
		});
	}

	private View.OnClickListener onClickListener;
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		// Stores the listener instead of replacing the internal one, so toggling keeps working;
		// passing null only stops the outside callback.
		this.onClickListener = l;
	}


	@Override
	public boolean hasOnClickListeners() {
		// Reports only the outside listener, even though the internal one is always installed.
		return onClickListener != null;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Reserves room for both extra states before merging, since mergeDrawableStates needs free
		// slots to write into.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.length);
		if (checked) {
			ViewGroup.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		// refreshDrawableState re-runs onCreateDrawableState so backgrounds pick up the change.
		refreshDrawableState();

	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}
}
