/*
 * Abstract binding base for an EPG channel list layout. It declares a bindable DateTime and keeps
 * only the time picker view as a field, while a subclass supplies the binding logic.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.joda.time.DateTime;

public abstract class FragmentEpgChannelListBinding extends ViewDataBinding {

    @androidx.databinding.Bindable
    protected DateTime mEpgTime;

    protected FragmentEpgChannelListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.core.widget.NestedScrollView bottomSheet, View contentScrim, androidx.recyclerview.widget.RecyclerView list, de.cyreno.android.common.epg.ui.views.EpgTimePickerView timePickerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timePickerView = timePickerView;
    }
    @androidx.annotation.NonNull
    public final de.cyreno.android.common.epg.ui.views.EpgTimePickerView timePickerView;
}
