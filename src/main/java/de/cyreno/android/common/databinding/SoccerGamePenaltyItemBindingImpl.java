/*
 * Binds one row of a penalty shootout to a layout with two sides, A and B, each with a result icon
 * and a player name. Setting shotA or shotB stores the shot, marks a dirty bit and requests a
 * rebind. executeBindings then snapshots the bits and updates only the side whose bit, or the
 * full-refresh bit, is set. mDirtyFlags is shared between the setters and the binding pass under
 * the object's lock. The constructor resolves all five views before invalidateAll schedules the
 * first pass.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class SoccerGamePenaltyItemBindingImpl extends SoccerGamePenaltyItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before any pass. Bit 0x1 means
     * shotB changed, 0x2 means shotA changed, and 0x4 means refresh everything.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView shotAIcon;
    @NonNull
    private final android.widget.TextView shotAName;
    @NonNull
    private final android.widget.TextView shotBName;
    @NonNull
    private final android.widget.ImageView shotBIcon;

    public SoccerGamePenaltyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of views mapBindings collects into the array, and the private
        // constructor reads indexes 0 to 4. Both lookup tables are null because no view here is
        // found by its id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SoccerGamePenaltyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once the view is held in a field, and setRootTag afterwards ties the
        // root view to this binding.
        this.rootLayout.setTag(null);
        this.shotAIcon = (android.widget.ImageView) bindings[1];
        this.shotAIcon.setTag(null);
        this.shotAName = (android.widget.TextView) bindings[2];
        this.shotAName.setTag(null);
        this.shotBName = (android.widget.TextView) bindings[3];
        this.shotBName.setTag(null);
        this.shotBIcon = (android.widget.ImageView) bindings[4];
        this.shotBIcon.setTag(null);
        setRootTag(root);
        // Runs last, so the first pass sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing into them. 0x4 alone matches both the 0x5
                // and 0x6 masks in executeBindings, so both sides are redrawn.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell this layout has no such variable. A
        // value of the wrong type throws ClassCastException from the cast.
        if (BR.shotB == variableId) {
            setShotB((de.cyreno.android.api.models.SoccerPenaltyShootoutShot) variable);
        }
        else if (BR.shotA == variableId) {
            setShotA((de.cyreno.android.api.models.SoccerPenaltyShootoutShot) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShotB(@Nullable de.cyreno.android.api.models.SoccerPenaltyShootoutShot ShotB) {
        // The field is written before the bit is set, so a pass that sees bit 0x1 also reads the
        // new shot. setShotA mirrors this with bit 0x2.
        this.mShotB = ShotB;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shotB);
        super.requestRebind();
    }
    @Override
    public void setShotA(@Nullable de.cyreno.android.api.models.SoccerPenaltyShootoutShot ShotA) {
        this.mShotA = ShotA;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.shotA);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the super call passes a count of 0, so only the
        // setters can mark the row dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called during this pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.cyreno.android.api.models.SoccerPenaltyShootoutShot shotB = mShotB;
        de.cyreno.android.api.models.SoccerPenaltyShootoutShot shotA = mShotA;
        boolean shotAScored = false;
        android.graphics.drawable.Drawable shotAIconDrawable = null;
        java.lang.String shotBPlayer = null;
        java.lang.String shotAPlayer = null;
        android.graphics.drawable.Drawable shotBIconDrawable = null;
        boolean shotBScored = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null shot the name stays null and shotBScored stays false, so the miss
                // drawable is chosen.
                if (shotB != null) {
                    // read shotB.player
                    shotBPlayer = shotB.getPlayer();
                    // read shotB.scored
                    shotBScored = shotB.isScored();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(shotBScored) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read shotB.scored ? @drawable/soccer_penalty_hit : @drawable/soccer_penalty_miss
                shotBIconDrawable = ViewDataBinding.getDrawableFromResource(shotBIcon, shotBScored ? R.drawable.soccer_penalty_hit : R.drawable.soccer_penalty_miss);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (shotA != null) {
                    // read shotA.scored
                    shotAScored = shotA.isScored();
                    // read shotA.player
                    shotAPlayer = shotA.getPlayer();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(shotAScored) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read shotA.scored ? @drawable/soccer_penalty_hit : @drawable/soccer_penalty_miss
                shotAIconDrawable = ViewDataBinding.getDrawableFromResource(shotAIcon, shotAScored ? R.drawable.soccer_penalty_hit : R.drawable.soccer_penalty_miss);
        }
        // Example: setShotA with a scored shot sets only 0x2. This block then applies the hit
        // drawable and the player name to side A, while the 0x5 block below is skipped and side B
        // keeps its current views.
        if ((dirtyFlags & 0x6L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.shotAIcon, shotAIconDrawable);
            // The whole shot object is passed rather than one of its fields, so this call sees
            // null whenever side A has no shot.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.goneIfNUll(this.shotAIcon, shotA);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.shotAName, shotAPlayer);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.goneIfNUll(this.shotAName, shotA);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.shotBName, shotBPlayer);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.goneIfNUll(this.shotBName, shotB);
            ImageViewBindingAdapter.setImageDrawable(this.shotBIcon, shotBIconDrawable);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.goneIfNUll(this.shotBIcon, shotB);
        }
    }
}
