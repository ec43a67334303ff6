/*
 * A vertical list view that shows one inflated row per plan feature and rebuilds all rows whenever
 * the features or the plan-state filter change. A feature is shown when no filter is set, when its
 * plan state is empty, or when its plan state equals the filter. Rows whose action type is
 * "open_url" with a non-empty URL, or "show_all_apps", get a click handler and extra drawables.
 * Rows with any other action type are shown but do nothing when tapped.
 */
package de.cyreno.android.common.iap.ui.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.common.R;
import de.cyreno.android.common.app.BaseApplication;

public class IapFeatureList extends LinearLayout {

    @Nullable private String featureFilter;
    @Nullable private IapPlan.Feature[] features;

    public IapFeatureList(Context context) {
        super(context);
        init();
    }

    public IapFeatureList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        // The list fills the parent's width and grows with its rows.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        // In the layout editor, sample features are filled in so the preview is not empty.
        if (isInEditMode()) {
            addDebugFeatures();
        }
    }

    /**
     * A null filter turns filtering off, so every feature is shown.
     */
    public void setFeatureFilter(@Nullable String planState) {
        this.featureFilter = planState;
        updateView();
    }

    public void setFeatures(@Nullable IapPlan.Feature[] features) {
        this.features = features;
        updateView();
    }

    private void updateView() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Each update starts from an empty list, so calling setters repeatedly never duplicates
        // rows.
        if (getChildCount() > 0) removeAllViews(); // remove all child views

        // With null features the list stays empty after the clear above.
        if (this.features == null) return;
        for (IapPlan.Feature feature : this.features) {
            // For example, with the filter "active", features with plan state "" or "active" are
            // shown and one with "expired" is skipped.
            if (featureFilter != null && !TextUtils.isEmpty(feature.getPlanState()) && !featureFilter.equals(feature.getPlanState())) continue;

            // The row is not attached here (attachToRoot is false), because addView below adds it
            // exactly once.
            final View view = inflater.inflate(R.layout.iap_feature_list_item, this, false);

            TextView description = view.findViewById(R.id.description);
            description.setText(feature.getText());

            final OnClickListener clickListener;
            // An "open_url" feature with an empty URL matches neither branch, so it gets no click
            // handler.
            if ("open_url".equals(feature.getActionType()) && !TextUtils.isEmpty(feature.getActionUrl())) {
                // The click casts the application context to BaseApplication, so this row requires
                // the app to be a BaseApplication.
                clickListener = (v) -> ((BaseApplication) v.getContext().getApplicationContext())
                        .getNavigationDelegate()
                        .openUrl(v.getContext(), feature.getActionUrl());
            } else if ("show_all_apps".equals(feature.getActionType())) {
                // The store publisher URI from resources is opened with a generic ACTION_VIEW
                // intent.
                clickListener = (v) -> v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(v.getContext().getString(R.string.store_publisher_uri))));
            } else {
                clickListener = null;
            }
            if (clickListener != null) {
                // The left and right drawables are only set on clickable rows, marking them as
                // tappable.
                description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iap_timebox_checked, 0, R.drawable.button_info, 0);
                view.setOnClickListener(clickListener);
            }

            addView(view);
        }
    }

    private void addDebugFeatures() {
        // setFeatures also rebuilds the rows.
        setFeatures(new IapPlan.Feature[]{
                new IapPlan.Feature("open_url", "url", "Hier ist ein Feature!"),
                new IapPlan.Feature("show_all_apps", "url", "Das hier ist auch ein Feature!"),
                new IapPlan.Feature(null, null, "Noch ein Feature!"),
        });
    }
}
