/*
 * Builds the sorted list for an in-app purchase upgrades screen: active plans, purchasable plan
 * cards, a sync-purchases card, a login card and a legal disclaimer. Callers push data through the
 * setter methods. Each setter first removes its own items, by section or by item class, and then
 * adds new ones. The sorted base adapter places every item by section number and then by position
 * inside that section. Each item class supplies its own view type, layout binding and content
 * check, and when bound it reads the adapter's click callbacks and the shared channel LiveData.
 */
package de.cyreno.android.common.iap.ui.upgrades;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.IapProduct;
import de.cyreno.android.api.models.Subscription;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.IapActivePlanCardBinding;
import de.cyreno.android.common.databinding.IapLegalTextBinding;
import de.cyreno.android.common.databinding.IapLoginCardBinding;
import de.cyreno.android.common.databinding.IapPlanCardBinding;
import de.cyreno.android.common.databinding.IapSectionHeadlineBinding;
import de.cyreno.android.common.databinding.IapSyncPurchasesCardBinding;
import de.cyreno.android.common.helper.DateUtil;
import de.cyreno.android.common.helper.StringUtil;
import de.cyreno.android.common.iap.v3.IapUtil;
import de.cyreno.android.common.iap.v3.PurchaseReceipt;
import de.cyreno.android.common.iap.v3.StoreProductContainer;
import de.cyreno.android.common.iap.v3.flow.IapActivePlans;
import de.cyreno.android.common.livetv.data.LiveTvChannels;
import de.cyreno.android.common.ui.recycler_view.BindingViewHolderFactory;
import de.cyreno.android.common.ui.recycler_view.SortedItem;
import de.cyreno.android.common.ui.recycler_view.SortedRecyclerViewAdapter;
import de.cyreno.android.common.ui.recycler_view.ViewHolderFactory;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.Comparators;
import java8.util.J8Arrays;
import java8.util.Objects;
import java8.util.Optional;
import java8.util.Sets;
import java8.util.function.BiConsumer;
import java8.util.function.Consumer;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.joda.time.DateTime;

/**
 * Section layout: 0 holds active plans, 1 holds purchasable plan cards, 2 holds the sync card
 * (position 1) and the login card (position 2), and 3 holds the disclaimer (position 1). Section
 * titles sit at position 0.
 */
class IapProductPlanAdapter extends SortedRecyclerViewAdapter<IapProductPlanAdapter.IapItem> {

    /**
     * Orders items by section, then by position within the section. Several plan cards or active
     * plans share one section and position, so they tie here; the subclass compareTo overrides
     * then break the tie.
     */
    private static final Comparator<IapItem> BASE_COMPARATOR =
            Comparators.thenComparing(Comparators.comparingInt((IapItem m) -> m.section),
                    Comparators.comparingInt((IapItem m) -> m.sectionPosition));

    /**
     * Holds every live TV channel. getIncludedChannels maps it once per bound card down to the
     * channels that card's plan includes.
     */
    private final LiveData<Collection<LiveTvChannels.LiveTvChannel>> channels;
    /**
     * Set on each binding so that LiveData values used by the layouts are observed for this
     * owner's lifecycle.
     */
    private final LifecycleOwner lifecycleOwner;

    /**
     * Copied into plan card bindings when a card is bound. A listener set later reaches only cards
     * bound after that.
     */
    @Nullable
    private BiConsumer<IapPlan, IapProduct> onProductClickListener;
    @Nullable
    private Consumer<IapPlan> onPlanClickListener;
    /**
     * Read when the sync card is clicked, not when it is bound, so the latest value applies. If it
     * is null, the click does nothing.
     */
    @Nullable
    private Consumer<Collection<PurchaseReceipt>> onSyncPurchasesClickListener;
    /**
     * Handed to the login card binding when the card is bound.
     */
    @Nullable
    private Runnable onLoginCardClickListener;

    IapProductPlanAdapter(@NonNull LifecycleOwner lifecycleOwner, @NonNull LiveData<Collection<LiveTvChannels.LiveTvChannel>> channels) {
        this.lifecycleOwner = lifecycleOwner;
        this.channels = channels;
    }

    void setActiveSubscriptionData(@NonNull Context context, @Nullable Collection<IapActivePlans.ActivePlan> activePlans) {
        // Section 0 is cleared first, so the new list replaces the old one. A null argument leaves
        // the section empty.
        removeSection(0);
        if (activePlans == null) {
            return;
        }

        // An empty collection adds nothing, not even the section title.
        if (!activePlans.isEmpty()) {
            addItem(new TitleItem(0, context.getString(R.string.iap_active_purchases_title), R.drawable.iap_purchase_logo));
            // Each active plan becomes an item at position 1, below the title at position 0, keyed
            // by the hash of its plan id.
            addItems(StreamSupport.stream(activePlans)
                    .map(plan -> new ActivePlanItem(plan.getPlan(), plan.getSubscription()))
                    .collect(Collectors.toSet()));
        }
    }

    /**
     * productMap must not be null, because isEmpty is called on it directly. Sections 1 and 3 are
     * cleared together because the disclaimer is derived from the same products.
     */
    void setPurchasableProductData(Context context, Map<IapPlan, Collection<StoreProductContainer>> productMap) {
        removeSection(1);
        removeSection(3);

        if (!productMap.isEmpty()) {
            // Filled as a side effect inside the map step below. It is complete only after collect
            // has run, which is why the disclaimer is built afterwards.
            Set<IapPlan> plansWithProduct = new HashSet<>();

            Set<IapItem> planItems = StreamSupport
                    .stream(productMap.entrySet())
                    .map(entry -> {
                        // Groups the plan's products by type string. Only the types "s" and "ns"
                        // are read here; products of any other type are ignored.
                        Map<String, List<StoreProductContainer>> productTypes = StreamSupport.stream(entry.getValue())
                                .collect(Collectors.groupingBy(p -> p.getProduct().getProductType()));

                        // Only the first product of type "s" is used. A missing or empty group
                        // gives null, and the card then gets no price text.
                        StoreProductContainer subscription = Optional.ofNullable(productTypes.get("s"))
                                .filter(p -> !p.isEmpty())
                                .map(p -> p.get(0))
                                .orElse(null);

                        // Example: a plan with two "ns" products and no "s" product gives
                        // subscription null and hasConsumables true. Its card is still added, but
                        // the plan stays out of plansWithProduct, so its disclaimers are not
                        // included.
                        boolean hasConsumables = Optional.ofNullable(productTypes.get("ns"))
                                .filter(p -> !p.isEmpty())
                                .isPresent();

                        if (subscription != null) {
                            plansWithProduct.add(entry.getKey());
                        }

                        return new PlanCardItem(entry.getKey(), subscription, hasConsumables);
                    })
                    .collect(Collectors.toSet());

            // The cards, the section title and the disclaimer are added only when at least one
            // card was built.
            if (!planItems.isEmpty()) {
                addItems(planItems);
                addItem(new TitleItem(1, context.getString(R.string.iap_products_title), R.drawable.iap_upgrades_logo));


                // The disclaimers of plans that have a subscription product are flattened into one
                // stream and passed to IapUtil.concatDisclaimers together with "s".
                CharSequence disclaimer = IapUtil.concatDisclaimers(StreamSupport.stream(plansWithProduct)
                                .map(IapPlan::getUiDisclaimers)
                                .flatMap(J8Arrays::stream),
                        "s");

                // TextUtils.isEmpty is true for null and for empty text, and in both cases no
                // disclaimer item is added.
                if (!TextUtils.isEmpty(disclaimer)) {
                    addItem(new DisclaimerItem(disclaimer));
                }
            }
        }
    }

    /**
     * Every SyncPurchasesItem has the same section, position and key, so a new one stands for the
     * same card. Null or empty receipts remove it.
     */
    void setUnsavedPurchasesData(Collection<PurchaseReceipt> receipts) {
        if (receipts != null && !receipts.isEmpty()) {
            updateItem(new SyncPurchasesItem(receipts), true);
        } else {
            removeItems(SyncPurchasesItem.class);
        }
    }

    /**
     * When logged out, the login card appears at section 2, position 2, below any sync card.
     */
    void setLoginState(boolean isLoggedIn) {
        if (isLoggedIn) {
            removeItems(LoginCardItem.class);
        } else {
            updateItem(new LoginCardItem(), true);
        }
    }

    void setOnProductClickListener(@Nullable BiConsumer<IapPlan, IapProduct> productClickListener) {
        this.onProductClickListener = productClickListener;
    }

    void setOnPlanClickListener(@Nullable Consumer<IapPlan> planClickListener) {
        this.onPlanClickListener = planClickListener;
    }

    void setOnSyncPurchasesClickListener(@Nullable Consumer<Collection<PurchaseReceipt>> syncListener) {
        this.onSyncPurchasesClickListener = syncListener;
    }

    void setOnLoginCardClickListener(@Nullable Runnable runnable) {
        this.onLoginCardClickListener = runnable;
    }

    @Override
    protected Class<IapItem> getItemBaseClass() {
        return IapItem.class;
    }

    /**
     * Matching items are collected into a set before any removal, so nothing is removed while the
     * stream over the adapter's items is still being consumed.
     */
    private void removeSection(int section) {
        StreamSupport.stream(getItemStream()
                .filter(l -> l.section == section)
                .collect(Collectors.toSet()))
                .forEach(this::removeItem);

    }

    /**
     * section and sectionPosition decide the sort order. itemKey is used only in the stable id.
     */
    abstract class IapItem<F extends ViewHolderFactory> implements SortedItem<F> {

        private final int section;
        private final int sectionPosition;
        private final int itemKey;

        IapItem(int section, int sectionPosition, int itemKey) {
            this.section = section;
            this.sectionPosition = sectionPosition;
            this.itemKey = itemKey;
        }

        @Override
        public int compareTo(@NonNull SortedItem item) {
            // The cast assumes every item in the adapter is an IapItem, which getItemBaseClass
            // declares as the base class.
            return BASE_COMPARATOR.compare(this, (IapItem) item);
        }

        /**
         * Example: section 1 with itemKey -2 gives 1L << 34 = 0x400000000. The key sign-extends to
         * 0xFFFFFFFFFFFFFFFE, and the lower mask reduces it to 0xFFFFFFFE, so the id is
         * 0x4FFFFFFFE. Without that mask, a negative hash would fill the upper half and hide the
         * section bit.
         */
        @Override
        public long getItemId() {
            // one bit per section in the upper half, the item key in the lower 32 bits
            return (((long) 1) << (section + 33)) & 0xFFFFFFFF00000000L | ((long) itemKey) & 0xFFFFFFFFL;
        }
    }

    class TitleItem extends IapItem<BindingViewHolderFactory<IapSectionHeadlineBinding, TitleItem>> {

        @NonNull
        private final String title;
        @DrawableRes
        private final int iconDrawable;

        TitleItem(int section, String title, @DrawableRes int iconDrawable) {
            // The title's hash is the key. Position 0 puts the header first in whichever section
            // the caller passes.
            super(section, 0, title.hashCode());
            this.title = title;
            this.iconDrawable = iconDrawable;
        }

        @Override
        public boolean compareContents(@NonNull SortedItem item) {
            // The icon is not compared, so a change to the icon alone counts as unchanged
            // contents.
            return item instanceof TitleItem && ((TitleItem) item).title.equals(title);
        }

        @Override
        public int getViewType() {
            return R.id.view_type_iap_title_item;
        }

        @Override
        public BindingViewHolderFactory<IapSectionHeadlineBinding, TitleItem> getViewHolderFactory() {
            return new BindingViewHolderFactory<>(R.layout.iap_section_headline, TitleItem.class,
                    (binding, item) -> {
                        binding.setHeadline(item.title);
                        binding.setIconSrc(item.iconDrawable);
                    });
        }
    }

    class DisclaimerItem extends IapItem<BindingViewHolderFactory<IapLegalTextBinding, DisclaimerItem>> {

        @NonNull
        private final CharSequence disclaimer;

        DisclaimerItem(@NonNull CharSequence disclaimer) {
            // A fixed key from the class name, with section 3 and position 1, gives every
            // disclaimer the same identity.
            super(3, 1, DisclaimerItem.class.getSimpleName().hashCode());
            this.disclaimer = disclaimer;
        }

        @Override
        public boolean compareContents(@NonNull SortedItem item) {
            return Objects.equals(disclaimer, ((DisclaimerItem) item).disclaimer);
        }

        @Override
        public int getViewType() {
            return R.id.view_type_iap_disclaimer;
        }

        @Override
        public BindingViewHolderFactory<IapLegalTextBinding, DisclaimerItem> getViewHolderFactory() {
            return new BindingViewHolderFactory<>(R.layout.iap_legal_text, DisclaimerItem.class,
                    (binding, item) -> {
                        binding.setDisclaimer(item.disclaimer);
                        // LinkMovementMethod makes the links inside the disclaimer text respond to
                        // taps.
                        binding.hint.setMovementMethod(LinkMovementMethod.getInstance());
                    });
        }
    }

    class PlanCardItem extends IapItem<BindingViewHolderFactory<IapPlanCardBinding, PlanCardItem>> {

        @NonNull
        private final IapPlan iapPlan;
        @Nullable
        private final StoreProductContainer subscription;
        private final boolean hasConsumables;

        PlanCardItem(@NonNull IapPlan iapPlan, @Nullable StoreProductContainer subscription, boolean hasConsumables) {
            // Every plan card sits at section 1, position 1, keyed by the hash of its plan id. The
            // order among cards comes from compareTo.
            super(1, 1, iapPlan.getId().hashCode());
            this.iapPlan = iapPlan;
            this.subscription = subscription;
            this.hasConsumables = hasConsumables;
        }

        @Override
        public boolean compareContents(@NonNull SortedItem item) {
            // hasConsumables is not compared, so a change to it alone is reported as unchanged
            // contents.
            return item instanceof PlanCardItem
                    && Objects.equals(iapPlan.getName(), ((PlanCardItem) item).iapPlan.getName())
                    && Objects.equals(iapPlan.getUiFeatures(), ((PlanCardItem) item).iapPlan.getUiFeatures())
                    && Objects.equals(subscription, ((PlanCardItem) item).subscription);
        }

        @Override
        public int getViewType() {
            return R.id.view_type_iap_plan_item;
        }

        @Override
        public BindingViewHolderFactory<IapPlanCardBinding, PlanCardItem> getViewHolderFactory() {
            return new BindingViewHolderFactory<>(R.layout.iap_plan_card, PlanCardItem.class, (binding, item) -> {
                // Each bind creates a new mapped LiveData holding this plan's channels.
                binding.setChannels(getIncludedChannels(item.iapPlan));

                if (item.subscription != null) {
                    Context context = binding.getRoot().getContext();
                    String trialText = StringUtil.formatTimePeriod(context, item.subscription.getProduct().getTrialLength(), item.subscription.getProduct().getTrialPeriod());
                    String formattedPrice = IapUtil.getFormattedPrice(context, item.subscription.getProduct(), item.subscription.getProductInfo());

                    // If the trial period formats to empty text, only the price string is shown.
                    // Otherwise the string shows both trial and price.
                    if (TextUtils.isEmpty(trialText)) {
                        binding.setPriceText(context.getString(R.string.iap_price_with_disclaimer, formattedPrice));
                    } else {
                        binding.setPriceText(context.getString(R.string.iap_trial_and_price_with_disclaimer, trialText, formattedPrice));
                    }
                }

                binding.setPlan(item.iapPlan);
                // Without a subscription product, both product and productInfo are bound as null.
                binding.setProduct(Optional.ofNullable(item.subscription).map(StoreProductContainer::getProduct).orElse(null));
                binding.setProductInfo(Optional.ofNullable(item.subscription).map(StoreProductContainer::getProductInfo).orElse(null));
                binding.setShowConsumableLink(item.hasConsumables);
                // The listener values are copied at bind time.
                binding.setOnProductSelected(onProductClickListener);
                binding.setOnPlanSelected(onPlanClickListener);
                binding.setLifecycleOwner(lifecycleOwner);
            });
        }

        @Override
        public int compareTo(@NonNull SortedItem item) {
            if (item instanceof PlanCardItem) {
                // Example: plans at positions 2 and 1 sort with position 1 first. When positions
                // are equal, the plan ids' natural order decides.
                return Comparators.thenComparing(BASE_COMPARATOR,
                        Comparators.thenComparing(
                                Comparators.comparingInt((PlanCardItem i) -> i.iapPlan.getPosition()),
                                Comparators.comparing((PlanCardItem i) -> i.iapPlan.getId()))
                        ).compare(this, (PlanCardItem) item);
            }
            // Against other item types, only section and position are compared.
            return super.compareTo(item);
        }
    }

    class ActivePlanItem extends IapItem<BindingViewHolderFactory<IapActivePlanCardBinding, ActivePlanItem>> {

        @NonNull
        private final IapPlan plan;
        @NonNull
        private final Subscription subscription;

        ActivePlanItem(@NonNull IapPlan plan, @NonNull Subscription subscription) {
            super(0, 1, plan.getId().hashCode());
            this.plan = plan;
            this.subscription = subscription;
        }

        @Override
        public boolean compareContents(@NonNull SortedItem item) {
            // Only name, features and expiry date are compared. Other subscription fields do not
            // count as content changes.
            return item instanceof ActivePlanItem
                    && Objects.equals(plan.getName(), ((ActivePlanItem) item).plan.getName())
                    && Objects.equals(plan.getUiFeatures(), ((ActivePlanItem) item).plan.getUiFeatures())
                    && Objects.equals(subscription.getExpiresAt(), ((ActivePlanItem) item).subscription.getExpiresAt());
        }

        @Override
        public int getViewType() {
            return R.id.view_type_iap_active_plan_item;
        }

        @Override
        public BindingViewHolderFactory<IapActivePlanCardBinding, ActivePlanItem> getViewHolderFactory() {
            return new BindingViewHolderFactory<>(R.layout.iap_active_plan_card, ActivePlanItem.class,
                    (binding, item) -> {
                        binding.setPlan(item.plan);
                        binding.setSubscription(item.subscription);
                        binding.setChannels(getIncludedChannels(item.plan));

                        Context context = binding.getRoot().getContext();
                        DateTime expiresAt = item.subscription.getExpiresAt();
                        // Whether the item counts as a subscription is decided by the
                        // subscription's own product type, not by the plan.
                        boolean isSubscription = "s".equals(item.subscription.getProductType());

                        // There are three cases. A non-subscription with an expiry date shows that
                        // date. A subscription always shows the manage link, whether or not it has
                        // an expiry. A non-subscription without an expiry hides the expiry text.
                        if (expiresAt != null && !isSubscription) {
                            binding.setExpiry(context.getString(R.string.old_consumable_expiry, DateUtil.toLocalString(expiresAt, "dd.MM.YYYY")));
                        } else if (isSubscription) {
                            binding.setExpiry(context.getString(R.string.iap_manage_subscriptions_link));
                            // On click, ACTION_VIEW opens the store detail page for this app's
                            // package, using the context of the binding's root view.
                            binding.setOnExpiryClickListener(() -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.store_app_detail, context.getString(R.string.app_package_name))))));
                        } else {
                            binding.expiryText.setVisibility(View.GONE);
                        }

                        binding.setLifecycleOwner(lifecycleOwner);
                    });
        }

        @Override
        public int compareTo(@NonNull SortedItem item) {
            if (item instanceof ActivePlanItem) {
                return Comparators.thenComparing(BASE_COMPARATOR,
                        Comparators.thenComparing(
                                Comparators.comparingInt((ActivePlanItem i) -> i.plan.getPosition()),
                                Comparators.comparing((ActivePlanItem i) -> i.plan.getId()))
                        ).compare(this, (ActivePlanItem) item);
            }
            return super.compareTo(item);
        }
    }

    class SyncPurchasesItem extends IapItem<BindingViewHolderFactory<IapSyncPurchasesCardBinding, SyncPurchasesItem>> {

        @NonNull
        private final Collection<PurchaseReceipt> unsavedPurchases;

        SyncPurchasesItem(@NonNull Collection<PurchaseReceipt> unsavedPurchases) {
            // A fixed key, with section 2 and position 1, places the sync card above the login
            // card.
            super(2, 1, SyncPurchasesItem.class.getSimpleName().hashCode());
            this.unsavedPurchases = unsavedPurchases;
        }

        @Override
        public int getViewType() {
            return R.id.view_type_iap_sync_purchases_item;
        }

        @Override
        public BindingViewHolderFactory<IapSyncPurchasesCardBinding, SyncPurchasesItem> getViewHolderFactory() {
            return new BindingViewHolderFactory<>(R.layout.iap_sync_purchases_card, SyncPurchasesItem.class,
                    (binding, item) -> binding.setOnCardClicked(() -> {
                        if (onSyncPurchasesClickListener != null) {
                            onSyncPurchasesClickListener.accept(item.unsavedPurchases);
                        }
                    }));
        }

        @Override
        public boolean compareContents(@NonNull SortedItem item) {
            // Always reports equal contents, so two sync items that differ only in their receipts
            // count as unchanged.
            return true;
        }
    }

    class LoginCardItem extends IapItem<BindingViewHolderFactory<IapLoginCardBinding, LoginCardItem>> {

        LoginCardItem() {
            // Position 2 puts this card after the sync card in section 2.
            super(2, 2, LoginCardItem.class.getSimpleName().hashCode());
        }

        @Override
        public int getViewType() {
            return R.id.view_type_iap_login_item;
        }

        @Override
        public BindingViewHolderFactory<IapLoginCardBinding, LoginCardItem> getViewHolderFactory() {
            // The listener value is taken at bind time.
            return new BindingViewHolderFactory<>(R.layout.iap_login_card, LoginCardItem.class, (binding, item) -> binding.setOnCardClickListener(onLoginCardClickListener));
        }

        @Override
        public boolean compareContents(@NonNull SortedItem item) {
            // The card carries no data, so any two login cards count as equal.
            return true;
        }
    }

    /**
     * Returns a LiveData derived from the shared channel list, recomputed each time that list
     * emits.
     */
    private LiveData<Collection<Channel>> getIncludedChannels(IapPlan iapPlan) {
        // A set of the plan's channel ids, used for membership lookups.
        Set<String> planChannels = Sets.of(iapPlan.getChannelsIncluded());

        // Keeps channels whose id belongs to the plan and whose permission is not free tier. It
        // returns their Channel models in source order.
        return Transformations.map(channels, items -> StreamSupport
                .stream(items)
                .filter(c -> planChannels.contains(c.getChannel().getId()))
                .filter(c -> !c.getPermission().isFreetier())
                .map(LiveTvChannels.LiveTvChannel::getChannel)
                .collect(Collectors.toList()));
    }
}
