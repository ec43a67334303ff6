/*
 * Concrete binding for the user comment item. It keeps a bitmask of pending changes and writes the
 * bound item into the views when a rebind runs. Setters and invalidateAll only set bits and call
 * requestRebind. executeBindings then swaps the mask to zero under the lock and applies only the
 * parts whose bits are set. Bit 1 means the comment item changed. Bit 2 means a full refresh,
 * which also resets the action row's visibility.
 */
package de.cyreno.android.common.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.comments.user.UserCommentBaseItem;
import de.cyreno.android.common.comments.user.UserCommentsAdapter;
import de.cyreno.android.common.ui.binding.CustomBindingAdapter;

public class ItemUserCommentBindingImpl extends ItemUserCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with no binding expression are found by id and get the slots after the tagged
        // views 0 to 7. That gives the 11 slots passed to mapBindings below.
        sViewsWithIds.put(R.id.profileCard, 8);
        sViewsWithIds.put(R.id.triangle, 9);
        sViewsWithIds.put(R.id.commentContainer, 10);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView3;

    public ItemUserCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and fills an 11-element array. Each view is
        // indexed by its binding tag or by the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemUserCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[5], (ImageButton) bindings[7], (ImageButton) bindings[6],
                (ConstraintLayout) bindings[10], (CardView) bindings[8], (ImageView) bindings[9],
                (TextView) bindings[4], (TextView) bindings[2]);

        // Once the views are captured, the tags mapBindings used to locate them are cleared.
        this.actionContainer.setTag(null);
        this.butReportComment.setTag(null);
        this.butRespondComment.setTag(null);
        this.mboundView0 = bindings[0] == null ? null : (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = bindings[1] == null ? null : (ImageView) bindings[1];
        this.mboundView1.setTag(null);

        this.mboundView3 = bindings[3] == null ? null : (TextView) bindings[3];
        this.mboundView3.setTag(null);

        this.tvUserCommentText.setTag(null);
        this.userName.setTag(null);

        setRootTag(root);
        // Schedules the first full bind, so the visibility defaults are applied even if no item is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR, so a pending item bit is dropped. Bit 2 still
            // passes the mask-3 checks, so the item is rebound anyway.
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

        // Returns false for any other id, so the caller can tell that the variable does not belong
        // to this layout.
        if (BR.userCommentItem == variableId) {
            setUserCommentItem((UserCommentsAdapter.UserCommentItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserCommentItem(@Nullable UserCommentsAdapter.UserCommentItem userCommentItem) {
        this.mUserCommentItem = userCommentItem;
        synchronized (this) {
            // The OR keeps a pending full refresh (bit 2) while adding the item bit.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.userCommentItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is read and cleared under one lock. A setter that runs during the bind sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        UserCommentBaseItem userCommentItem = mUserCommentItem;
        // These values are applied only on a full refresh: the action row is shown and both
        // buttons stay hidden.
        int actionContainerVisibility = View.VISIBLE;
        int butReportCommentVisibility = View.GONE;
        int butReportCommentVisibility1 = View.GONE;
        String itemCommentTime = null;
        Spanned userCommentItemHtmlCommentText = null;
        String userCommentItemUserImage = null;
        String userCommentItemCommentUserScreenName = null;

        // Mask 3 matches an item change (1) or a full refresh (2). With a null item all four
        // values stay null and are passed to the views as such.
        if ((dirtyFlags & 3) != 0) {



            if (userCommentItem != null) {
                // read userCommentItem.commentTime
                itemCommentTime = userCommentItem.getCommentTime();
                // read userCommentItem.htmlCommentText
                userCommentItemHtmlCommentText = userCommentItem.getHtmlCommentText();
                // read userCommentItem.userImage
                userCommentItemUserImage = userCommentItem.getUserImage();
                // read userCommentItem.commentUserScreenName
                userCommentItemCommentUserScreenName = userCommentItem.getCommentUserScreenName();
            }
        }

        // Only bit 2 reaches this block. Setting a new item (bit 1 only) therefore leaves the
        // action row and button visibility as they are.
        if ((dirtyFlags & 2) != 0) {
            this.actionContainer.setVisibility(actionContainerVisibility);
            this.butReportComment.setVisibility(butReportCommentVisibility);
            this.butRespondComment.setVisibility(butReportCommentVisibility1);
        }
        if ((dirtyFlags & 3) != 0) {
            // getBuildSdkInt is the device API level, so the content description is applied only
            // on level 4 and above.
            if (getBuildSdkInt() >= 4) {
                this.mboundView1.setContentDescription(userCommentItemCommentUserScreenName);
            }

            CustomBindingAdapter.loadImage(this.mboundView1, userCommentItemUserImage);
            CustomBindingAdapter.setText(this.mboundView3, itemCommentTime);

            // The text is passed as a Spanned through the framework adapter, so the styling
            // returned by getHtmlCommentText is kept.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserCommentText, userCommentItemHtmlCommentText);

            // The screen name serves both as the avatar's content description and as the name
            // text.
            CustomBindingAdapter.setText(this.userName, userCommentItemCommentUserScreenName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is ever handled here.
        return false;
    }

}
