package de.cyreno.android.common.ui.behaviours;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet over a content scrim that fades in as the sheet opens; dragging can be switched
 * off.
 */
public class ModalBottomSheetBehaviour<V extends View> extends BottomSheetBehavior<V> {
	private boolean draggingEnabled = true;
	@Nullable
	private View contentScrim;

	/**
	 * Kept as a field so both constructors and setBottomSheetCallback add the same instance.
	 */
	private final BottomSheetCallback scrimCallback = new BottomSheetCallback() {
		@Override
		public void onStateChanged(@NonNull View bottomSheet, int newState) {
			if (contentScrim != null) {
				// A hidden sheet removes the scrim entirely, so it no longer catches touches
				// behind it.
				contentScrim.setVisibility(newState == STATE_HIDDEN ? View.GONE : View.VISIBLE);
			}
		}

		@Override
		public void onSlide(@NonNull View bottomSheet, float slideOffset) {
			if (contentScrim != null) {
				// slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded);
				// clamping keeps the scrim clear below collapsed.
				contentScrim.setAlpha(Math.max(0f, Math.min(1f, slideOffset)));
			}
		}
	};

	public ModalBottomSheetBehaviour() {
		addBottomSheetCallback(scrimCallback);
	}

	public ModalBottomSheetBehaviour(Context context, AttributeSet attrs) {
		super(context, attrs);
		addBottomSheetCallback(scrimCallback);
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public static <V extends View> ModalBottomSheetBehaviour<V> from(@NonNull V view) {
		final ViewGroup.LayoutParams params = view.getLayoutParams();
		// Throws rather than returning null when the behaviour is missing or of another kind.
		if (!(params instanceof CoordinatorLayout.LayoutParams)
				|| !(((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof ModalBottomSheetBehaviour)) {
			throw new IllegalArgumentException("The view has no ModalBottomSheetBehaviour");
		}
		return (ModalBottomSheetBehaviour<V>) ((CoordinatorLayout.LayoutParams) params).getBehavior();
	}

	public void setContentScrim(@Nullable View contentScrim) {
		this.contentScrim = contentScrim;
	}

	public void setDraggingEnabled(boolean draggingEnabled) {
		this.draggingEnabled = draggingEnabled;
	}

	/**
	 * Replaces the other callbacks; the scrim keeps following the sheet.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public void setBottomSheetCallback(BottomSheetCallback callback) {
		// The deprecated super call clears every callback, the scrim's included, so it is added
		// again after.
		super.setBottomSheetCallback(callback);
		addBottomSheetCallback(scrimCallback);
	}

	@Override
	public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
		// Gates only user touches and nested scrolls; setState still moves the sheet while
		// dragging is off.
		return draggingEnabled && super.onInterceptTouchEvent(parent, child, event);
	}

	@Override
	public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
		return draggingEnabled && super.onTouchEvent(parent, child, event);
	}

	@Override
	public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild,
									   @NonNull View target, int axes, int type) {
		return draggingEnabled && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
	}
}
