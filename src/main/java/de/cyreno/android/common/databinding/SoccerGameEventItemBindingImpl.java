/*
 * Binds one game event to a row whose LinearLayout root holds the minute, the icon and two names.
 * Each of the five setters stores a value, raises its own dirty bit and requests a rebind.
 * executeBindings handles each value in a block gated by that value's bit or the full-rebind bit
 * 0x20, so changing one value touches only its view. Construction ends with invalidateAll, which
 * makes every block run once.
 */
package de.cyreno.android.common.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

/**
 * Layout soccer_game_event_item.
 */
public class SoccerGameEventItemBindingImpl extends SoccerGameEventItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    /* flag mapping: 0x1 actionIcon, 0x2 isTeamA, 0x4 primaryName, 0x8 secondaryName, 0x10 time, 0x20 full rebind */
    private long mDirtyFlags = -1L;

    public SoccerGameEventItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the LinearLayout root, the minute text, the icon, the primary name and the
        // secondary name, as cast in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Each mapped view has its tag cleared once it is cast, then the root is tagged with this
     * binding and a full rebind is requested.
     */
    private SoccerGameEventItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any raised bit, the full-rebind bit included, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each recognised id forwards to its setter and falls through to return true; an unknown
        // id returns false.
        if (BR.actionIcon == variableId) {
            setActionIcon((Drawable) variable);
        } else if (BR.isTeamA == variableId) {
            setIsTeamA((Boolean) variable);
        } else if (BR.primaryName == variableId) {
            setPrimaryName((String) variable);
        } else if (BR.secondaryName == variableId) {
            setSecondaryName((String) variable);
        } else if (BR.time == variableId) {
            setTime((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setActionIcon(@Nullable Drawable actionIcon) {
        this.mActionIcon = actionIcon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actionIcon);
        super.requestRebind();
    }

    @Override
    public void setIsTeamA(boolean isTeamA) {
        this.mIsTeamA = isTeamA;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isTeamA);
        super.requestRebind();
    }

    @Override
    public void setPrimaryName(@Nullable String primaryName) {
        this.mPrimaryName = primaryName;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.primaryName);
        super.requestRebind();
    }

    @Override
    public void setSecondaryName(@Nullable String secondaryName) {
        this.mSecondaryName = secondaryName;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.secondaryName);
        super.requestRebind();
    }

    @Override
    public void setTime(@Nullable String time) {
        this.mTime = time;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.time);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // After the locked snapshot and clear, the fields are read once into locals, so every
            // block of this pass works from the same values.
            mDirtyFlags = 0;
        }
        Drawable actionIcon = mActionIcon;
        boolean isTeamA = mIsTeamA;
        String primaryName = mPrimaryName;
        String secondaryName = mSecondaryName;
        String time = mTime;
        // For example, after setActionIcon alone the flags are 0x1, so only this block runs; 0x1
        // ANDed with 0x22, 0x24, 0x28 and 0x30 is zero each time.
        if ((dirtyFlags & 0x21L) != 0) {
            // A null icon clears the image.
            mboundView2.setImageDrawable(actionIcon);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // team B's events read from the right edge
            mboundView0.setLayoutDirection(isTeamA ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            CustomBindingAdapter.setText(mboundView3, primaryName);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // A null secondary name hides its view with GONE and leaves no gap; an empty string
            // still counts as present and stays VISIBLE.
            CustomBindingAdapter.setTextAndVisibility(mboundView4, secondaryName, secondaryName == null ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // An apostrophe is appended to the minute, so "45" shows as 45'. A null time is passed
            // on as null, because concatenation would otherwise produce the text null'.
            CustomBindingAdapter.setText(mboundView1, time == null ? null : time + "'");
        }
    }
}
