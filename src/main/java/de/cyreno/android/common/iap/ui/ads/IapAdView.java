/*
 * FrameLayout that shows an ad supplied by its own IapAdManager, fading between a scene holding
 * the inflated ad layout and an empty scene. The manager observes with the hosting context as
 * lifecycle owner, but the view acts as its callback only while attached to a window. Tapping a
 * shown ad opens the info sheet for the ad's plan id.
 */
package de.cyreno.android.common.iap.ui.ads;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.transition.Fade;
import androidx.transition.Scene;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.IapPlanAdViewBinding;
import de.cyreno.android.common.iap.ui.info.IAPInfoSheetActivity_;

@SuppressWarnings("unused")
public class IapAdView extends FrameLayout implements IapAdManager.Callback {

    private IapAdManager iapAdManager;

    private Scene emptyScene;
    private Scene adScene;
    private Transition sceneTransition;
    private IapPlanAdViewBinding adSceneBinding;

    public IapAdView(@NonNull Context context) {
        super(context);
        init();
    }

    public IapAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IapAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public IapAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Shared by every constructor; each view gets its own manager instance.
     */
    private void init() {
        Context context = getContext();

        iapAdManager = IapAdManager_.getInstance_(context);
        // If the context is not a lifecycle owner, no owner is set, so the manager never registers
        // its observer and no ad appears.
        if(context instanceof LifecycleOwner)
            iapAdManager.setLifecycleOwner((LifecycleOwner)context);

        // Fade-out and fade-in run together, each lasting 200 ms, so a scene change takes about
        // 200 ms.
        sceneTransition =
                new TransitionSet()
                        .setOrdering(TransitionSet.ORDERING_TOGETHER)
                        .addTransition(new Fade(androidx.transition.Visibility.MODE_OUT)
                                .setDuration(200))
                        .addTransition(new Fade(androidx.transition.Visibility.MODE_IN)
                                .setDuration(200));

        // A scene with no layout of its own, used as the target when the ad is removed.
        emptyScene = new Scene(this);

        // Inflated with this view as parent to get its layout params, but not attached; the ad
        // scene adds it when entered.
        adSceneBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.iap_plan_ad_view, this, false);
        adScene = new Scene(this, adSceneBinding.getRoot());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Setting the callback here registers the observer, so ads only start arriving once the
        // view is attached.
        iapAdManager.setCallback(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // ubind from callback. Live data may still be observed throw iap ad manager
        // but callback will get garbage collected.
        // This prevents a memory leak, if view gets destroyed before lifecycle owner.
        iapAdManager.setCallback(null);
    }

    @Override
    public void createIapAd(@NonNull IapAdManager.IapAdData iapAdData) {
        // Binds the ad data before the scene change, so the entering layout already shows it.
        adSceneBinding.setAd(iapAdData.getIapAd());
        adSceneBinding.setChannels(iapAdData.getChannels());
        TransitionManager.go(adScene, sceneTransition);
        // The listener captures this ad's plan id and is replaced on every new ad.
        setOnClickListener(v -> IAPInfoSheetActivity_.intent(getContext())
                .iapType(iapAdData.getIapAd().getPlanId())
                .start());

        // Read after the scene is entered. Inflating with this view as parent gives FrameLayout
        // params, which then get vertical centring.
        ViewGroup.LayoutParams lp = adSceneBinding.getRoot().getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER_VERTICAL;
        }
        // Reassigning the params makes the gravity change take effect in the next layout pass.
        adSceneBinding.getRoot().setLayoutParams(lp);
    }

    @Override
    public void removeIapAd() {
        // Removing the listener stops taps from opening the sheet of an ad that is no longer
        // shown.
        TransitionManager.go(emptyScene, sceneTransition);
        setOnClickListener(null);
    }
}
