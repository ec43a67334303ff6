/*
 * Holds the views of the time picker panel and the observable time they show. The constructor
 * receives each view already resolved by a subclass and stores it in a public final field, so
 * callers can reach the buttons, the day list and both time selection views directly. The shown
 * time is supplied through setEpgTime, which a subclass implements to register the observable and
 * schedule a rebind.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The time picker panel: quick buttons, days and the hours.
 */
public abstract class EpgTimePickerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnChoose;

    @NonNull
    public final android.widget.Button btnNow;

    @NonNull
    public final android.widget.Button btnPrime;

    @NonNull
    public final android.widget.Button btnPrimeLate;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView dayList;

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

    @NonNull
    public final android.widget.LinearLayout panelRoot;

    @NonNull
    public final android.widget.LinearLayout quickSelectionContainer;

    @NonNull
    public final de.cyreno.android.common.epg.ui.views.EpgTimeSelectionView timePickerAM;

    @NonNull
    public final de.cyreno.android.common.epg.ui.views.EpgTimeSelectionView timePickerPM;

    /**
     * An ObservableField rather than a plain value, so a later set on the same field can refresh
     * the panel without another call to setEpgTime.
     */
    @Bindable
    protected androidx.databinding.ObservableField<org.joda.time.DateTime> mEpgTime;

    /**
     * Each view argument is assigned to the field of the same name; _localFieldCount tells the
     * base class how many observables may be registered, which the subclass sets to one for the
     * time field.
     */
    protected EpgTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnChoose, android.widget.Button btnNow, android.widget.Button btnPrime, android.widget.Button btnPrimeLate, androidx.recyclerview.widget.RecyclerView dayList, com.google.android.material.floatingactionbutton.FloatingActionButton fab, android.widget.LinearLayout panelRoot, android.widget.LinearLayout quickSelectionContainer, de.cyreno.android.common.epg.ui.views.EpgTimeSelectionView timePickerAM, de.cyreno.android.common.epg.ui.views.EpgTimeSelectionView timePickerPM) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChoose = btnChoose;
        this.btnNow = btnNow;
        this.btnPrime = btnPrime;
        this.btnPrimeLate = btnPrimeLate;
        this.dayList = dayList;
        this.fab = fab;
        this.panelRoot = panelRoot;
        this.quickSelectionContainer = quickSelectionContainer;
        this.timePickerAM = timePickerAM;
        this.timePickerPM = timePickerPM;
    }

    public abstract void setEpgTime(@Nullable androidx.databinding.ObservableField<org.joda.time.DateTime> EpgTime);
}
