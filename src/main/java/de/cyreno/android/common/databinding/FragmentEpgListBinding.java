/*
 * Abstract binding base for the EPG list layout. It holds two bindable values: an
 * ObservableBoolean for soft loading and a DateTime for the EPG time. It exposes the soft progress
 * bar and the time picker as final fields. The abstract setters let callers set both values
 * without knowing the concrete subclass that turns them into view state.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.joda.time.DateTime;

public abstract class FragmentEpgListBinding extends ViewDataBinding {

    @androidx.databinding.Bindable
    protected androidx.databinding.ObservableBoolean mLoadingSoft;
    @androidx.databinding.Bindable
    protected DateTime mEpgTime;

    protected FragmentEpgListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.core.widget.NestedScrollView bottomSheet, View contentScrim, androidx.recyclerview.widget.RecyclerView list, de.cyreno.android.common.ui.data.LoadingUI loadingUi, android.widget.ProgressBar progressSoft, de.cyreno.android.common.epg.ui.views.EpgTimePickerView timePickerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressSoft = progressSoft;
        this.timePickerView = timePickerView;
    }
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progressSoft;
    @androidx.annotation.NonNull
    public final de.cyreno.android.common.epg.ui.views.EpgTimePickerView timePickerView;

    /**
     * The flag is observable, so later changes to it can update the view without calling this
     * setter again.
     */
    public abstract void setLoadingSoft(@androidx.annotation.Nullable androidx.databinding.ObservableBoolean LoadingSoft);

    public abstract void setEpgTime(@androidx.annotation.Nullable DateTime EpgTime);
}
