/*
 * Declares the binding for the soccer gamedays layout. It exposes only its coordinator layout as a
 * public field and declares no bindable variables, setters or inflate helpers.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.ui.data.LoadingUI;

public abstract class FragmentSoccerGamedaysBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    protected FragmentSoccerGamedaysBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout coordinatorLayout, RecyclerView list, LoadingUI loadingUi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
    }
}
