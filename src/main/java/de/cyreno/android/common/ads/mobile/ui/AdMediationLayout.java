/*
 * A banner container that runs ad mediation for one mediation id. While attached, it is registered
 * with the mediation store and the event bus. The store delivers ad tags through
 * onMediationLoaded, and loadPlacement then starts a PlacementMediator over those tags, using the
 * network classes in AD_NETWORKS. The mediator loads a network ad into this layout and, on
 * success, marks didLoadAd. Banner config events start a new load or destroy the current mediator.
 * The layout also delegates native-ad rendering and video-banner decoration to objects set by its
 * owner.
 */
package de.cyreno.android.common.ads.mobile.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.models.AdTag;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.AdTagMediator;
import de.cyreno.android.common.ads.config.AdConfig;
import de.cyreno.android.common.ads.config.AdConfigChangedEvent;
import de.cyreno.android.common.ads.config.AdConfig_;
import de.cyreno.android.common.ads.config.AdType;
import de.cyreno.android.common.ads.mobile.AdMediationCallback;
import de.cyreno.android.common.ads.mobile.BannerAdNetwork;
import de.cyreno.android.common.ads.mobile.MobileAdMediationStore;
import de.cyreno.android.common.ads.mobile.MobileAdMediationStore_;
import de.cyreno.android.common.ads.mobile.debug.DebugAdNetwork;
import de.cyreno.android.common.ads.mobile.native_ads.NativeAdRenderDelegate;
import de.cyreno.android.common.ads.mobile.native_ads.NativeAdRenderer;
import de.cyreno.android.common.ads.mobile.networks.DfpPlacementProxy;
import de.cyreno.android.common.ads.mobile.networks.FeedAdBannerAd;
import de.cyreno.android.common.ads.mobile.video_ads.VideoBannerDecoration;
import de.cyreno.android.common.app.BaseApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.Lists;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdMediationLayout extends LinearLayout implements MobileAdMediationStore.MediationAccessor, NativeAdRenderDelegate, VideoBannerDecoration
{
	/**
	 * Maps network identifier strings to the BannerAdNetwork classes given to each
	 * PlacementMediator. Three networks are registered here.
	 */
	private static final Map<String, Class<? extends BannerAdNetwork>> AD_NETWORKS = new HashMap<>();
	static
	{
		AD_NETWORKS.put("google-dfp", DfpPlacementProxy.class);
		AD_NETWORKS.put("feedad", FeedAdBannerAd.class);
		AD_NETWORKS.put("debug_network", DebugAdNetwork.class);
	}

	private String mediationId;
	private MobileAdMediationStore mediationStore;
	private List<AdTag> mediationTargets;
	/**
	 * Stops loadPlacement from replacing an ad that is already showing. It is set by onAdLoaded
	 * and cleared by onAdNetworkDestroyed.
	 */
	private boolean didLoadAd;
	private PlacementMediator currentMediator;
	/**
	 * Initialised from AdConfig in init and afterwards changed only by banner config events.
	 */
	private boolean adsEnabled;
	private VideoBannerDecoration videoBannerDecoration;

	private NativeAdRenderer nativeAdRenderer;

	/**
	 * Used from code. The two XML constructors read the id from the mediationId attribute instead.
	 */
	public AdMediationLayout(Context context, String mediationId)
	{
		super(context);
		this.mediationId = mediationId;
		init();
	}

	public AdMediationLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		readAttrs(attrs);
		init();
	}

	public AdMediationLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		readAttrs(attrs);
		init();
	}

	private void readAttrs(AttributeSet attrs)
	{
		final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.AdMediationLayout, 0, 0);
		mediationId = typedArray.getString(R.styleable.AdMediationLayout_mediationId);
	}

	public void setMediationId(String mediationId)
	{
		this.mediationId = mediationId;
		// Registers with the store again so that the new id is the one used.
		mediationStore.registerAccessor(this);
	}

	@SuppressLint("SetTextI18n")
	protected void init()
	{
		mediationStore = MobileAdMediationStore_.getInstance_(getContext());
		AdConfig adConfig = AdConfig_.getInstance_(getContext());
        didLoadAd = false;
		adsEnabled = adConfig.isEnabled(AdType.BANNER);
		// Layout preview tools run in edit mode. There the view shows placeholder text instead of
		// configuring itself for real ads.
		if (isInEditMode()) {
			final TextView textView = new TextView(getContext());
			textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			textView.setText("Banner Placement");
			addView(textView);
			setBackgroundResource(android.R.color.white);
		} else {
			setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			setGravity(Gravity.CENTER);
			setOrientation(LinearLayout.VERTICAL);
			// With clipping turned off, ad content may draw outside the layout's own bounds.
			setClipToPadding(false);
			setClipChildren(false);
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		Log.d("AdMediationLayout", "onAttachedToWindow: ");
		// The store registration and the bus subscription last only while attached. Detach undoes
		// both, in reverse order, before calling super.
		mediationStore.registerAccessor(this);
		BaseApplication.EVENT_BUS.register(this);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		BaseApplication.EVENT_BUS.unregister(this);
		Log.d("AdMediationLayout", "onDetachedFromWindow: ");
		mediationStore.unregisterAccessor(this);
		super.onDetachedFromWindow();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AdConfigChangedEvent event)
	{
		// Events for other ad types, and events that repeat the current state, are ignored.
		// Enabling tries a load, which still needs mediation targets and no loaded ad. Disabling
		// destroys the running mediator.
		if (event.getAdType() == AdType.BANNER && event.isEnabled() != adsEnabled)
		{
			this.adsEnabled = event.isEnabled();
			if (this.adsEnabled)
			{
				loadPlacement();
			}
			else if (currentMediator != null)
			{
				currentMediator.destroy();
			}
		}
	}

	@Override
	public String getMediationId()
	{
		return mediationId;
	}

	@Override
	public void onMediationLoaded(List<AdTag> mediationTargets)
	{
		this.mediationTargets = mediationTargets;
		loadPlacement();
	}

	private void loadPlacement()
	{
		Log.d("AdMediationLayout", "loadPlacement: call");
		// All three guards must hold. Without targets from onMediationLoaded, or with ads disabled
		// or an ad already loaded, this call only logs.
		if (!didLoadAd && adsEnabled && this.mediationTargets != null)
		{
			if (currentMediator != null)
			{
				// Any previous mediator is destroyed first, so at most one mediation runs per
				// layout.
				currentMediator.destroy();
			}
			Log.d("AdMediationLayout", "loadPlacement: creating mediator and starting mediation: " + this.mediationTargets.size());
			currentMediator = new PlacementMediator(this.mediationTargets);
			currentMediator.startMediation();
		}
	}

	@Override
	public NativeAdRenderer getNativeAdRenderer()
	{
		return nativeAdRenderer;
	}

	public void setNativeAdRenderer(NativeAdRenderer nativeAdRenderer)
	{
		this.nativeAdRenderer = nativeAdRenderer;
	}

	public void setVideoBannerDecoration(VideoBannerDecoration videoBannerDecoration)
	{
		this.videoBannerDecoration = videoBannerDecoration;
	}

	@NonNull @Override
	public View getDecoratedVideoBannerView(ViewGroup container, View view)
	{
		// Without a decoration, the network's view is returned unchanged.
		return (videoBannerDecoration != null) ? videoBannerDecoration.getDecoratedVideoBannerView(container, view) : view;
	}

	private void noPlacementAvailable(){
	}

	/**
	 * Runs AdTagMediator over the delivered tags, keeping only tags that pass the ad-type,
	 * debug-override and probability conditions. Each network it picks is loaded into the
	 * enclosing layout.
	 */
	private class PlacementMediator extends AdTagMediator<BannerAdNetwork>
	{
		public PlacementMediator(List<AdTag> mediationTargets)
		{
			super(AdMediationLayout.this.getContext(),
					mediationTargets,
					Lists.of(
							new AdTypesCondition("banner", "video", "native"),
							new DebugOverrideCondition(),
							new TagProbabilityCondition()),
					AD_NETWORKS,
					FailureBehaviour.CONTINUOUS);
		}

		@Override protected void onAdNetworkDestroyed(@Nullable BannerAdNetwork networkAd)
		{
			// Clearing didLoadAd and the child views lets a later loadPlacement start a fresh
			// mediation.
			didLoadAd = false;
			removeAllViews();
			super.onAdNetworkDestroyed(networkAd);
		}

		@Override protected void onMediationComplete()
		{
			noPlacementAvailable();
		}

		@Override
		protected void doLoadAd(BannerAdNetwork networkAd, AdTag adTag, AdMediationCallback<BannerAdNetwork> callback)
		{
			// Before each network loads, the size is forced back to full width and wrapped height,
			// whatever a previous network left behind.
			ViewGroup.LayoutParams layoutParams = AdMediationLayout.this.getLayoutParams();
			layoutParams.height = LayoutParams.WRAP_CONTENT;
			layoutParams.width = LayoutParams.MATCH_PARENT;
			AdMediationLayout.this.setLayoutParams(layoutParams);
			networkAd.loadAd(adTag, AdMediationLayout.this, callback);
		}

		@Override
		protected void onAdLoaded(BannerAdNetwork networkAd, AdTag primaryAdTag)
		{
			didLoadAd = true;
			// The network adds its view as a child. With more than one child, the oldest one, at
			// index 0, is dropped so that the new ad replaces it.
			if (getChildCount() > 1)
			{
				removeView(AdMediationLayout.this.getChildAt(0));
			}
		}
	}
}
