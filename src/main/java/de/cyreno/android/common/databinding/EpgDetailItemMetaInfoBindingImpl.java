/*
 * Binds a LinearLayout that holds three TextViews for duration, genre and location, plus a
 * RatingBar whose value and visibility come from rating and showRating. Each setter stores its
 * value, raises one bit and asks for a rebind. executeBindings takes and clears the bits under the
 * lock, then updates each view only if its own bit or the full-rebind bit 0x20 is set. Genre and
 * location go through the app's setText adapter, and the duration is formatted from a string
 * resource.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class EpgDetailItemMetaInfoBindingImpl extends EpgDetailItemMetaInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.RatingBar mboundView4;
    /**
     * Bit 0x1 is genre, 0x2 durationMinutes, 0x4 location, 0x8 rating, 0x10 showRating and 0x20
     * rebind everything.
     */
    private long mDirtyFlags = -1L;

    public EpgDetailItemMetaInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots indexed 0 to 4: the root, the three TextViews and the RatingBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EpgDetailItemMetaInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RatingBar) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // safeUnbox turns a null Integer, Float or Boolean into 0, 0f or false, so passing null
        // for a primitive value resets it instead of failing. A value of the wrong type throws
        // ClassCastException.
        if (BR.genre == variableId) {
            setGenre((java.lang.String) variable);
        }
        else if (BR.durationMinutes == variableId) {
            setDurationMinutes(safeUnbox((java.lang.Integer) variable));
        }
        else if (BR.location == variableId) {
            setLocation((java.lang.String) variable);
        }
        else if (BR.rating == variableId) {
            setRating(safeUnbox((java.lang.Float) variable));
        }
        else if (BR.showRating == variableId) {
            setShowRating(safeUnbox((java.lang.Boolean) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGenre(@Nullable java.lang.String Genre) {
        this.mGenre = Genre;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.genre);
        super.requestRebind();
    }
    @Override
    public void setDurationMinutes(int DurationMinutes) {
        this.mDurationMinutes = DurationMinutes;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.durationMinutes);
        super.requestRebind();
    }
    @Override
    public void setLocation(@Nullable java.lang.String Location) {
        this.mLocation = Location;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.location);
        super.requestRebind();
    }
    @Override
    public void setRating(float Rating) {
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.rating);
        super.requestRebind();
    }
    @Override
    public void setShowRating(boolean ShowRating) {
        this.mShowRating = ShowRating;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.showRating);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags together under the lock, so a setter that races this call
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String genre = mGenre;
        int durationMinutes = mDurationMinutes;
        java.lang.String location = mLocation;
        float rating = mRating;
        boolean showRating = mShowRating;
        // 0x22 is the duration bit plus the full rebind. The minutes are the format argument of
        // epg_detail_duration; for example, 90 is substituted into the resource string. Before
        // setDurationMinutes is called, the first pass formats 0.
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView1.setText(this.mboundView1.getResources().getString(R.string.epg_detail_duration, durationMinutes));
        }
        if ((dirtyFlags & 0x21L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView2, genre);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.mboundView3, location);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The RatingBar's value and its visibility have separate bits, so setRating(3.5f) on
            // its own leaves visibility as it was.
            this.mboundView4.setRating(rating);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Visibility is handed to the adapter as showRating, which is false until set.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setVisibility(this.mboundView4, showRating);
        }
    }
}
