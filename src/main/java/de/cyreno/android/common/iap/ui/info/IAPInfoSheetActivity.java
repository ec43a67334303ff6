/*
 * Presents a bottom sheet that offers the subscription of one purchase plan, then shows
 * validating, success or error scenes in the same sheet after a purchase starts. The sheet starts
 * hidden and expands on resume. Only the first expansion flips sheetExpanded, which gates the plan
 * data so product info is rendered only once the sheet is open. The plan is chosen by id, taken
 * from the extra or the intent's plan_id query parameter, or else by the redirect channel.
 * Purchases go through IapUIDelegate, whose presenters swap the sheet's scene, and hiding the
 * sheet finishes the activity.
 */
package de.cyreno.android.common.iap.ui.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Scene;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.IapProduct;
import de.cyreno.android.common.R;
import de.cyreno.android.common.app.BaseActivity;
import de.cyreno.android.common.databinding.IapInfoSheetBinding;
import de.cyreno.android.common.databinding.IapInfoSheetSceneErrorBinding;
import de.cyreno.android.common.databinding.IapInfoSheetSceneProductInfoBinding;
import de.cyreno.android.common.databinding.IapInfoSheetSceneSuccessBinding;
import de.cyreno.android.common.helper.Booleans;
import de.cyreno.android.common.helper.LimitedConsumer;
import de.cyreno.android.common.helper.StringUtil;
import de.cyreno.android.common.helper.live_data.CombiningLiveData;
import de.cyreno.android.common.iap.ui.detail.IapConsumableActivity_;
import de.cyreno.android.common.iap.v3.IapStoreDataManager;
import de.cyreno.android.common.iap.v3.IapUIDelegate;
import de.cyreno.android.common.iap.v3.IapUtil;
import de.cyreno.android.common.iap.v3.StoreProductContainer;
import de.cyreno.android.common.livetv.LiveStreamUtils;
import de.cyreno.android.common.livetv.data.LiveTvChannels;
import de.cyreno.android.common.livetv.data.LiveTvData;
import de.cyreno.android.common.ui.behaviours.ModalBottomSheetBehaviour;
import de.cyreno.android.common.user.ActingUser;
import de.cyreno.android.common.user.ui.login.AuthActivity_;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.Comparators;
import java8.util.J8Arrays;
import java8.util.Optional;
import java8.util.Sets;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

@EActivity
@SuppressWarnings("Guava")
public class IAPInfoSheetActivity extends BaseActivity {

    /**
     * Plan id to show. If it is empty, displayProductData fills it from the intent's data URI.
     */
    @Extra
    String iapType;
    /**
     * Channel used to pick a plan when no plan id is given, and offered for playback after a
     * successful purchase.
     */
    @Extra
    Channel redirectChannel;

    IapStoreDataManager iapStoreDataManager;
    IapUIDelegate iapUIDelegate;
    ActingUser actingUser;
    LiveTvData liveTvData;
    LiveStreamUtils liveStreamUtils;

    /**
     * False while a purchase flow runs. During that time closeSheet ignores requests, and dragging
     * is disabled in step.
     */
    private boolean dismissable = true;
    /**
     * Set when a hide has been requested and cleared on the next non-settling state, so repeated
     * taps or back presses issue only one hide.
     */
    private boolean sheetClosing;

    private ModalBottomSheetBehaviour<ViewGroup> bottomSheet;

    private IapInfoSheetBinding binding;

    private IapInfoSheetSceneProductInfoBinding productBinding;
    private Scene productScene;
    private IapInfoSheetSceneErrorBinding errorBinding;
    private Scene errorScene;
    private IapInfoSheetSceneSuccessBinding successBinding;
    private Scene successScene;
    private Transition sceneTransition;
    private Scene validationScene;
    /**
     * Becomes true on the first expanded state and stays true. bindData waits on it before showing
     * product data.
     */
    private MutableLiveData<Boolean> sheetExpanded;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = DataBindingUtil.setContentView(this, R.layout.iap_info_sheet);

        this.sheetExpanded = new MutableLiveData<>();
        // Starts false so the combiner's expanded check fails until the sheet reports
        // STATE_EXPANDED.
        this.sheetExpanded.setValue(false);

        initBottomSheet();
        // initScenes must run before bindData, because any product data that arrives leads to a
        // transition into productScene or errorScene.
        initScenes();

        bindData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Expands the sheet on each resume. Because initBottomSheet leaves the sheet hidden, this
        // animates it into view.
        setInitialState();
    }

    /**
     * Registers the four presenters that route the delegate's purchase progress, purchase success,
     * sync progress and error events into this sheet's scenes.
     */
    void init() {
        final IapUIDelegate.ConfigBuilder builder = new IapUIDelegate.ConfigBuilder();
        builder.setPurchasePresenter(new PurchaseProgressPresenter());
        builder.setPurchaseSuccessPresenter(new PurchaseSuccessPresenter());
        builder.setSyncPresenter(new SyncProgressPresenter());
        builder.setErrorPresenter(new ErrorPresenter());
        this.iapUIDelegate.setup(this, builder.build());
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void initBottomSheet() {
        this.bottomSheet = ModalBottomSheetBehaviour.from(this.binding.bottomSheet);
        this.bottomSheet.setHideable(true);
        // A zero peek height together with skipped collapse leaves only hidden and expanded as
        // resting states, so dragging the sheet down dismisses it.
        this.bottomSheet.setPeekHeight(0);
        this.bottomSheet.setSkipCollapsed(true);
        this.bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        this.bottomSheet.setContentScrim(binding.contentScrim);
        this.bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull final View bottomSheet, final int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        // Only the first expansion is forwarded. Later ones return early, which
                        // also skips the sheetClosing reset below.
                        if (Booleans.unbox(IAPInfoSheetActivity.this.sheetExpanded.getValue())) {
                            return;
                        }
                        IAPInfoSheetActivity.this.sheetExpanded.setValue(true);
                        break;

                    case BottomSheetBehavior.STATE_HIDDEN:
                        // Every route to the hidden state, whether a drag, a scrim tap or a back
                        // press, ends the activity.
                        finish();
                        break;
                }

                // Settling is the in-between animation. Any other state means a pending close has
                // finished or was interrupted, so closing may be requested again.
                if (newState != BottomSheetBehavior.STATE_SETTLING) {
                    sheetClosing = false;
                }
            }

            @Override
            public void onSlide(@NonNull final View bottomSheet, final float slideOffset) {}
        });

        this.binding.contentScrim.setOnTouchListener((v, event) -> {
            // Only the initial touch closes the sheet, and returning true consumes the gesture so
            // the scrim does not pass it on.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                closeSheet();
                return true;
            }

            return false;
        });
    }

    private void initScenes() {
        // Bounds change, fade-out and fade-in run together for 200 ms each, and every scene change
        // in the sheet shares this transition.
        this.sceneTransition = new TransitionSet()
                .setOrdering(TransitionSet.ORDERING_TOGETHER)
                .addTransition(new ChangeBounds().setDuration(200))
                .addTransition(new Fade(Fade.OUT).setDuration(200))
                .addTransition(new Fade(Fade.IN).setDuration(200));

        // Inflated without attaching. The Scene adds the root to bottomSheet only when it is
        // entered.
        this.productBinding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.iap_info_sheet__scene_product_info, this.binding.bottomSheet, false);
        this.productScene = new Scene(this.binding.bottomSheet, this.productBinding.getRoot());

        this.errorBinding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.iap_info_sheet__scene_error, this.binding.bottomSheet, false);
        this.errorScene = new Scene(this.binding.bottomSheet, this.errorBinding.getRoot());

        this.successBinding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.iap_info_sheet__scene_success, this.binding.bottomSheet, false);
        this.successScene = new Scene(this.binding.bottomSheet, this.successBinding.getRoot());

        // This scene is built from a layout id, so it is inflated when first entered rather than
        // here.
        this.validationScene = Scene.getSceneForLayout(this.binding.bottomSheet, R.layout.iap_info_sheet__scene_validating, this);
    }

    private void bindData() {
        // Only process when the sheet was already expanded
        CombiningLiveData<Map<IapPlan, Collection<StoreProductContainer>>, Boolean, Map<IapPlan, Collection<StoreProductContainer>>> expandedData =
                new CombiningLiveData<>(this.iapStoreDataManager.getPurchasableProductPlans(), this.sheetExpanded, (data, expanded) -> {
                    // Returning null for empty data or a closed sheet lets the observer below skip
                    // the update.
                    if (data.isEmpty() || !expanded) {
                        return null;
                    }

                    return data;
                });

        // displayProductData is reached only through this LimitedConsumer, which is built with a
        // count of 1.
        LimitedConsumer<Map<IapPlan, Collection<StoreProductContainer>>> uiUpdate = new LimitedConsumer<>(1, this::displayProductData);
        expandedData.observe(this, data -> {
            if (data != null && !data.isEmpty()) {
                uiUpdate.accept(data);
            }
        });
    }

    private void displayProductData(@NonNull final Map<IapPlan, Collection<StoreProductContainer>> data) {
        // Parse plan id from intent if present

        if (TextUtils.isEmpty(this.iapType)) {
            // For example, a data URI ending in ?plan_id=abc sets iapType to abc. No intent, no
            // data or no such parameter leaves it null.
            this.iapType = Optional.ofNullable(getIntent())
                    .map(Intent::getData)
                    .map(uri -> uri.getQueryParameter("plan_id"))
                    .orElse(null);
        }

        @Nullable final IapPlan plan;

        if (!TextUtils.isEmpty(this.iapType)) {
            // An id that matches no plan key yields null, which ends in the error scene.
            plan = StreamSupport
                    .stream(data.keySet())
                    .filter(_plan -> _plan.getId().equals(this.iapType))
                    .findFirst()
                    .orElse(null);
        } else if (this.redirectChannel != null) {
            // Among plans that include the channel, the one with the lowest position wins. If
            // plans at positions 2 and 1 both include it, the plan at 1 is picked.
            plan = StreamSupport
                    .stream(data.keySet())
                    .sorted(Comparators.comparingInt(IapPlan::getPosition))
                    .filter(_plan -> Sets.of(_plan.getChannelsIncluded()).contains(this.redirectChannel.getId()))
                    .findFirst()
                    .orElse(null);
        } else {
            plan = null;
        }

        if (plan == null) {
            // Reached the info sheet without proper data
            showErrorMessage(getString(R.string.iap_product_unpurchasable));
            return;
        }

        // Groups the chosen plan's products by product type. The plan came from data's keys, so
        // data.get(plan) is a looked-up entry, and only the "s" and "ns" groups are read below.
        final Map<String, List<StoreProductContainer>> planMap = StreamSupport
                .stream(data.get(plan))
                .collect(Collectors.groupingBy(c -> c.getProduct().getProductType()));

        // The first product of the "s" group becomes the offered subscription, or null if there is
        // none. A non-empty "ns" group only sets the consumables flag.
        showProductInfoScene(plan,
                Optional.ofNullable(planMap.get("s"))
                        .filter(l -> !l.isEmpty())
                        .map(l -> l.get(0))
                        .orElse(null),
                Optional.ofNullable(planMap.get("ns"))
                        .filter(l -> !l.isEmpty())
                        .isPresent());
    }

    /**
     * container may be null. In that case the subscription and its info are bound as null and no
     * price text is set.
     */
    private void showProductInfoScene(@NonNull final IapPlan plan, @Nullable final StoreProductContainer container, final boolean hasConsumables) {
        this.productBinding.setPlan(plan);
        this.productBinding.setSubscription(Optional.ofNullable(container).map(StoreProductContainer::getProduct).orElse(null));
        this.productBinding.setSubscriptionInfo(Optional.ofNullable(container).map(StoreProductContainer::getProductInfo).orElse(null));
        this.productBinding.setHasConsumables(hasConsumables);

        // The disclaimer text is joined from the plan's UI disclaimers, with "s" passed to IapUtil
        // as the product type.
        this.productBinding.setDisclaimer(IapUtil.concatDisclaimers(J8Arrays.stream(plan.getUiDisclaimers()), "s"));

        this.productBinding.setOnConsumablesClickListener(this::onConsumableLinkClicked);
        this.productBinding.setOnSubscriptionClickListener(this::onSubscriptionClicked);
        // Link movement lets links inside the disclaimer text respond to taps.
        this.productBinding.disclaimerView.setMovementMethod(LinkMovementMethod.getInstance());

        if (container != null) {
            final String trialText = StringUtil.formatTimePeriod(this, container.getProduct().getTrialLength(), container.getProduct().getTrialPeriod());
            final String price = IapUtil.getFormattedPrice(this, container.getProduct(), container.getProductInfo());

            // An empty trial text selects the price-only string. Otherwise trial and price are
            // formatted into one string.
            if (TextUtils.isEmpty(trialText)) {
                this.productBinding.setPriceText(getString(R.string.iap_price_with_disclaimer, price));
            } else {
                this.productBinding.setPriceText(getString(R.string.iap_trial_and_price_with_disclaimer, trialText, price));
            }
        }

        // The channel list is loaded only for plans whose popup mode is "channels".
        if ("channels".equals(plan.getUiPopupMode())) {
            initPlanChannelList(plan);
        }

        TransitionManager.go(this.productScene, this.sceneTransition);
    }

    private void initPlanChannelList(@NonNull final IapPlan plan) {
        // Observes for the activity's lifetime, so later channel data refreshes the list. Null
        // data is ignored.
        this.liveTvData.getData().observe(this, channelData -> {
            if (channelData == null) {
                return;
            }

            final Set<String> includedChannels = Sets.of(plan.getChannelsIncluded());

            // Keeps the live TV data's order and drops both channels outside the plan and
            // free-tier ones.
            final List<Channel> orderedPlanChannels = StreamSupport.stream(channelData)
                    .filter(ch -> includedChannels.contains(ch.getChannel().getId()))
                    .filter(ch -> !ch.getPermission().isFreetier())
                    .map(LiveTvChannels.LiveTvChannel::getChannel)
                    .collect(Collectors.toList());

            this.productBinding.channelsList.setChannels(orderedPlanChannels);
        });
    }

    private void onConsumableLinkClicked(final IapPlan plan) {
        if (plan == null) {
            return;
        }

        // Passes the plan id to the consumable screen and closes this sheet.
        IapConsumableActivity_.intent(this).planId(plan.getId()).start();
        finish();
    }

    private void onSubscriptionClicked(final IapPlan plan, final IapProduct product) {
        if (plan == null || product == null) {
            return;
        }

        // While the purchase runs, the sheet cannot be dragged or closed. Dismissal is restored on
        // the UI thread once the flow completes, whether it succeeded or failed.
        setDismissable(false);
        this.iapUIDelegate.launchPurchaseFlow(product, plan).whenCompleteAsync((r, e) -> setDismissable(true), this::runOnUiThread);
    }

    protected void setInitialState() {
        this.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void closeSheet() {
        // Does nothing during a purchase or while a hide is already pending. Otherwise, hiding the
        // sheet leads to finish through the state callback.
        if (this.dismissable && !this.sheetClosing) {
            this.sheetClosing = true;
            this.bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the sheet animation instead of finishing at once, and it is ignored
        // while the sheet is not dismissable.
        closeSheet();
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the window animation, leaving the sheet's own slide as the only visible exit.
        overridePendingTransition(0, 0);
    }

    protected void showErrorMessage(final String msg) {
        this.errorBinding.setErrorMessage(msg);

        TransitionManager.go(this.errorScene, this.sceneTransition);
        // Restores dismissal so the user can close the sheet after an error.
        setDismissable(true);
    }

    protected void showSuccessMessage(final String msg) {
        this.successBinding.setSuccessMessage(msg);
        this.successBinding.setChannel(this.redirectChannel);

        if (this.redirectChannel != null) {
            // A tap requests a player intent asynchronously, starts it on the UI thread and then
            // finishes. The listener is cleared right after the first tap, so further taps do not
            // send another request.
            this.successBinding.btnPlay.setOnClickListener(v -> {
                this.liveStreamUtils.requestPlayerIntent(v.getContext(), this.redirectChannel)
                        .thenAcceptAsync(intent -> {
                            v.getContext().startActivity(intent);
                            finish();
                        }, IAPInfoSheetActivity.this::runOnUiThread);
                this.successBinding.btnPlay.setOnClickListener(null);
            });
        }

        // Users who are not logged in are also offered login, which opens the auth screen and
        // closes the sheet.
        if (!this.actingUser.isLoggedIn()) {
            this.successBinding.setShowLogin(true);
            this.successBinding.btnLogin.setOnClickListener(v -> {
                AuthActivity_.intent(v.getContext()).start();
                finish();
            });
        }

        TransitionManager.go(this.successScene, this.sceneTransition);

        setDismissable(true);
    }

    private void setDismissable(final boolean dismissable) {
        this.dismissable = dismissable;
        this.bottomSheet.setDraggingEnabled(dismissable);
    }

    /**
     * Purchase progress switches to the validating scene. hide is left empty because the success
     * or error scene later replaces it.
     */
    private class PurchaseProgressPresenter implements IapUIDelegate.ProgressPresenter {

        @Override
        public void show(@NonNull final Context context, @Nullable final String title, @Nullable final String message, @Nullable final DialogInterface.OnCancelListener cancelListener) {
            TransitionManager.go(IAPInfoSheetActivity.this.validationScene, IAPInfoSheetActivity.this.sceneTransition);
        }

        @Override
        public void hide() {
            // Do nothing
        }
    }

    /**
     * Sync progress has no visible effect in this sheet.
     */
    private class SyncProgressPresenter implements IapUIDelegate.ProgressPresenter {

        @Override
        public void show(@NonNull final Context context, @Nullable final String title, @Nullable final String message, @Nullable final DialogInterface.OnCancelListener cancelListener) {
            // Do nothing
        }

        @Override
        public void hide() {
            // Do nothing
        }
    }

    /**
     * Routes delegate errors into the error scene, ignoring the title.
     */
    private class ErrorPresenter implements IapUIDelegate.EventPresenter {

        @Override
        public void show(@NonNull final Context context, @Nullable final String title, @Nullable final String message) {
            showErrorMessage(message);
        }
    }

    /**
     * Routes a completed purchase into the success scene, ignoring the title.
     */
    private class PurchaseSuccessPresenter implements IapUIDelegate.EventPresenter {

        @Override
        public void show(@NonNull final Context context, @Nullable final String title, @Nullable final String message) {
            showSuccessMessage(message);
        }
    }
}
