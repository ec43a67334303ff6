/*
 * Tracks whether banner ads are enabled and reports only real changes to one callback. The state
 * is read from AdConfig after injection and read again on each onResume. Between onStart and
 * onStop it also receives AdConfigChangedEvent posts from the shared event bus. Both sources go
 * through updateAdsEnabledIfChanged, so the callback fires once per transition, whichever source
 * saw it first.
 */
package de.cyreno.android.common.ads.mobile.ui;

import androidx.annotation.Nullable;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import de.cyreno.android.common.ads.config.AdConfig;
import de.cyreno.android.common.ads.config.AdConfigChangedEvent;
import de.cyreno.android.common.ads.config.AdType;
import de.cyreno.android.common.app.BaseApplication;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EBean
public class AdConfigLifecycleDelegate
{
	/**
	 * Every check uses this scope, and events for other ad types are ignored.
	 */
	private AdType adTypeScope = AdType.BANNER;

	@Bean protected AdConfig adConfig;

	private boolean adsEnabled;
	@Nullable private Callback callback;

	@AfterInject protected void init()
	{
		adsEnabled = adConfig.isEnabled(adTypeScope);
	}

	/**
	 * Must be paired with onStop, which takes this object off the same bus.
	 */
	public void onStart()
	{
		BaseApplication.EVENT_BUS.register(this);
	}

	public void onResume()
	{
		// Events posted while unregistered are never received, so the config is polled again here
		// to catch a change missed while stopped.
		updateAdsEnabledIfChanged(adConfig.isEnabled(adTypeScope));
	}

	public void onStop()
	{
		BaseApplication.EVENT_BUS.unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AdConfigChangedEvent event)
	{
		if (event.getAdType() == adTypeScope)
		{
			updateAdsEnabledIfChanged(event.isEnabled());
		}
	}

	/**
	 * Stored true with incoming true does nothing. Incoming false stores false and calls
	 * onAdConfigChanged(false), so repeated identical values never reach the callback.
	 */
	private void updateAdsEnabledIfChanged(boolean enabled)
	{
		if (adsEnabled != enabled)
		{
			adsEnabled = enabled;
			if (callback != null)
			{
				callback.onAdConfigChanged(enabled);
			}
		}
	}

	public void setCallback(@Nullable Callback callback)
	{
		this.callback = callback;
	}

	public boolean isAdsEnabled()
	{
		return adsEnabled;
	}

	public interface Callback
	{
		void onAdConfigChanged(boolean adsEnabled);
	}
}
