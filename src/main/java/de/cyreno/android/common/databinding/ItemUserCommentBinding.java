/*
 * Abstract binding for one user-comment list item. It exposes the item's inflated views as final
 * fields and holds the comment item that a concrete subclass turns into view state on rebind.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.comments.user.UserCommentsAdapter;

public abstract class ItemUserCommentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout actionContainer;

    @NonNull
    public final ImageButton butReportComment;

    @NonNull
    public final ImageButton butRespondComment;

    @NonNull
    public final ConstraintLayout commentContainer;

    @NonNull
    public final TextView tvUserCommentText;

    @NonNull
    public final TextView userName;

    /**
     * Current comment item. It is set only through setUserCommentItem and may be null; in that
     * case the subclass passes null values to the texts and the avatar.
     */
    @Bindable
    protected UserCommentsAdapter.UserCommentItem mUserCommentItem;

    /**
     * localFieldCount goes straight to ViewDataBinding and sizes the table of observed fields. The
     * implementation passes 0 because it observes nothing.
     */
    protected ItemUserCommentBinding(Object bindingComponent, View root, int localFieldCount,
                                     LinearLayout actionContainer,
                                     ImageButton butReportComment,
                                     ImageButton butRespondComment,
                                     ConstraintLayout commentContainer,
                                     CardView profileCard,
                                     ImageView triangle,
                                     TextView tvUserCommentText,
                                     TextView userName) {
        super(bindingComponent, root, localFieldCount);
        this.actionContainer = actionContainer;
        this.butReportComment = butReportComment;
        this.butRespondComment = butRespondComment;
        this.commentContainer = commentContainer;
        this.tvUserCommentText = tvUserCommentText;
        this.userName = userName;

    }

    /**
     * Implementations store the item, mark it dirty and request a rebind. The views are updated on
     * the next executeBindings pass, not during this call.
     */
    public abstract void setUserCommentItem(@Nullable de.cyreno.android.common.comments.user.UserCommentsAdapter.UserCommentItem userCommentItem);
}
