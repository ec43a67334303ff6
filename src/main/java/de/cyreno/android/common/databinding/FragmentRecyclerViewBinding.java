/*
 * Declares the binding for a list layout. It exposes a coordinator layout, a RecyclerView, a
 * LoadingUI and a soft progress bar as public fields, and holds one bindable ObservableBoolean,
 * loadingSoft. FragmentRecyclerViewBindingImpl implements its setter to toggle the progress bar.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.ui.data.LoadingUI;

public abstract class FragmentRecyclerViewBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LoadingUI loadingUi;
    @NonNull
    public final ProgressBar progressSoft;
    /**
     * True shows progressSoft; false or null hides it with GONE.
     */
    @Bindable
    protected ObservableBoolean mLoadingSoft;

    protected FragmentRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout coordinatorLayout, RecyclerView list, LoadingUI loadingUi, ProgressBar progressSoft) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.list = list;
        this.loadingUi = loadingUi;
        this.progressSoft = progressSoft;
    }

    public abstract void setLoadingSoft(@Nullable ObservableBoolean loadingSoft);
}
