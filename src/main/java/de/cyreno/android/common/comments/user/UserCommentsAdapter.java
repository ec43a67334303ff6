/*
 * Turns loaded comments into list rows with two layouts: one for comments written by the logged-in
 * user and one for comments by others. setData keeps only comments whose santaclass is "comment"
 * and whose source is "cc", and wraps each in a UserCommentItem. Each item works out its view type
 * from ActingUser whenever it is asked. That type picks the view-holder factory, so a login change
 * only shows once the list is rebound. Rows by others have reply and report buttons that pass the
 * comment and an action string to the click listener, and tapping the row opens or closes them
 * with an animated height and fade.
 */
package de.cyreno.android.common.comments.user;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.Comment;
import de.cyreno.android.common.R;
import de.cyreno.android.common.comments.ui.CommentsAdsAdapter;
import de.cyreno.android.common.databinding.ItemUserCommentBinding;
import de.cyreno.android.common.databinding.ItemUserOwnCommentBinding;
import de.cyreno.android.common.ui.recycler_view.BindingBaseViewHolder;
import de.cyreno.android.common.ui.recycler_view.RecyclerViewItem;
import de.cyreno.android.common.ui.recycler_view.ViewHolderFactory;
import de.cyreno.android.common.user.ActingUser;

import java.util.Collection;

import java8.util.Objects;
import java8.util.function.BiConsumer;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class UserCommentsAdapter extends CommentsAdsAdapter {

    private Context context;
    private ActingUser actingUser;
    /**
     * Receives the comment together with either "report_comment" or "reply_to_comment"; the caller
     * decides what each action does.
     */
    private BiConsumer<Comment, String> onCommentClickListener;

    UserCommentsAdapter(@NonNull Context context, @NonNull BiConsumer<Comment, String> onCommentClickListener, @NonNull ActingUser actingUser) {
        this.context = context;
        this.actingUser = actingUser;
        this.onCommentClickListener = onCommentClickListener;
    }

    /**
     * Comments failing either filter produce no row; the survivors go to the base adapter's
     * addItems.
     */
    void setData(@NonNull Collection<Comment> comments) {
        this.addItems(StreamSupport.stream(comments)
                .filter(comment -> "comment".equals(comment.getSantaclass()))
                .filter(comment -> "cc".equals(comment.getSource()))
                .map(comment -> new UserCommentItem(comment, context))
                .collect(Collectors.toList()));
    }

    public class UserCommentItem extends UserCommentBaseItem<ViewHolderFactory> {

        UserCommentItem(Comment comment, Context context) {
            super(comment, context);
        }

        /**
         * Returns false whenever nobody is logged in, so every comment then renders as someone
         * else's; otherwise compares the logged-in user's id with the author's id without failing
         * on null.
         */
        private boolean isOwnComment() {
            return actingUser.isLoggedIn() && Objects.equals(actingUser.getUserInfo().getId(), getComment().getUser().getUserId());
        }

        @Override
        public int getViewType() {
            return isOwnComment() ? R.id.view_type_user_own_comment_item : R.id.view_type_user_comment_item;
        }

        @Override
        public ViewHolderFactory getViewHolderFactory() {
            // Derives the factory from getViewType, so the factory and the view type always agree
            // on the layout for the current login state.
            return getViewType() == R.id.view_type_user_own_comment_item ? new OwnCommentsItemViewHolderFactory() : new UserCommentsItemViewHolderFactory();
        }
    }

    class UserCommentsItemViewHolderFactory implements ViewHolderFactory<UserCommentsItemViewHolder> {

        @Override
        public UserCommentsItemViewHolder createViewHolder(ViewGroup parent) {
            return new UserCommentsItemViewHolder(parent);
        }
    }

    class UserCommentsItemViewHolder extends BindingBaseViewHolder<ItemUserCommentBinding> {
        private UserCommentItem userCommentItem;

        UserCommentsItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_user_comment);
        }

        @Override
        protected void applyBinding(ItemUserCommentBinding binding, RecyclerViewItem rvItem) {
            // Items of any other type leave the binding untouched.
            if (rvItem instanceof UserCommentItem) {
                UserCommentItem userCommentItem = (UserCommentItem) rvItem;

                // Own comments are bound by OwnCommentsItemViewHolder, so this holder wires no
                // buttons for them.
                if(!userCommentItem.isOwnComment()) {
                    // Kept in a field so the click listeners and the toggle below act on whichever
                    // item is bound at the moment, even after the holder is reused for another
                    // comment.
                    this.userCommentItem = userCommentItem;
                    binding.setUserCommentItem(this.userCommentItem);

                    // Makes links inside the comment text clickable.
                    binding.tvUserCommentText.setMovementMethod(LinkMovementMethod.getInstance());

                    binding.butReportComment.setOnClickListener(view -> {
                        onCommentClickListener.accept(this.userCommentItem.getComment(), "report_comment");
                    });

                    binding.butRespondComment.setOnClickListener(view -> {
                        onCommentClickListener.accept(this.userCommentItem.getComment(), "reply_to_comment");
                    });

                    // Both the container and the text view toggle the buttons, so a tap on the
                    // text also opens or closes them.
                    binding.commentContainer.setOnClickListener(view -> {
                        toggleCommentOptionButtons();
                    });

                    binding.tvUserCommentText.setOnClickListener(view -> {
                        toggleCommentOptionButtons();
                    });

                    // Restores the open or closed state stored on the item without animation, so a
                    // reused row matches the item it now shows.
                    if (this.userCommentItem.getShowOptionButtons()) {
                        binding.butRespondComment.setVisibility(View.VISIBLE);
                        binding.butReportComment.setVisibility(View.VISIBLE);
                    } else {
                        binding.butRespondComment.setVisibility(View.GONE);
                        binding.butReportComment.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * Flips the flag on the item before animating, so a rebind during the animation already
         * sees the new state.
         */
        private void toggleCommentOptionButtons() {
            if (userCommentItem.getShowOptionButtons()) {
                userCommentItem.setShowOptionButtons(false);
                closeCommentOptionButtons();
            } else {
                userCommentItem.setShowOptionButtons(true);
                openCommentOptionsButtons();
            }
        }

        private void openCommentOptionsButtons() {
            // Makes both buttons visible at zero height so the height animation grows them from
            // nothing instead of popping them in at full size.
            binding.butRespondComment.getLayoutParams().height = 0;
            binding.butReportComment.getLayoutParams().height = 0;

            binding.butRespondComment.setVisibility(View.VISIBLE);
            binding.butReportComment.setVisibility(View.VISIBLE);

            binding.butRespondComment.requestLayout();
            binding.butReportComment.requestLayout();

            // The target height is 24dp converted to pixels, for example 48 px at density 2.0, and
            // alpha goes from transparent to opaque.
            animateCommentOptionButtonsToTargetHeight(0, Math.round(24 * context.getResources().getDisplayMetrics().density), 0.0f, 1.0f);
        }

        private void closeCommentOptionButtons() {
            // Shrinks from the report button's current measured height to zero while fading from
            // opaque to transparent.
            ValueAnimator animator = animateCommentOptionButtonsToTargetHeight(binding.butReportComment.getHeight(), 0, 1.0f, 0.0f);

            animator.addUpdateListener(animation -> {
                // The buttons are set to GONE and their height is reset only once the animated
                // value reaches 0, so they stay laid out while they shrink.
                if ((int) animation.getAnimatedValue() < 1) {
                    binding.butRespondComment.getLayoutParams().height = 0;
                    binding.butReportComment.getLayoutParams().height = 0;

                    binding.butRespondComment.setVisibility(View.GONE);
                    binding.butReportComment.setVisibility(View.GONE);

                    binding.butRespondComment.requestLayout();
                    binding.butReportComment.requestLayout();
                }
            });
        }

        /**
         * Moves both buttons together: a 280 ms decelerating ValueAnimator writes its int value
         * into each button's layout height on every frame, while one AlphaAnimation of the same
         * length fades both. The animator is returned already started so callers can attach more
         * listeners.
         */
        private ValueAnimator animateCommentOptionButtonsToTargetHeight(int fromPixels, int toPixels, float fromAlpha, float toAlpha) {

            ValueAnimator heightAnimator = ValueAnimator.ofInt(fromPixels, toPixels);
            long animationDuration = 280;
            heightAnimator.setDuration(animationDuration);
            heightAnimator.setInterpolator(new DecelerateInterpolator());
            heightAnimator.addUpdateListener(animation -> {
                binding.butRespondComment.getLayoutParams().height = (int) animation.getAnimatedValue();
                binding.butRespondComment.requestLayout();

                binding.butReportComment.getLayoutParams().height = (int) animation.getAnimatedValue();
                binding.butReportComment.requestLayout();

                // Also asks the parent container for a layout pass so the row resizes along with
                // the buttons.
                binding.actionContainer.requestLayout(); //TODO: check whats necessary
            });

            Animation fadingAnimation = new AlphaAnimation(fromAlpha, toAlpha);
            fadingAnimation.setDuration(animationDuration);

            heightAnimator.start();

            binding.butReportComment.startAnimation(fadingAnimation);
            binding.butRespondComment.startAnimation(fadingAnimation);

            return heightAnimator;
        }
    }

    class OwnCommentsItemViewHolderFactory implements ViewHolderFactory<OwnCommentsItemViewHolder> {

        @Override
        public OwnCommentsItemViewHolder createViewHolder(ViewGroup parent) {
            return new OwnCommentsItemViewHolder(parent);
        }
    }

    /**
     * Rows for the user's own comments get clickable links in the text but no option buttons.
     */
    class OwnCommentsItemViewHolder extends BindingBaseViewHolder<ItemUserOwnCommentBinding> {

        OwnCommentsItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_user_own_comment);
        }

        @Override
        protected void applyBinding(ItemUserOwnCommentBinding binding, RecyclerViewItem rvItem) {
            if (rvItem instanceof UserCommentItem) {
                UserCommentItem userCommentItem = (UserCommentItem) rvItem;
                binding.setOwnCommentItem(userCommentItem);

                binding.comment.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
}
