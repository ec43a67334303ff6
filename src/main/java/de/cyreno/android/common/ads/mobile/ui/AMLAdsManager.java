/*
 * Builds and configures the ad view placed in each ad slot. After injection, init hands
 * createAdPlacement to the inherited placement creator, so every fillAdSlot callback from the
 * adapter ends here. Each call fills the slot with a fresh AdMediationLayout that carries the
 * mediation id, native renderer and video decoration held at that moment. The setters therefore
 * affect only slots filled after they are called.
 */
package de.cyreno.android.common.ads.mobile.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.native_ads.NativeAdBannerRenderer;
import de.cyreno.android.common.ads.mobile.native_ads.NativeAdRenderer;
import de.cyreno.android.common.ads.mobile.video_ads.FullWidthItemVideoBannerDecoration;
import de.cyreno.android.common.ads.mobile.video_ads.VideoBannerDecoration;
import de.cyreno.android.common.helper.debug_override.DebugOverrideUtil;

@EBean
public class AMLAdsManager extends LifecycleAdsManager
{
	@RootContext Context context;
	@Bean DebugOverrideUtil debugOverrideUtil;

	/**
	 * Never null after init, because setMediationId falls back to the resource default.
	 */
	private String mediationId;
	@Nullable private NativeAdRenderer nativeAdRenderer;
	@Nullable private VideoBannerDecoration videoBannerDecoration;

	@AfterInject void init()
	{
		// Registering the creator first means any slot filled later goes through
		// createAdPlacement.
		super.setAdPlacementCreator(viewGroup -> createAdPlacement(viewGroup));

		mediationId = getDefaultMediationId();
		setNativeAdRenderer(new NativeAdBannerRenderer());
		setVideoBannerDecoration(new FullWidthItemVideoBannerDecoration());
	}

	private void createAdPlacement(ViewGroup viewGroup)
	{
		// The slot may still hold an earlier placement, for example when a list reuses a view, so
		// it is emptied before a new one is added.
		viewGroup.removeAllViews();

		// The id is passed through debugOverrideUtil.getAdPlacementId before it reaches the
		// layout.
		AdMediationLayout view = new AdMediationLayout(context, debugOverrideUtil.getAdPlacementId(mediationId));
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		view.setVideoBannerDecoration(videoBannerDecoration);
		view.setNativeAdRenderer(nativeAdRenderer);

		viewGroup.addView(view);
	}

	@NonNull
	private String getDefaultMediationId()
	{
		return context.getString(R.string.ad_mediation_mobile_banner);
	}

	public void setMediationId(@Nullable String mediationId)
	{
		// A null argument restores the default, so later placements never get a null id from here.
		this.mediationId = mediationId != null ? mediationId : getDefaultMediationId();
	}

	public void setNativeAdRenderer(@Nullable NativeAdRenderer nativeAdRenderer)
	{
		this.nativeAdRenderer = nativeAdRenderer;
	}

	public void setVideoBannerDecoration(@Nullable VideoBannerDecoration videoBannerDecoration)
	{
		this.videoBannerDecoration = videoBannerDecoration;
	}
}
