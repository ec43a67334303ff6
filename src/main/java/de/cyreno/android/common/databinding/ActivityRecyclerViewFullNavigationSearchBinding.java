/*
 * Declares the views and bindable state of a list screen: bottom navigation, floating button,
 * coordinator layout, list and a root frame. The loading flag, empty flag and empty message are
 * observable types, so their values can change without a new object being set. Their setters are
 * left abstract for the concrete binding.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for a list screen with bottom navigation, a loading indicator and an empty message.
 */
public abstract class ActivityRecyclerViewFullNavigationSearchBinding extends ViewDataBinding {
    @NonNull
    public final AHBottomNavigation bottomNavigation;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final FrameLayout root;
    @Bindable
    protected ObservableBoolean mLoading;
    @Bindable
    protected ObservableBoolean mEmpty;
    @Bindable
    protected ObservableField<String> mEmptyMessage;

    /**
     * The five views are stored as given; this constructor does not check them.
     */
    protected ActivityRecyclerViewFullNavigationSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AHBottomNavigation bottomNavigation, CoordinatorLayout coordinatorLayout, FloatingActionButton fab,
            RecyclerView list, FrameLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.coordinatorLayout = coordinatorLayout;
        this.fab = fab;
        this.list = list;
        this.root = root;
    }

    /**
     * The implementation decides how the observable is registered and when views are refreshed.
     */
    public abstract void setLoading(@Nullable ObservableBoolean loading);

    public abstract void setEmpty(@Nullable ObservableBoolean empty);

    public abstract void setEmptyMessage(@Nullable ObservableField<String> emptyMessage);
}
