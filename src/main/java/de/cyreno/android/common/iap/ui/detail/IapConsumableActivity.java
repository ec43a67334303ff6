/*
 * Lists the consumable products of one plan, meaning those with product type "ns", as selectable
 * cards in ascending order of duration. It starts the purchase of the selected product through
 * IapUIDelegate. The plans map from IapStoreDataManager drives everything: null means the data is
 * still loading, and each later value clears and rebuilds the cards, the selection, the disclaimer
 * and the price label. Each card shows a discount measured against the product with the highest
 * monthly cost. A store error replaces the product list with an error state.
 */
package de.cyreno.android.common.iap.ui.detail;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.gridlayout.widget.GridLayout;

import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.IapProduct;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.ActivityIapConsumableBinding;
import de.cyreno.android.common.iap.v3.IapStoreDataManager;
import de.cyreno.android.common.iap.v3.IapUIDelegate;
import de.cyreno.android.common.iap.v3.IapUtil;
import de.cyreno.android.common.iap.v3.StoreProductContainer;
import de.cyreno.android.common.iap.v3.StoreProductInfo;
import de.cyreno.android.common.ui.activities.ToolbarActivity;
import de.cyreno.android.common.ui.error.UIException;
import de.cyreno.android.common.ui.util.DimensionConverter;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.Comparators;
import java8.util.J8Arrays;
import java8.util.Optional;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

@EActivity
public class IapConsumableActivity extends ToolbarActivity {

    /**
     * Matched against plan ids in each plans map. The observer reads it at every emission, so a
     * changed extra applies to the next map.
     */
    @Extra
    String planId;

    @Bean
    IapStoreDataManager iapStoreDataManager;

    @Bean
    IapUIDelegate iapUIDelegate;

    private ActivityIapConsumableBinding binding;
    /**
     * Bound into the layout; set true while the plans map is null and false once a map arrives.
     */
    private ObservableBoolean loading = new ObservableBoolean(false);

    /**
     * Stays null until products are shown; the price label and purchase flow do nothing while it
     * is null.
     */
    private SelectedProductData selectedProductData;
    /**
     * Cards keyed by product id, used to uncheck every card except the selected one.
     */
    private Map<String, Checkable> productCheckables;

    @Override
    protected View getContentView(ViewGroup root) {
        // Creates the binding that fillView and the other methods use.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_iap_consumable, root, false);
        binding.setLoading(loading);
        return binding.getRoot();
    }

    @AfterInject
    protected void init() {
        // Configures the purchase delegate for this activity with a dialog configuration.
        iapUIDelegate.setup(this, new IapUIDelegate.ConfigBuilder().buildDialogConfig());
    }

    @AfterViews
    protected void fillView() {
        // Null errors are ignored, so clearing the error does not undo an error state that is
        // already shown.
        iapStoreDataManager.getStoreError().observe(this, throwable -> {
            if (throwable == null)
                return;

            // Normalizes the throwable for the error UI and hides the product list behind it.
            binding.loadingUi.onError(UIException.normalize(this, throwable, throwable.getMessage()));
            binding.scrollView.setVisibility(View.GONE);
        });

        iapStoreDataManager.getPurchasableProductPlans().observe(this, plansMap -> {
            // A null map means the store data is still loading.
            if (plansMap == null) {
                loading.set(true);
                return;
            }
            loading.set(false);

            // Each emission rebuilds the cards from scratch.
            binding.productContainer.removeAllViews();

            // extract iap plan
            Map.Entry<IapPlan, Collection<StoreProductContainer>> dataEntry = StreamSupport.stream(plansMap.entrySet())
                    .filter(entry -> entry.getKey().getId().equals(planId))
                    .findFirst()
                    .orElse(null);

            // extract consumable products
            List<StoreProductContainer> consumableProducts = Optional.ofNullable(dataEntry)
                    .map(Map.Entry::getValue)
                    .stream()
                    .flatMap(StreamSupport::stream)
                    .filter(c -> "ns".equals(c.getProduct().getProductType()))
                    .sorted(Comparators.comparingInt(c -> c.getProduct().getDuration()))
                    .collect(Collectors.toList());

            // The list is empty when no plan matches planId or the plan has no "ns" products; both
            // cases show the empty message.
            if (consumableProducts.isEmpty()) {
                binding.loadingUi.onError(getString(R.string.iap_consumables_empty), false);
                return;
            }

            // extract plan data
            final IapPlan iapPlan = dataEntry.getKey();
            // dataEntry is non-null here, because a missing entry gives an empty product list and
            // returns above.
            setTitle(iapPlan.getName());

            // Find the product with the highest cost per month, which serves
            // as the base for the discount calculation.
            final StoreProductContainer baseProduct = StreamSupport.stream(consumableProducts).reduce((c1, c2) -> {
                if (c1 == null) {
                    return c2;
                }
                // Keeps the product with the higher monthly cost, and on a tie keeps the earlier,
                // shorter one. For example, costs of 5.00, 4.00 and 5.00 pick the first product.
                return IapUtil.getCostPerMonth(this, c2.getProduct(), c2.getProductInfo()) >
                        IapUtil.getCostPerMonth(this, c1.getProduct(), c1.getProductInfo()) ? c2 : c1;
            }).orElse(null);

            // Sets a margin of 8 dp on each side of every card, converted to pixels.
            int padding = DimensionConverter.dpToPx(8);
            // Rebuilt on each emission, so selection only touches the current cards.
            productCheckables = new HashMap<>(consumableProducts.size());
            for (int i = 0; i < consumableProducts.size(); i++) {
                StoreProductContainer spc = consumableProducts.get(i);

                // add product to list
                IapConsumableCard view = new IapConsumableCard(this);

                IapProduct product = spc.getProduct();
                StoreProductInfo productInfo = spc.getProductInfo();

                view.setIapProduct(product, productInfo, iapPlan);
                // Selecting a card replaces selectedProductData and unchecks the other cards.
                view.setOnProductSelectedListener(this::onProductSelected);

                binding.productContainer.addView(view);

                // Read after addView, because the cast expects the GridLayout params that the
                // container assigns to the card.
                ViewGroup.MarginLayoutParams lp = (GridLayout.LayoutParams) view.getLayoutParams();
                lp.setMargins(padding, padding, padding, padding);
                view.setLayoutParams(lp);

                // calculate discount
                if (baseProduct != null) {
                    // The discount is the share saved per month against the base product. For
                    // example, a base of 10.00 and this product at 7.50 give (int)(100 - 75.0) =
                    // 25, and the base product itself gets 0.
                    final double cpm = IapUtil.getCostPerMonth(this, product, productInfo);
                    final double bCpm = IapUtil.getCostPerMonth(this, baseProduct.getProduct(), baseProduct.getProductInfo());

                    view.setDiscount((int) (100.0 - ((cpm / bCpm) * 100.0)));
                }


                productCheckables.put(product.getId(), view);

                // marks the first product (shortest duration) as default, selects product
                if (i == 0) {
                    // The first card, which has the shortest duration, is checked and selected on
                    // every rebuild, replacing any earlier choice.
                    view.setChecked(true);
                    selectedProductData = new SelectedProductData(product, iapPlan, productInfo);
                }
            }

            // set the Disclaimer
            CharSequence disclaimer = IapUtil.concatDisclaimers(J8Arrays.stream(iapPlan.getUiDisclaimers()), "ns");
            // An empty or null disclaimer hides the view.
            if (TextUtils.isEmpty(disclaimer)) {
                binding.disclaimer.setVisibility(View.GONE);
            } else {
                binding.disclaimer.setText(disclaimer);
                binding.disclaimer.setVisibility(View.VISIBLE);
                // Makes links in the disclaimer text respond to taps.
                binding.disclaimer.setMovementMethod(LinkMovementMethod.getInstance());
            }

            // Set after the default selection exists, so a tap always has a product to purchase.
            binding.btnPurchase.setOnClickListener(v -> startPurchaseFlow());
            // Shows the price of the default selection.
            updateBuyButtonText();
        });
    }

    /**
     * Unchecks every card except the selected product's card; that card's own checked state is
     * left as the card set it.
     */
    private void onProductSelected(SelectedProductData selectedProduct) {
        selectedProductData = selectedProduct;
        for (Map.Entry<String, Checkable> checkableEntry : productCheckables.entrySet()) {
            if (!checkableEntry.getKey().equals(selectedProduct.product.getId())) {
                checkableEntry.getValue().setChecked(false);
            }
        }
        updateBuyButtonText();
    }

    /**
     * Nests the formatted price inside the disclaimer string, and that inside the total string.
     */
    private void updateBuyButtonText() {
        if (selectedProductData != null) {
            // setup price label
            String formattedPriceText = getString(R.string.iap_price_with_disclaimer, IapUtil.getFormattedPrice(this, selectedProductData.product, selectedProductData.productInfo));
            String buyText = getString(R.string.iap_price_total, formattedPriceText);
            binding.totalPrice.setText(buyText);
        }
    }

    /**
     * Does nothing until a product has been selected.
     */
    private void startPurchaseFlow() {
        if (selectedProductData != null) {
            iapUIDelegate.launchPurchaseFlow(selectedProductData.product, selectedProductData.productPlan);
        }
    }

}
