/*
 * Declares the binding for the team-selection layout. It exposes the content wrapper and a soft
 * progress bar, and holds one bindable ObservableBoolean, loadingSoft, whose setter
 * FragmentMyteamTeamSelectionBindingImpl implements to show or hide that bar.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.ui.data.LoadingUI;

public abstract class FragmentMyteamTeamSelectionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linContentWrapper;
    @NonNull
    public final ProgressBar progressSoft;
    /**
     * While this flag is true, progressSoft is VISIBLE; when it is false or null, the bar is GONE.
     */
    @Bindable
    protected ObservableBoolean mLoadingSoft;

    protected FragmentMyteamTeamSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout coordinatorLayout, LinearLayout linContentWrapper, RecyclerView list, LoadingUI loadingUi, ProgressBar progressSoft) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linContentWrapper = linContentWrapper;
        this.progressSoft = progressSoft;
    }

    public abstract void setLoadingSoft(@Nullable ObservableBoolean loadingSoft);
}
