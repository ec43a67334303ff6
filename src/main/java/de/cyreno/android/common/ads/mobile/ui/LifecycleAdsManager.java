/*
 * Adds ad-config awareness to AdsManager through an AdConfigLifecycleDelegate.
 * initLifecycleDelegate must run before any other method here, since each one uses the delegate
 * without a null check. The delegate's onAdConfigChanged callback requests ads when ads are
 * enabled and removes them when disabled. needsAds itself does nothing while ads are disabled.
 */
package de.cyreno.android.common.ads.mobile.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleAdsManager extends AdsManager implements AdConfigLifecycleDelegate.Callback
{
	private AdConfigLifecycleDelegate lifecycleDelegate;
	void initLifecycleDelegate(AdConfigLifecycleDelegate lifecycleDelegate)
	{
		this.lifecycleDelegate = lifecycleDelegate;
		this.lifecycleDelegate.setCallback(this);
	}

	public void onStart()
	{
		lifecycleDelegate.onStart();
		// The delegate reports only changes, so its current state is pushed once on start. This
		// requests ads or removes them at once.
		onAdConfigChanged(lifecycleDelegate.isAdsEnabled());
	}

	public void onResume()
	{
		// The delegate polls the config again and calls back only if the value changed while
		// stopped.
		lifecycleDelegate.onResume();
	}

	public void onStop()
	{
		lifecycleDelegate.onStop();
	}

	@SuppressWarnings("unused")
	public void bindLifecycle(@NonNull Lifecycle lifecycle)
	{
		// Forwards the owner's start, resume and stop events to the matching methods of this
		// manager.
		lifecycle.addObserver(new DefaultLifecycleObserver()
		{
			@Override public void onStart(@NonNull LifecycleOwner owner)
			{
				LifecycleAdsManager.this.onStart();
			}

			@Override public void onResume(@NonNull LifecycleOwner owner)
			{
				LifecycleAdsManager.this.onResume();
			}

			@Override public void onStop(@NonNull LifecycleOwner owner)
			{
				LifecycleAdsManager.this.onStop();
			}
		});
	}

	@Override
	public void needsAds()
	{
		if (!lifecycleDelegate.isAdsEnabled())
		{
			return;
		}
		super.needsAds();
	}

	@Override
	public void onAdConfigChanged(boolean adsEnabled)
	{
		if (adsEnabled )
		{
			needsAds();
		}
		else
		{
			removeAds();
		}
	}
}
