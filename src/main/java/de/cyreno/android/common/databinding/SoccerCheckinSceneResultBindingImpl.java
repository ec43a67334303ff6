/*
 * Binds the check-in result layout: the game goes to a result view, and a text view gets the share
 * visibility and click listener. Each setter stores its value, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears the bits and updates only the views
 * whose bits are set. The share flag is an ObservableBoolean watched through registration slot 0,
 * so flipping its value alone also marks the share bit via onFieldChange.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.soccer.views.SoccerCheckinResultView;

/**
 * Layout soccer_checkin_scene_result.
 */
public class SoccerCheckinSceneResultBindingImpl extends SoccerCheckinSceneResultBinding {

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
    private final SoccerCheckinResultView mboundView1;
    @NonNull
    private final TextView mboundView2;

    /* flag mapping: 0x1 game, 0x2 shareVisible, 0x4 onShareClickListener, 0x8 full rebind */
    private long mDirtyFlags = -1L;

    public SoccerCheckinSceneResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has three bound views, collected into the bindings array by index: the root,
        // the result view and the share text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SoccerCheckinSceneResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for the ObservableBoolean registered in
        // setShareVisible.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SoccerCheckinResultView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the views show the initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing leaves only the full-rebind bit 0x8, and every mask in
            // executeBindings includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.game == variableId) {
            setGame((SoccerGame) variable);
        } else if (BR.shareVisible == variableId) {
            setShareVisible((ObservableBoolean) variable);
        } else if (BR.onShareClickListener == variableId) {
            setOnShareClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setGame(@Nullable SoccerGame game) {
        this.mGame = game;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.game);
        super.requestRebind();
    }

    @Override
    public void setShareVisible(@Nullable ObservableBoolean shareVisible) {
        // Moves the change listener from any previous ObservableBoolean to the new one in slot 0.
        // With null, nothing is watched and the share view is hidden on rebind.
        updateRegistration(0, shareVisible);
        this.mShareVisible = shareVisible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.shareVisible);
        super.requestRebind();
    }

    @Override
    public void setOnShareClickListener(@Nullable View.OnClickListener onShareClickListener) {
        this.mOnShareClickListener = onShareClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onShareClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // an observable variable changed: mark it dirty
        if (fieldId == BR._all) {
            synchronized (this) {
                switch (localFieldId) {
                    case 0:
                        // Slot 0 is shareVisible, so a change to its value dirties only the
                        // share-visibility bit 0x2.
                        mDirtyFlags |= 0x2L;
                        return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a setter that runs during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SoccerGame game = mGame;
        ObservableBoolean shareVisible = mShareVisible;
        View.OnClickListener onShareClickListener = mOnShareClickListener;
        // 0x9 is the game bit 0x1 plus the full-rebind bit 0x8. After invalidateAll the flags are
        // 0x8, so all three blocks run.
        if ((dirtyFlags & 0x9L) != 0) {
            mboundView1.setGame(game);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null flag counts as false: the share view is GONE unless the observable exists and
            // holds true.
            mboundView2.setVisibility(shareVisible != null && shareVisible.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            mboundView2.setOnClickListener(onShareClickListener);
        }
    }
}
