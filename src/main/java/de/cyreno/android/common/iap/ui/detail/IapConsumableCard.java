/*
 * Shows one consumable in-app product as a checkable card with its duration in whole months, its
 * monthly price and an optional discount badge. setIapProduct fills the texts and installs a click
 * handler. Once setOnProductSelectedListener has supplied a listener, that handler marks the card
 * checked and passes the product, plan and store info on as one SelectedProductData. The checked
 * flag is exposed through the drawable state, so state-aware drawables can style the chosen card.
 */
package de.cyreno.android.common.iap.ui.detail;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.IapProduct;
import de.cyreno.android.common.R;
import de.cyreno.android.common.helper.StringUtil;
import de.cyreno.android.common.iap.v3.IapUtil;
import de.cyreno.android.common.iap.v3.StoreProductInfo;

import java8.util.function.Consumer;

public class IapConsumableCard extends CardView implements Checkable {

    /**
     * One-element state set that is merged into the drawable state while the card is checked. Its
     * length also sizes the extra slot reserved in onCreateDrawableState.
     */
    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    private TextView costPerMonth;
    private TextView duration;
    private TextView durationUnit;
    private TextView discountBadge;
    private boolean checked = false;
    /**
     * Receives the selection. While it is null, clicks on the card do nothing.
     */
    private Consumer<SelectedProductData> onProductSelectedListener;
    private IapProduct iapProduct;
    private IapPlan iapPlan;
    private StoreProductInfo productInfo;

    public IapConsumableCard(final Context context) {
        super(context);
        init();
    }

    public IapConsumableCard(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IapConsumableCard(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this, so a card built from code or from XML gets the same child
     * views and card styling. Clipping is turned off for children and, on Lollipop and later, for
     * the outline, so child views may draw past the card's rounded bounds.
     */
    protected void init() {
        inflate(getContext(), R.layout.iap_consumable_card_content, this);
        this.duration = findViewById(R.id.duration);
        this.durationUnit = findViewById(R.id.durationUnit);
        this.costPerMonth = findViewById(R.id.costPerMonth);
        this.discountBadge = findViewById(R.id.discountBadge);

        setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.panelBackground));
        setUseCompatPadding(false);
        setPreventCornerOverlap(false);
        setRadius(getResources().getDimensionPixelSize(R.dimen.cardview_default_radius));
        setClipChildren(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(false);
        }
    }

    public void setIapProduct(@NonNull final IapProduct iapProduct, @NonNull final StoreProductInfo productInfo, @NonNull final IapPlan plan) {
        this.iapProduct = iapProduct;
        this.productInfo = productInfo;
        this.iapPlan = plan;

        // Integer division by 30 days: a duration of 90 gives 3, 45 gives 1, and anything under 30
        // gives 0.
        final int months = iapProduct.getDuration() / 30;

        duration.setText(String.valueOf(months));
        // The same month count also picks the plural form of the unit text.
        durationUnit.setText(getResources().getQuantityString(R.plurals.month, months));
        costPerMonth.setText(getResources().getString(
                R.string.iap_price_per_month,
                StringUtil.getCurrencyString(
                        IapUtil.getCostPerMonth(getContext(), iapProduct, productInfo),
                        productInfo.getCurrencyCode())
        ));

        // Each call replaces the previous handler. The listener field is read at click time, so it
        // may be set before or after this call. The card is checked before the listener runs, and
        // nothing here ever unchecks it.
        setOnClickListener(view -> {
            if (this.onProductSelectedListener != null) {
                setChecked(true);
                this.onProductSelectedListener.accept(new SelectedProductData(this.iapProduct, this.iapPlan, this.productInfo));
            }
        });
    }

    public void setOnProductSelectedListener(final Consumer<SelectedProductData> onProductSelectedListener) {
        this.onProductSelectedListener = onProductSelectedListener;
    }

    /**
     * A positive value fills the badge text and shows it. Zero or a negative value hides the badge
     * with GONE, so it takes no layout space.
     */
    public void setDiscount(final int discount) {
        if (discount > 0) {
            discountBadge.setText(getResources().getString(R.string.iap_badge_discount, discount));
            discountBadge.setVisibility(VISIBLE);
        } else {
            discountBadge.setVisibility(GONE);
        }
    }

    @Override
    protected int[] onCreateDrawableState(final int extraSpace) {
        // Asks the parent for CHECKED_STATE_SET.length extra slots, so mergeDrawableStates has
        // room to append state_checked without overflowing the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.length);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(final boolean checked) {
        this.checked = checked;
        // Rebuilds the drawable state so that onCreateDrawableState sees the new flag.
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void toggle() {
        setChecked(!this.checked);
    }
}
