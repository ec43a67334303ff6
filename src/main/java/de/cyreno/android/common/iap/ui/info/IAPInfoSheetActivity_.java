/*
 * Starts and backs an info sheet screen: collaborators and the redirectChannel and iapType extras
 * are injected before the base onCreate runs, and view listeners are told whenever content is set.
 * setInitialState is always queued onto the main thread, while error and success messages run
 * directly there and are reposted from other threads. IntentBuilder_ writes the two extra keys
 * that injectExtras_ reads and starts the screen from a fragment, an activity or a plain context.
 */
package de.cyreno.android.common.iap.ui.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.iap.v3.IapStoreDataManager_;
import de.cyreno.android.common.iap.v3.IapUIDelegate_;
import de.cyreno.android.common.livetv.LiveStreamUtils_;
import de.cyreno.android.common.livetv.data.LiveTvData_;
import de.cyreno.android.common.user.ActingUser_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IAPInfoSheetActivity_ extends IAPInfoSheetActivity implements HasViews
{
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		// The notifier is current while init_ and the base onCreate run, so anything set up there
		// registers with this activity; the previous one is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	private void init_(Bundle savedInstanceState)
	{
		iapUIDelegate = IapUIDelegate_.getInstance_(this);
		iapStoreDataManager = IapStoreDataManager_.getInstance_(this);
		liveTvData = LiveTvData_.getInstance_(this);
		actingUser = ActingUser_.getInstance_(this);
		liveStreamUtils = LiveStreamUtils_.getInstance_(this);
		// Extras are read before init runs, so init can already see redirectChannel and iapType.
		injectExtras_();
		registerLifecycleCallbacks();
		init();
	}

	@Override
	public void setContentView(final int layoutResID)
	{
		super.setContentView(layoutResID);
		// Listeners are told only after the base call has set the content, so the views they look
		// up exist.
		onViewChangedNotifier_.notifyViewChanged(this);
	}
	@Override
	public void setContentView(final View view, final ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}
	@Override
	public void setContentView(final View view)
	{
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static IntentBuilder_ intent(final Context context)
	{
		return new IntentBuilder_(context);
	}

	public static IntentBuilder_ intent(final Fragment fragment)
	{
		return new IntentBuilder_(fragment);
	}

	private void injectExtras_()
	{
		// A missing extras bundle, or a missing key, leaves the field at its current value rather
		// than clearing it.
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null)
		{
			if (extras_.containsKey("redirectChannel"))
				redirectChannel = (Channel) (extras_.getParcelable("redirectChannel"));
			if (extras_.containsKey("iapType"))
				iapType = (String) extras_.getString("iapType");
		}
	}

	@Override
	public void setIntent(final Intent newIntent)
	{
		super.setIntent(newIntent);
		// Re-reading extras keeps the fields in step with the new intent; keys absent from it keep
		// the values from the earlier one.
		injectExtras_();
	}

	@Override
	protected void setInitialState()
	{
		// Queued with no delay even when already on the main thread, so the base version runs on a
		// later turn of the loop, not inline.
		UiThreadExecutor.runTask("", new Runnable()
		{
			@Override
			public void run()
			{
				IAPInfoSheetActivity_.super.setInitialState();
			}
		}
		, 0);
	}

	@Override
	protected void showErrorMessage(final String errorMessage)
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread())
			super.showErrorMessage(errorMessage);
		else
		{
			// Off the main thread the call is reposted to itself; on the main thread it then takes
			// the direct branch above.
			final de.cyreno.android.common.iap.ui.info.IAPInfoSheetActivity_ self = this;
			UiThreadExecutor.runTask("", new Runnable()
			{
				@Override
				public void run()
				{
					self.showErrorMessage(errorMessage);
				}
			}
			, 0);
		}
	}

	@Override
	protected void showSuccessMessage(final String successMessage)
	{
		if (Thread.currentThread() == Looper.getMainLooper().getThread())
			super.showSuccessMessage(successMessage);
		else
		{
			final de.cyreno.android.common.iap.ui.info.IAPInfoSheetActivity_ self = this;
			UiThreadExecutor.runTask("", new Runnable()
			{
				@Override
				public void run()
				{
					self.showSuccessMessage(successMessage);
				}
			}
			, 0);
		}
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_>
	{

		private Fragment fragmentSupport_;

		public IntentBuilder_(Context context)
		{
			super(context, IAPInfoSheetActivity_.class);
		}

		/**
		 * Uses the fragment's activity as the context, so the fragment must be attached when the
		 * builder is made.
		 */
		public IntentBuilder_(final Fragment fragment)
		{
			super(fragment.getActivity(), IAPInfoSheetActivity_.class);
			fragmentSupport_ = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode)
		{
			// A fragment gets the result in its own callback and an activity gets it with the
			// stored options; any other context is started plainly and requestCode is dropped.
			if (fragmentSupport_ != null)
				fragmentSupport_.startActivityForResult(intent, requestCode);
			else
			{
				if (context instanceof Activity)
					ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
				else
					context.startActivity(intent);
			}
			return new PostActivityStarter(context);
		}

		public IntentBuilder_ redirectChannel(Channel redirectChannel)
		{
			return super.extra("redirectChannel", redirectChannel);
		}

		public IntentBuilder_ iapType(String iapType)
		{
			return super.extra("iapType", iapType);
		}

	}

}
