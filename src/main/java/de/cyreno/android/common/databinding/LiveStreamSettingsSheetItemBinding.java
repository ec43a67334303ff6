/*
 * Abstract binding for one selectable row in a live stream settings sheet: a label, an optional
 * description, a check mark driven by LiveData, and a click action. A subclass observes the
 * checked LiveData and maps all four variables onto the three exposed views and the row itself.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public abstract class LiveStreamSettingsSheetItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView check;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView labelView;

    /**
     * Observed through LiveData. A null LiveData or a null value counts as unchecked and hides the
     * check.
     */
    @Bindable
    protected LiveData<Boolean> mChecked;
    @Bindable
    protected String mLabel;
    /**
     * Run when the row is clicked; a null listener makes clicks do nothing.
     */
    @Bindable
    protected Runnable mOnClickListener;
    /**
     * A null or empty description hides the description view.
     */
    @Bindable
    protected String mDescription;

    /**
     * The textStart Barrier is accepted but not stored as a field.
     */
    protected LiveStreamSettingsSheetItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView check, TextView descriptionView, TextView labelView, Barrier textStart) {
        super(bindingComponent, root, localFieldCount);
        this.check = check;
        this.descriptionView = descriptionView;
        this.labelView = labelView;
    }


    public abstract void setChecked(@Nullable LiveData<Boolean> checked);

    public abstract void setLabel(@Nullable String label);

    public abstract void setOnClickListener(@Nullable Runnable onClickListener);

    public abstract void setDescription(@Nullable String description);
}
