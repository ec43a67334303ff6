/*
 * Connects in-app purchase flows to an activity or fragment screen. It starts purchases and syncs
 * of existing receipts through the current IapStore, and reports progress, success and errors
 * through the presenters held in Config. The store arrives as LiveData from iapStoreDataManager,
 * which is observed once the owner reaches the created state. Two Boolean LiveData fields switch
 * the purchase and sync progress presenters on and off. init must run before setup, because
 * setup's observer uses the LiveData that init creates, and setup must run before either flow,
 * because the flows dereference delegator. Until a store has been delivered and an
 * AppCompatActivity is reachable, both flows fail at once with IapUiNotReadyException.
 */
package de.cyreno.android.common.iap.v3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.IapProduct;
import de.cyreno.android.common.R;
import de.cyreno.android.common.helper.Exceptions;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.iap.v3.errors.IapStoreConnectionLostException;
import de.cyreno.android.common.iap.v3.errors.IapUiNotReadyException;
import de.cyreno.android.common.iap.v3.errors.IapUserCanceledException;
import de.cyreno.android.common.iap.v3.flow.IapProductsSession;

import java.util.Collection;

import java8.util.Objects;
import java8.util.Optional;
import java8.util.concurrent.CompletableFuture;

public class IapUIDelegate
{
    /**
     * Set by IapUIDelegate_ only when its root context is an Activity; init rejects the case where
     * it stays null.
     */
    Activity context;

    private Delegator delegator;
    private Config config;

    /**
     * Injected by IapUIDelegate_ before init runs; setup observes its store LiveData.
     */
    IapStoreDataManager iapStoreDataManager;

    /**
     * Replaced on every emission of the store LiveData, so it can go back to null while a purchase
     * is running; both flows check it before starting.
     */
    @Nullable
    private IapStore iapStore;

    /**
     * The running sync, if any; the sync dialog's cancel listener cancels it, and the sync's
     * completion callback sets it back to null.
     */
    private CompletableFuture<?> syncFuture;

    /**
     * Both flags are created as false in init; their observers, registered in setup, translate
     * true into show and anything else into hide on the configured presenter.
     */
    private @Nullable MutableLiveData<Boolean> purchaseProgressVisible;
    private @Nullable MutableLiveData<Boolean> syncProgressVisible;

    /**
     * Called by {@link IapUIDelegate_} once the dependencies are injected.
     */
    void init() {
        // Null here means IapUIDelegate_ was given a non-Activity context, in which case it logged
        // a warning instead of assigning this field.
        if (context == null) {
            throw new IllegalStateException(
                    "The Root context is no Activity! This bean can only be bound to UI components.");
        }


        // Must exist before setup, because the onCreate observer there calls observe on both
        // fields without a null check.
        purchaseProgressVisible = new MutableLiveData<>();
        purchaseProgressVisible.setValue(false);
        syncProgressVisible = new MutableLiveData<>();
        syncProgressVisible.setValue(false);
    }

    /**
     * Associate this delegate with a Activity.
     * @param activity The activity.
     * @param config The UI configuration.
     */
    public void setup(@NonNull AppCompatActivity activity, @NonNull Config config) {
        setup(new ActivityDelegator(activity), config);
    }

    /**
     * Associate this delegate with a Fragment.
     * @param fragment The fragment
     * @param config The UI configuration.
     */
    public void setup(@NonNull Fragment fragment, @NonNull Config config) {
        setup(new FragmentDelegator(fragment), config);
    }

    /**
     * Registers a lifecycle observer; an observer added after the owner is already created is
     * still brought up to the current state, so onCreate runs even when setup is called late.
     */
    private void setup(@NonNull Delegator delegator, @NonNull Config config) {
        this.delegator = delegator;
        this.config = config;

        delegator.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {
                // Bound to the owner, so the store reference stops updating once the owner is
                // destroyed.
                iapStoreDataManager.getStoreData().observe(owner, store -> iapStore = store);
                purchaseProgressVisible.observe(owner, b -> {
                    if (b != null && b) {
                        // A detached fragment yields no activity; show is then skipped, while hide
                        // in the else branch still runs.
                        if (delegator.getActivity() != null) {
                            config.getPurchasePresenter().show(delegator.getActivity(),
                                    delegator.getActivity().getString(R.string.iap_validating_purchase_title),
                                    delegator.getActivity().getString(R.string.iap_validating_purchase),
                                    null);
                        }
                    } else {
                        config.getPurchasePresenter().hide();
                    }
                });

                syncProgressVisible.observe(owner, b -> {
                    if (b != null && b) {
                        if (delegator.getActivity() != null) {
                            // Passing a cancel listener makes the sync dialog cancelable;
                            // cancelling it cancels syncFuture if one is set.
                            config.getSyncPresenter().show(delegator.getActivity(),
                                    delegator.getActivity().getString(R.string.iap_sync_purchases_wait_dialog_title),
                                    delegator.getActivity().getString(R.string.iap_sync_purchases_wait_dialog),
                                    di -> Optional.ofNullable(syncFuture).ifPresent(f -> f.cancel(true)));
                        }
                    } else {
                        config.getSyncPresenter().hide();
                    }
                });
            }
        });
    }

    /**
     * Hides whether the UI is an activity or a fragment: both give a lifecycle to observe and an
     * activity that may be null.
     */
    private interface Delegator {
        @NonNull Lifecycle getLifecycle();
        @Nullable AppCompatActivity getActivity();
    }

    private static class ActivityDelegator implements Delegator {
        private final AppCompatActivity activity;

        private ActivityDelegator(AppCompatActivity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return activity.getLifecycle();
        }

        @Nullable
        @Override
        public AppCompatActivity getActivity() {
            return activity;
        }
    }

    private static class FragmentDelegator implements Delegator {
        private final Fragment fragment;

        private FragmentDelegator(Fragment fragment) {
            this.fragment = fragment;
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return fragment.getLifecycle();
        }

        @Nullable
        @Override
        public AppCompatActivity getActivity() {
            // Yields null when the fragment is detached or its host is not an AppCompatActivity,
            // which makes both flows fail with IapUiNotReadyException.
            return fragment.getActivity() instanceof AppCompatActivity ? (AppCompatActivity)fragment.getActivity() : null;
        }
    }

    /**
     * Launch the purchase flow for the given product/plan and update the UI according to the purchase result.
     * @param product The product to purchase.
     * @param plan The plan to purchase.
     * @return A CompletableFuture which will be completed with a {@link PurchaseReceipt} (value is not guaranteed to be not-null).
     * This future will be completed exceptionally with a {@link IapUserCanceledException} if the user canceled the purchase prompt.
     */
    @NonNull
    public CompletableFuture<PurchaseReceipt> launchPurchaseFlow(@NonNull IapProduct product, @NonNull IapPlan plan) {
        // The chain runs the store purchase, re-checks the store, shows the validating progress
        // while savePurchase runs, hides it, and invalidates the products session on a non-null
        // receipt. It then shows success or error via Futures::uiExecutor. whenComplete passes the
        // original outcome on, so the caller sees the same result or exception.
        AppCompatActivity activity = delegator.getActivity();
        if (iapStore == null || activity == null) {
            return CompletableFuture.failedFuture(new IapUiNotReadyException());
        }
        // The store is read again after the purchase because the LiveData observer may have
        // replaced it with null meanwhile; that case fails with IapStoreConnectionLostException.
        return iapStore.purchaseProduct(activity, product)
                .thenCompose(receipt -> Optional.ofNullable(iapStore)
                        .map(store -> {
                            // postValue is used because this callback can run on whatever thread
                            // completed the purchase future.
                            purchaseProgressVisible.postValue(true);
                            return store.savePurchase(receipt);
                        })
                        .orElseGet(() -> CompletableFuture.failedFuture(new IapStoreConnectionLostException()))
                )
                .whenComplete((purchaseReceipt, throwable) -> {
                    // Runs on both success and failure, so the validating progress is always
                    // hidden.
                    purchaseProgressVisible.postValue(false);
                    if (purchaseReceipt != null) {
                        IapProductsSession.getInstance().invalidate();
                    }
                })
                .whenCompleteAsync((receipt, throwable) -> {
                    // The activity is fetched again because the screen may be gone by the time the
                    // purchase completes; then nothing is shown.
                    Context context = delegator.getActivity();
                    if (context == null) {
                        return;
                    }
                    if (throwable == null) {
                        // The thanks text depends on plan.isCrossapp(); for example, a cross-app
                        // plan gets iap_purchase_successfull_crossapp.
                        String thanksMessage = context.getString(plan.isCrossapp() ? R.string.iap_purchase_successfull_crossapp : R.string.iap_purchase_successfull_single_app);
                        config.getPurchaseSuccessPresenter().show(context, context.getString(R.string.iap_purchase_successfull_title), thanksMessage);
                    } else if (Exceptions.getFirstCause(throwable, IapUserCanceledException.class) == null){
                        config.getErrorPresenter().show(context, context.getString(R.string.generic_error), throwable.getMessage());
                    }
                }, Futures::uiExecutor);
    }

    /**
     * Verify and handle the given purchases.
     * @param purchases Purchases to be handled.
     * @return A CompletableFuture which will be completed with void after all purchases where handled.
     * This future will be completed exceptionally with a {@link CancellationException} if the user canceled the sync progress dialog.
     */
    @NonNull
    public CompletableFuture<?> syncPurchases(@NonNull Collection<PurchaseReceipt> purchases) {
        AppCompatActivity activity = delegator.getActivity();
        if (iapStore == null || activity == null) {
            return CompletableFuture.failedFuture(new IapUiNotReadyException());
        }
        // The sync progress is shown before the batch starts, so it is visible for the whole run.
        syncProgressVisible.postValue(true);
        // Futures.parallelBatch applies savePurchase to each receipt; the completion callback
        // below runs via Futures::uiExecutor and resets both the field and the progress flag.
        syncFuture = (CompletableFuture<?>)Optional.ofNullable(iapStore)
                .map(store -> Futures.parallelBatch(purchases, store::savePurchase).whenCompleteAsync((aList, throwable) -> {
                    // Cleared so that a later cancel from the sync dialog does not target a
                    // finished sync.
                    syncFuture = null;
                    syncProgressVisible.setValue(false);
                    // An error dialog appears only when an activity is still available and the
                    // failure is neither a cancellation nor a user cancel.
                    if (throwable != null && delegator.getActivity() != null
                            && !Futures.isCanceled(throwable)
                            && Exceptions.getFirstCause(throwable, IapUserCanceledException.class) == null) {
                        Context context = delegator.getActivity();
                        config.getErrorPresenter().show(context, context.getString(R.string.generic_error), throwable.getMessage());
                    }
                    // A non-null batch result means the sync produced results, so the cached
                    // products session is invalidated.
                    if (aList != null) {
                        IapProductsSession.getInstance().invalidate();
                    }
                }, Futures::uiExecutor))
                .orElseGet(() -> CompletableFuture.failedFuture(new IapStoreConnectionLostException()));

        // Returns the completion stage assigned above, which is the same future the dialog cancel
        // targets.
        return syncFuture;
    }

    /**
     * UI delegate Configuration.
     */
    public static class Config {
        /**
         * The four presenters are fixed at construction; only code in this package reads them,
         * through the package-private getters.
         */
        @NonNull final ProgressPresenter purchasePresenter;
        @NonNull final EventPresenter purchaseSuccessPresenter;
        @NonNull final ProgressPresenter syncPresenter;
        @NonNull final EventPresenter errorPresenter;

        public Config(@NonNull ProgressPresenter purchasePresenter,
                      @NonNull EventPresenter purchaseSuccessPresenter,
                      @NonNull ProgressPresenter syncPresenter,
                      @NonNull EventPresenter errorPresenter) {
            this.purchasePresenter = purchasePresenter;
            this.purchaseSuccessPresenter = purchaseSuccessPresenter;
            this.syncPresenter = syncPresenter;
            this.errorPresenter = errorPresenter;
        }

        @NonNull
        ProgressPresenter getPurchasePresenter() {
            return purchasePresenter;
        }

        @NonNull
        EventPresenter getPurchaseSuccessPresenter() {
            return purchaseSuccessPresenter;
        }

        @NonNull
        ProgressPresenter getSyncPresenter() {
            return syncPresenter;
        }

        @NonNull
        EventPresenter getErrorPresenter() {
            return errorPresenter;
        }
    }

    /**
     * Configuration builder for {@link Config}.
     */
    public static final class ConfigBuilder {
        /**
         * Package-visible and unchecked until build, so any subset may be set in any order.
         */
        ProgressPresenter purchasePresenter;
        EventPresenter purchaseSuccessPresenter;
        ProgressPresenter syncPresenter;
        EventPresenter errorPresenter;

        @NonNull
        public ConfigBuilder setPurchasePresenter(ProgressPresenter purchasePresenter) {
            this.purchasePresenter = purchasePresenter;
            return this;
        }

        @NonNull
        public ConfigBuilder setPurchaseSuccessPresenter(EventPresenter purchaseSuccessPresenter) {
            this.purchaseSuccessPresenter = purchaseSuccessPresenter;
            return this;
        }

        @NonNull
        public ConfigBuilder setSyncPresenter(ProgressPresenter syncPresenter) {
            this.syncPresenter = syncPresenter;
            return this;
        }

        @NonNull
        public ConfigBuilder setErrorPresenter(EventPresenter errorPresenter) {
            this.errorPresenter = errorPresenter;
            return this;
        }

        @NonNull
        public Config build() {
            // Each unset presenter makes build throw NullPointerException with the given message.
            Objects.requireNonNull(purchasePresenter, "purchase presenter must be set");
            Objects.requireNonNull(purchaseSuccessPresenter, "purchase success presenter must be set");
            Objects.requireNonNull(syncPresenter, "sync presenter must be set");
            Objects.requireNonNull(errorPresenter, "error presenter must be set");
            return new Config(purchasePresenter, purchaseSuccessPresenter, syncPresenter, errorPresenter);
        }

        @NonNull
        public Config buildDialogConfig() {
            // Overwrites any presenters set earlier with the dialog-based ones before building.
            setPurchasePresenter(new ProgressDialogPresenter());
            setPurchaseSuccessPresenter(new AlertDialogPresenter());
            setSyncPresenter(new ProgressDialogPresenter());
            setErrorPresenter(new AlertDialogPresenter());

            return build();
        }
    }

    /**
     * Simple progress presenter.
     */
    public interface ProgressPresenter {
        /**
         * @param cancelListener has to be set to make the dialog cancelable
         */
        @UiThread
        void show(@NonNull Context context, @Nullable String title, @Nullable String message, @Nullable DialogInterface.OnCancelListener cancelListener);
        @UiThread
        void hide();
    }

    /**
     * Simple progress presenter which uses a ProgressDialog to show the progress.
     */
    public static class ProgressDialogPresenter implements ProgressPresenter {
        /**
         * Created on the first show and reused afterwards, so later calls update this one dialog
         * instead of creating new ones.
         */
        @Nullable private ProgressDialog dialog;

        @Override
        public void show(@NonNull Context context, String title, String message, DialogInterface.OnCancelListener cancelListener) {
            // The first show creates an indeterminate ProgressDialog that is cancelable only when
            // a listener is given. Later shows update title, message, cancelability and listener
            // on the existing dialog; the context passed to those later calls is not used.
            dialog = Optional.ofNullable(dialog)
                    .map(d -> {
                        d.setTitle(title);
                        d.setMessage(message);
                        d.setCancelable(cancelListener != null);
                        d.setOnCancelListener(cancelListener);
                        return d;
                    })
                    .orElseGet(() -> ProgressDialog.show(context, title, message, true, cancelListener != null, cancelListener));
            dialog.show();
        }

        @Override
        public void hide() {
            // The dialog is only dismissed, not cleared, so the next show reuses it.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Simple event presenter.
     */
    public interface EventPresenter {
        @UiThread
        void show(@NonNull Context context, @Nullable String title, @Nullable String message);
    }

    /**
     * Simple event presenter which shows a alert with an 'OK' button.
     */
    public static class AlertDialogPresenter implements EventPresenter {
        @Override
        public void show(@NonNull Context context, @Nullable String title, @Nullable String message) {
            // Builds a new dialog on every call; its OK button just dismisses it.
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.generic_ok, (dialogInterface, i) -> dialogInterface.dismiss())
                    .show();
        }
    }

}
