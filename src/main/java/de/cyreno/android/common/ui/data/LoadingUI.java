/*
 * A ViewAnimator that fades between three children inflated from one layout. Index 0 is shown when
 * not loading, 1 while loading, and 2 for an error message with an optional reload button. Callers
 * drive it through setLoading and onError. A reload click runs the registered Runnable at most
 * once per error shown, because onError clears the flag that onReloadClicked sets.
 */
package de.cyreno.android.common.ui.data;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ui.error.UIException;

public class LoadingUI extends ViewAnimator {

	private TextView errorMessageView;
	private Button errorButton;
	@Nullable private Runnable onReloadClickListener;
	/**
	 * Set on the first reload click and cleared only by onError, so repeated taps fire the
	 * listener once until a new error arrives.
	 */
	private boolean reloadClickedForScene = false;

	public LoadingUI(Context context) {
		super(context);
		init();
	}

	public LoadingUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Populate this ViewAnimator with the required content
		setAnimateFirstView(false);
		inflate(getContext(), R.layout.loading_ui_content, this);

		// Init the error UI
		errorMessageView = findViewById(R.id.errorMessage);
		// Makes links in the error message tappable.
		errorMessageView.setMovementMethod(LinkMovementMethod.getInstance());

		errorButton = findViewById(R.id.reloadButton);
		errorButton.setOnClickListener(clickedView -> onReloadClicked());
		Drawable reloadIcon = AppCompatResources.getDrawable(getContext(), R.drawable.ic_refresh_black_48dp);
		errorButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, reloadIcon);

		setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
		setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));

		// Starts on child 0 without animation; in the layout editor the loading child is shown
		// instead.
		setDisplayedChild(0);
		if (isInEditMode()) {
			setDisplayedChild(1);
		}
	}

	/**
	 * With no listener registered the flag is not set either, so a listener added later still
	 * responds to the next tap.
	 */
	private void onReloadClicked() {
		if (onReloadClickListener != null && !reloadClickedForScene) {
			reloadClickedForScene = true;
			onReloadClickListener.run();
		}
	}

	public void setLoading(boolean loading) {
		Log.d("LoadingUI", "setLoading() called with: loading = [" + loading + "]");
		if (loading) {
			setDisplayedChild(1);
		} else {
			setDisplayedChild(0);
		}
	}

	public void onError(CharSequence errorMessage, boolean showRetry) {
		reloadClickedForScene = false;
		errorMessageView.setText(errorMessage);
		errorButton.setVisibility(showRetry ? View.VISIBLE : View.GONE);
		setDisplayedChild(2);
	}

	public void onError(UIException exception) {
		// isRecoverable decides whether the reload button is offered.
		onError(exception.getMessage(), exception.isRecoverable());
	}

	public void setOnReloadClickListener(@Nullable Runnable onReloadClickListener) {
		this.onReloadClickListener = onReloadClickListener;
	}

}
