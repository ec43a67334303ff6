/*
 * Inflates and drives a comment input attached to a parent view. Observable fields bound into the
 * layout carry visibility, text, enabled state and a characters-left counter measured against a
 * limit of 140. On submit, non-blank text within the limit is built into a NewComment, optionally
 * as a reply, and passed to the listener. The input stays disabled until the caller reports the
 * outcome through onCreateCommentResult. Between onStart and onStop the delegate listens on the
 * user event bus; when the login state changes, it switches the input between editable and a login
 * redirect.
 */
package de.cyreno.android.common.comments.user;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.material.snackbar.Snackbar;

import de.cyreno.android.api.models.Comment;
import de.cyreno.android.common.R;
import de.cyreno.android.common.comments.data.NewComment;
import de.cyreno.android.common.databinding.UserCommentCreationBinding;
import de.cyreno.android.common.helper.Optionals;
import de.cyreno.android.common.user.ActingUser;
import de.cyreno.android.common.user.ui.login.AuthActivity_;

import java8.util.Optional;
import java8.util.function.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentCreationPresenterDelegate implements CommentCreationPresenter {

    /**
     * Observables shared with the layout through the binding; setting one updates the bound views.
     */
    private final ObservableBoolean visible = new ObservableBoolean(false);
    private final ObservableBoolean charsLeftVisible = new ObservableBoolean(false);
    private final ObservableBoolean inputEnabled = new ObservableBoolean(true);

    private final ObservableField<String> newCommentText = new ObservableField<String>();
    private final ObservableField<String> charsLeft = new ObservableField<String>();
    private final ObservableField<Integer> charsLeftColor = new ObservableField<Integer>();

    private UserCommentCreationBinding binding;
    /**
     * The comment being replied to; prepareCommentCreationUI sets it, and it is cleared only after
     * a successful send.
     */
    private Comment replyToTargetComment = null;
    /**
     * One-shot flag: the next afterTextChanged consumes it and moves the cursor to the end of text
     * that was set programmatically.
     */
    private boolean moveToEndOfInput = false;
    @NonNull private final String showId;
    @NonNull private final ViewGroup parentView;
    @Nullable private Consumer<NewComment> newCommentListener;

    @NonNull private ActingUser actingUser;
    /**
     * Last login state applied to the UI; checkLoginState compares against it, so the UI is
     * refreshed only on a change.
     */
    private boolean isUserLoggedIn;

    public CommentCreationPresenterDelegate(@NonNull String showId, @NonNull ViewGroup parentView, @NonNull ActingUser actingUser) {
        this.showId = showId;
        this.parentView = parentView;
        this.actingUser = actingUser;
        this.isUserLoggedIn = actingUser.isLoggedIn();
        // Runs after isUserLoggedIn is set, because inflation ends with refreshLoginStateUi, which
        // reads it.
        inflateLayout(parentView);
    }


    private void inflateLayout(final ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The layout is attached to parent right away, and the binding is kept for later access to
        // its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.user_comment_creation, parent, true);
        binding.setVisible(visible);
        binding.setCharsLeftVisible(charsLeftVisible);
        binding.setCharsLeftColor(charsLeftColor);
        binding.setInputEnabled(inputEnabled);
        binding.setNewCommentText(newCommentText);
        binding.setCharsLeft(charsLeft);

        binding.butCreateComment.setOnClickListener(this::onSubmitClicked);

        binding.etCreateComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing to do
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter follows every edit; e.g. 125 characters leave 15, shown in the
                // accent colour since the length reached 120. 150 characters leave -10, shown in
                // the error colour. 50 characters hide the counter.
                int charsLeftNumber = getCharsLeftForNewComment(s.toString());
                charsLeft.set(String.valueOf(charsLeftNumber));
                final int charsLeftVisibleIndicator = 120;
                if (s.length() >= charsLeftVisibleIndicator || charsLeftNumber < 0) {
                    charsLeftVisible.set(true);
                    // Up to 140 characters is within the limit, so exactly 140 still uses the
                    // accent colour.
                    if (s.length() <= 140) {
                        charsLeftColor.set(parent.getContext().getResources().getColor(R.color.colorAccent));
                    } else {
                        charsLeftColor.set(parent.getContext().getResources().getColor(R.color.colorTextError));
                    }
                } else {
                    charsLeftVisible.set(false);
                    charsLeftColor.set(parent.getContext().getResources().getColor(R.color.textColorPrimary));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag is cleared before the cursor moves, so later edits do not move it
                // again.
                if (moveToEndOfInput) {
                    moveToEndOfInput = false;
                    binding.etCreateComment.setSelection(binding.etCreateComment.getText().length());
                }
            }
        });

        // set the initial login dependent input state
        refreshLoginStateUi();
    }

    /**
     * Whitespace-only text counts as empty.
     */
    private boolean validateNewCommentText(String newCommentText) {
        if (newCommentText == null || newCommentText.trim().length() < 1) {
            return false;
        }
        return true;
    }

    /**
     * Null or empty text gives the full 140; otherwise the result is 140 minus the length, which
     * turns negative once the text is over the limit.
     */
    private int getCharsLeftForNewComment (final String newCommentText) {
        int maximumCharsLength = 140;
        if (newCommentText != null && newCommentText.length() > 0) {
            return maximumCharsLength - newCommentText.length();
        }
        return 140;
    }

    private void onClickRedirectToLogin(final View view) {
        AuthActivity_.intent(parentView.getContext()).start();
    }

    private void onSubmitClicked(final View view) {
        // Without a listener there is nowhere to send the comment, so clicks do nothing.
        if (newCommentListener == null) {
            return; // check if callback is null
        }
        if (binding.etCreateComment.getText() == null) {
            return;
        }
        String newCommentText = binding.etCreateComment.getText().toString();
        // check if the text is valid / usable
        if (!validateNewCommentText(newCommentText)) {
            // Blank input is ignored without any message.
            return; // do not continue if the user has not inserted a comment
        }

        // check if the text length is valid
        if (newCommentText.length() > 140) {
            // Overlong text shows an error and leaves the input enabled so it can be edited.
            showSnackbar(R.string.error_comment_too_long);
            return;
        }
        // disable the input while sending the comment to the API
        inputEnabled.set(false);

        // build the new comment object
        NewComment.Builder commentBuilder = new NewComment.Builder(showId, newCommentText);
        // check if the new comment should be a reply to another comment
        if (replyToTargetComment != null) {
            // For a reply, the target comment goes to isReplyTo and addRelatedUsers, and its
            // author is added as a related user.
            commentBuilder.isReplyTo(replyToTargetComment);
            commentBuilder.addRelatedUsers(replyToTargetComment);
            commentBuilder.addRelatedUser(replyToTargetComment.getUser());
        }
        // trigger the listener
        newCommentListener.accept(commentBuilder.build());
    }

    /**
     * The keyboard is hidden first, but only when both the root view and the input method service
     * are available.
     */
    private void showSnackbar(final int idResource) {
        Optionals.combine(
                Optional.ofNullable(binding.getRoot()),
                Optional.ofNullable((InputMethodManager) parentView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
            ).ifPresent(pair -> {
                // hide the keyboard when necessary
                InputMethodManager inputMethodManager = pair.second;
                inputMethodManager.hideSoftInputFromWindow(pair.first.getWindowToken(), 0);
            });

        // show the snackbar with error message
        Snackbar.make(binding.getRoot(), idResource, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showCommentCreationUI(boolean show) {
        // Only flips the observable; the bound layout decides what visibility does.
        visible.set(show);
    }

    @Override
    public void setOnNewCommentListener (@Nullable Consumer<NewComment> listener) {
        newCommentListener = listener;
    }

    /**
     * Input is re-enabled on failure too; in that case the text and the reply target are kept, so
     * the comment can be sent again.
     */
    @Override
    public void onCreateCommentResult(@Nullable NewComment comment, @Nullable Throwable exception) {
        // enable the input again
        inputEnabled.set(true);
        if (exception == null) {
            // clear the input text (if comment was sent successfully)
            newCommentText.set("");
            replyToTargetComment = null;
        }
    }

    @Override
    public void prepareCommentCreationUI (@Nullable Comment replyToComment) {
        // The mention is the author's screen name prefixed with @ and followed by a space. The
        // cursor flag is set before the text, so the text watcher moves the cursor after the
        // mention.
        String mentionText = "@" + replyToComment.getUser().getScreenName() + " ";
        // store passed comment
        replyToTargetComment = replyToComment;
        // set focus to "create comment" form element. This way the user is able to reply instantly
        binding.etCreateComment.requestFocus();
        // save the instruction to move the cursor to the end of the input in the text watcher event
        moveToEndOfInput = true;
        // set the text
        newCommentText.set(mentionText);

        // display the keyboard
        Optionals.combine(
                Optional.ofNullable(binding.etCreateComment),
                Optional.ofNullable((InputMethodManager) parentView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
        ).ifPresent(pair ->
            pair.second.showSoftInput(pair.first, InputMethodManager.SHOW_IMPLICIT)
        );
    }

    // === Lifecycle methods ===

    public void onStart() {
        // needed for login state listening
        ActingUser.EVENT_BUS.register(this);
        // check if login state has changed
        checkLoginState();
    }

    /**
     * Pairs with onStart, which registers this instance on the shared bus.
     */
    public void onStop() {
        ActingUser.EVENT_BUS.unregister(this);
    }

    // === Events ===

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserDataUpdated(final ActingUser.UserDataChangedEvent e) {
        // Delivered on the main thread, where the binding's views can be changed.
        checkLoginState();
    }

    // === Login state handling stuff ===
    private void checkLoginState() {
        // Refreshes the UI only on a change. onStart also calls this, which catches a login or
        // logout that happened while the delegate was not registered.
        if (isUserLoggedIn != actingUser.isLoggedIn()) {
            isUserLoggedIn = actingUser.isLoggedIn();
            refreshLoginStateUi();
        }
    }

    private void refreshLoginStateUi() {
        // When logged out, the field cannot take focus and is dimmed to half opacity, so a tap
        // reaches the click listener that opens the login screen.
        binding.etCreateComment.setFocusable(isUserLoggedIn);
        binding.etCreateComment.setFocusableInTouchMode(isUserLoggedIn);
        binding.etCreateComment.setAlpha(isUserLoggedIn ? 1.0F : 0.5F);
        binding.etCreateComment.setHint(isUserLoggedIn ? R.string.hint_create_comment : R.string.hint_create_comment_logged_out);
        // add/remove on click redirect login callback
        binding.etCreateComment.setOnClickListener(isUserLoggedIn ? null : this::onClickRedirectToLogin);
    }
}
