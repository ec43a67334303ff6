/*
 * Declares five values for the meta info row: genre, duration in minutes, location, a star rating
 * and whether that rating is shown. The subclass formats them and writes them into its views on
 * rebind.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class EpgDetailItemMetaInfoBinding extends ViewDataBinding {
    @Bindable
    protected java.lang.String mGenre;

    /**
     * A plain int, so it is 0 until set.
     */
    @Bindable
    protected int mDurationMinutes;

    @Bindable
    protected java.lang.String mLocation;

    @Bindable
    protected float mRating;

    @Bindable
    protected boolean mShowRating;

    protected EpgDetailItemMetaInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setGenre(@Nullable java.lang.String Genre);

    public abstract void setDurationMinutes(int DurationMinutes);

    public abstract void setLocation(@Nullable java.lang.String Location);

    public abstract void setRating(float Rating);

    public abstract void setShowRating(boolean ShowRating);
}
