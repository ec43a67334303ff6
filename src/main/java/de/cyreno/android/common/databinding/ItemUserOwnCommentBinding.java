/*
 * Abstract binding for a list item that shows the user's own comment. It exposes the comment text
 * and time views and holds the item that a subclass renders.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.comments.user.UserCommentsAdapter;

public abstract class ItemUserOwnCommentBinding extends ViewDataBinding {

    @NonNull
    public final TextView comment;

    @NonNull
    public final TextView tvOwnCommentTime;

    /**
     * Nullable. The subclass reads the comment text and the time from it on each rebind.
     */
    @Bindable
    protected UserCommentsAdapter.UserCommentItem mOwnCommentItem;

    /**
     * Of the four views passed in, only the comment and time views are kept as fields.
     */
    protected ItemUserOwnCommentBinding(Object bindingComponent, View root, int localFieldCount,
                                        TextView comment,
                                        ConstraintLayout constraintLayout,
                                        ImageView triangle,
                                        TextView tvOwnCommentTime) {
        super(bindingComponent, root, localFieldCount);

        this.comment = comment;
        this.tvOwnCommentTime = tvOwnCommentTime;
    }


    /**
     * Implementations only record the item and request a rebind. The views change on the next
     * executeBindings pass.
     */
    public abstract void setOwnCommentItem(@Nullable UserCommentsAdapter.UserCommentItem ownCommentItem);
}
