/*
 * Holds direct references to the frame's views: the CoordinatorLayout root, an AppBarLayout, a
 * CollapsingToolbarLayout, a ContentContainer for the header, a Toolbar, a title TextView and a
 * LoadingUI. All the fields are final and set only by the protected constructor, which a subclass
 * calls with the views it found in the inflated layout.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.cyreno.android.common.ui.activities.ContentContainer;
import de.cyreno.android.common.ui.data.LoadingUI;

/**
 * Binding for the collapsing-header screen frame; it has no variables.
 */
public abstract class ActivityFixedHeaderBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ContentContainer headerContainer;
    @NonNull
    public final LoadingUI loadingUi;
    /**
     * Typed access to the top CoordinatorLayout; the implementation fills it from slot 0 of the
     * mapped views, the same view it passes as the binding root.
     */
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;

    protected ActivityFixedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, ContentContainer headerContainer,
            LoadingUI loadingUi, CoordinatorLayout root, TextView title, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.headerContainer = headerContainer;
        this.loadingUi = loadingUi;
        this.root = root;
        this.title = title;
        this.toolbar = toolbar;
    }
}
