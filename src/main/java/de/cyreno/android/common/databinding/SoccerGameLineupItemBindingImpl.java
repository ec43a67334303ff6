/*
 * Binds one lineup row that shows two players side by side. Setters store isLast and the two
 * SoccerLineup entries and set bits, and executeBindings writes names, shirt numbers and the row
 * background only for inputs that changed. No LiveData is observed, so updates come only through
 * the setters.
 */
package de.cyreno.android.common.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import de.cyreno.android.api.models.SoccerLineup;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

public class SoccerGameLineupItemBindingImpl extends SoccerGameLineupItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 isLast, 0x2 playerA, 0x4 playerB, 0x8 full rebind. 0x10 and 0x20 are branch
     * results set inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    public SoccerGameLineupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 numberA, 2 nameA, 3 nameB, 4 numberB.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SoccerGameLineupItemBindingImpl(DataBindingComponent bindingComponent,
                                            View root, Object[] bindings) {
        // No observable slots are reserved, so onFieldChange never has a change to handle.
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[4]);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameA.setTag(null);
        this.nameB.setTag(null);
        this.numberA.setTag(null);
        this.numberB.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in all three masks 0x9, 0xa and 0xc, so the next pass writes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // isLast arrives boxed, and a null value throws when unboxed for setIsLast, so callers
        // must pass true or false.
        if (BR.isLast == variableId) {
            setIsLast((Boolean) variable);
        } else if (BR.playerA == variableId) {
            setPlayerA((SoccerLineup) variable);
        } else if (BR.playerB == variableId) {
            setPlayerB((SoccerLineup) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIsLast(boolean isLast) {
        // Stores the value, marks its bit under the lock, notifies callbacks for its BR id and
        // then schedules a pass; the player setters follow the same steps.
        this.mIsLast = isLast;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLast);
        super.requestRebind();
    }

    @Override
    public void setPlayerA(@Nullable SoccerLineup playerA) {
        this.mPlayerA = playerA;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.playerA);
        super.requestRebind();
    }

    @Override
    public void setPlayerB(@Nullable SoccerLineup playerB) {
        this.mPlayerB = playerB;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.playerB);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock lets setter calls made during the pass schedule
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean isLast = mIsLast;
        SoccerLineup playerA = mPlayerA;
        SoccerLineup playerB = mPlayerB;

        // Only the last row gets the bottom separator as background
        Drawable drawable = null;
        // Example: isLast true loads item_separator_bottom; isLast false leaves drawable null,
        // which clears a background set by an earlier pass.
        if ((dirtyFlags & 0x9L) != 0) {
            if (isLast) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
            if (isLast) {
                drawable = ViewDataBinding.getDrawableFromResource(rootLayout, R.drawable.item_separator_bottom);
            }
        }

        String playerAName = null;
        String playerANumber = null;
        // A null player leaves its name and number null, and both text views are then written with
        // null.
        if ((dirtyFlags & 0xaL) != 0L && playerA != null) {
            playerAName = playerA.getPlayer();
            playerANumber = playerA.getShirtNumber();
        }

        String playerBName = null;
        String playerBNumber = null;
        if ((dirtyFlags & 0xcL) != 0L && playerB != null) {
            playerBNumber = playerB.getShirtNumber();
            playerBName = playerB.getPlayer();
        }

        if ((dirtyFlags & 0x9L) != 0L) {
            // Runs only when isLast changed or a full rebind is pending, so changing a player does
            // not reload the drawable.
            ViewBindingAdapter.setBackground(rootLayout, drawable);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            // Each player writes its own two views under its own mask: 0xa for A and 0xc for B.
            CustomBindingAdapter.setText(nameA, playerAName);
            CustomBindingAdapter.setText(numberA, playerANumber);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            CustomBindingAdapter.setText(nameB, playerBName);
            CustomBindingAdapter.setText(numberB, playerBNumber);
        }
    }
}
