/*
 * Concrete binding for the own-comment item that renders the comment's text and time through a
 * dirty-flag bitmask. setOwnCommentItem sets bit 1 and invalidateAll sets bit 2, each followed by
 * a rebind request. executeBindings clears the mask under a lock. If either bit was set, it reads
 * the item and pushes both strings into their text views.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.Comment;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.comments.user.UserCommentsAdapter;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

public class ItemUserOwnCommentBindingImpl extends ItemUserOwnCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The triangle and the constraint layout are found by id and take slots 3 and 4, after
        // tagged slots 0 to 2, for five slots in all.
        sViewsWithIds.put(R.id.triangle, 3);
        sViewsWithIds.put(R.id.constraintLayout, 4);
    }

    /**
     * The constructor's invalidateAll overwrites this with 2.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemUserOwnCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemUserOwnCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the comment text, slot 1 the time, and slots 4 and 3 the views found by
        // id.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ConstraintLayout) bindings[4], (ImageView) bindings[3], (TextView) bindings[1]);
        this.comment.setTag(null);
        this.mboundView0 = bindings[0] == null ? null : (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvOwnCommentTime.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning bit 2 replaces any pending item bit. Mask 3 below still rebinds the item
            // because bit 2 is part of it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Any other variable id returns false, leaving the binding unchanged.
        if (BR.ownCommentItem == variableId) {
            setOwnCommentItem((UserCommentsAdapter.UserCommentItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOwnCommentItem(@Nullable UserCommentsAdapter.UserCommentItem ownCommentItem) {
        this.mOwnCommentItem = ownCommentItem;
        synchronized (this) {
            // The OR keeps a pending full refresh while adding the item bit.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.ownCommentItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing under the lock lets a concurrent setter's bit survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        UserCommentsAdapter.UserCommentItem ownCommentItem = mOwnCommentItem;
        String itemCommentTime = null;
        String ownCommentItemCommentText = null;
        Comment itemComment = null;

        if ((dirtyFlags & 3) != 0) {
            if (ownCommentItem != null) {
                // read ownCommentItem.comment
                itemComment = ownCommentItem.getComment();
                // read ownCommentItem.commentTime
                itemCommentTime = ownCommentItem.getCommentTime();
            }
            // Checked on its own because an item can return a null comment. In that case the text
            // stays null while the time is still shown.
            if (itemComment != null) {
                // read ownCommentItem.comment.text
                ownCommentItemCommentText = itemComment.getText();
            }
        }
        // Mask 3 matches a new item (1) or a full refresh (2). A null item sends null to both
        // views.
        if ((dirtyFlags & 3) != 0) {
            CustomBindingAdapter.setText(this.comment, ownCommentItemCommentText);
            CustomBindingAdapter.setText(this.tvOwnCommentTime, itemCommentTime);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes are ignored.
        return false;
    }
}
