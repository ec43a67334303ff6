/*
 * Base binding for the soccer schedule fragment layout. It passes the binding component, root and
 * observable-field count to ViewDataBinding and exposes the coordinator layout as its one public
 * view field.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSoccerScheduleBinding extends ViewDataBinding {
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
  protected FragmentSoccerScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
    , androidx.recyclerview.widget.RecyclerView list
    , de.cyreno.android.common.ui.data.LoadingUI loadingUi
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
    }
}
