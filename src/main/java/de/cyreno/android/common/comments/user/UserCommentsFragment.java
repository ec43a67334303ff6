/*
 * Shows the user comment stream for one show. Comments come from CommentsLoader, build up in a set
 * and are pushed into UserCommentsAdapter; the CommentStreamFragment base drives polling and
 * paging through the overridden getters. New comments and replies go through a
 * CommentCreationPresenter found among the parent fragments or the activity, are posted via
 * CommentInteractionManager and are shown on success. Reporting a comment first fetches the report
 * reasons, then shows a single-choice dialog. Pending futures are cancelled in onStop, and login
 * changes from the ActingUser event bus rebind the list so rows switch between the own-comment and
 * other-comment layouts.
 */
package de.cyreno.android.common.comments.user;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import de.cyreno.android.api.models.Comment;
import de.cyreno.android.api.models.CommentReportReason;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager;
import de.cyreno.android.common.comments.data.CommentInteractionManager;
import de.cyreno.android.common.comments.data.CommentsLoader;
import de.cyreno.android.common.comments.data.NewComment;
import de.cyreno.android.common.comments.stream.CommentStreamFragment;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.helper.Optionals;
import de.cyreno.android.common.ui.error.UIException;
import de.cyreno.android.common.ui.util.DimensionConverter;
import de.cyreno.android.common.ui.util.item_decorators.SpacingDecoration;
import de.cyreno.android.common.user.ActingUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java8.util.Optional;
import java8.util.concurrent.CompletableFuture;
import java8.util.stream.RefStreams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCommentsFragment extends CommentStreamFragment {

    /**
     * Read from the fragment arguments and passed to getLatestComments for the first load.
     */
    String showId;

    /**
     * Optional; when it is null, initAdsManager falls back to the default mobile banner mediation
     * id.
     */
    String adMediationId;

    protected CommentInteractionManager commentInteractionManager;
    ActingUser actingUser;
    CommentsLoader commentsLoader;

    /**
     * Every comment received so far; the adapter is always filled from this whole set, never from
     * just the new comments.
     */
    private Set<Comment> comments = new HashSet<>();

    private UserCommentsAdapter adapter;
    private CommentCreationPresenter commentCreator;

    /**
     * Pending posts and report fetches, all cancelled and dropped in onStop.
     */
    private Set<CompletableFuture<?>> futures = new HashSet<>();

    private RecyclerView rvList;
    /**
     * The login state last applied to the list; checkLoginState compares it with ActingUser to
     * detect changes.
     */
    private boolean isUserLoggedIn = false;

    @Override
    protected void setup() {
        super.setup();

        // Stored here so later checks rebind only when the state actually changes.
        isUserLoggedIn = actingUser.isLoggedIn();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Walks up the parent fragments from nearest to outermost and takes the first one that
        // implements CommentCreationPresenter, falling back to the activity; when several qualify,
        // the nearest wins.
        commentCreator = RefStreams.<Fragment, Fragment>iterate(this.getParentFragment(), f -> f != null, Fragment::getParentFragment)
                .filter(f -> f instanceof CommentCreationPresenter)
                .map(f -> (CommentCreationPresenter) f)
                .findFirst()
                .orElseGet(() -> this.getActivity() instanceof CommentCreationPresenter ? (CommentCreationPresenter) this.getActivity() : null);

        // Without a presenter, replies and new comments could not be handled, so the fragment
        // refuses to continue.
        if (commentCreator == null) {
            throw new IllegalStateException("the activity or parent fragments must implement CommentCreationPresenter");
        } else {
            commentCreator.setOnNewCommentListener(this::onNewCommentCreated);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (commentCreator != null) {
            // Unhooks the listener so the presenter no longer calls into this destroyed fragment.
            commentCreator.setOnNewCommentListener(null);
            commentCreator = null;
        }
    }

    @Override
    protected void doInitViews() {
        super.doInitViews();

        int padding = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);

        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        list.addItemDecoration(new SpacingDecoration(RecyclerView.VERTICAL, DimensionConverter.dpToPx(8)));
        // Padding of 16dp at the top and 64dp at the bottom, with clipToPadding turned off, lets
        // rows scroll into the padded area instead of being cut off at it.
        list.setPaddingRelative(padding, DimensionConverter.dpToPx(16), padding, DimensionConverter.dpToPx(64));
        list.setClipToPadding(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The comment input is shown exactly while this fragment is visible.
        commentCreator.showCommentCreationUI(!hidden);
    }

    @Override
    protected int getPollingInterval() {
        return 15000; //15s poll interval
    }

    @Override
    protected CompletableFuture<? extends Collection<Comment>> getInitialComments() {
        return commentsLoader.getLatestComments(showId);
    }

    @Override
    protected CompletableFuture<? extends Collection<Comment>> getCommentsBefore(@NonNull Comment comment) {
        return commentsLoader.getCommentsBefore(comment);
    }

    @Override
    protected CompletableFuture<? extends Collection<Comment>> getCommentsSince(@NonNull Comment comment) {
        return commentsLoader.getCommentsSince(comment);
    }

    @Override
    protected void addComments(@NonNull Collection<Comment> newComments, boolean atEnd) {
        this.comments.addAll(newComments);
        if (atEnd) {
            // Scrolls to the first row only when the user is already at the top, so someone
            // reading further down is not pulled away.
            if (rvListIsOnTop()) {
                rvList.smoothScrollToPosition(0);
            }
            adapter.setData(comments);
        }

        super.addComments(newComments, atEnd);
    }

    private boolean rvListIsOnTop() {
        if (rvList == null) {
            return false;
        }
        // Anything within 5 px of the top counts as the top; before initRecyclerView has run this
        // returns false.
        return rvList.computeVerticalScrollOffset() <= 5;
    }

    @Override
    protected void initRecyclerView(RecyclerView rvList) {
        this.rvList = rvList;
        this.adapter = new UserCommentsAdapter(rvList.getContext(), this::onCommentClicked, this.actingUser);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initAdsManager(AMLAdsManager adsManager) {
        adsManager.setAdIntervalSupplier(() -> 15);
        // Uses the mediation id from the arguments when one was given, otherwise the default
        // banner id.
        adsManager.setMediationId(Optional.ofNullable(adMediationId).orElse(getString(R.string.ad_mediation_mobile_banner)));
        adsManager.setAdsAdapter(adapter);
    }

    @Override
    public boolean isDataAvailable() {
        return !comments.isEmpty();
    }

    @Override
    public void clearUi() {
        adapter.clearItems();
    }

    @Override
    public void displayData() {
        adapter.clearItems();
        // Rebuilds all rows from the whole set; if the set is empty, the loading UI shows the
        // empty-comments message instead.
        adapter.setData(comments);
        if (comments.isEmpty()) {
            loadingUi.onError(getString(R.string.soccer_comments_empty), false);
        }
        super.displayData();
    }

    private void onCommentClicked(@NonNull Comment comment, @NonNull String action) {
        if (action.equals("reply_to_comment")) {
            commentCreator.prepareCommentCreationUI(comment);
        } else if (action.equals("report_comment")) {
            showReportCommentDialog(comment);
        }
    }

    private void onNewCommentCreated(@NonNull NewComment newComment) {
        // The completion handler runs on the UI thread through Futures.uiExecutor, so it can touch
        // views and the presenter directly.
        CompletableFuture<Comment> future = commentInteractionManager.postNewComment(newComment)
                .<Comment>whenCompleteAsync((res, exc) -> {
                    if (exc == null) {
                        // Passing null as the error tells the presenter the post succeeded.
                        commentCreator.onCreateCommentResult(newComment, null);
                        comments.add(res);
                        displayData();
                        rvList.smoothScrollToPosition(0);
                    } else {
                        commentCreator.onCreateCommentResult(newComment, exc);
                        onPostCommentFailed(exc);
                    }
                }, Futures::uiExecutor);
        // Tracked so onStop can cancel it if the fragment stops before the post completes.
        futures.add(future);
    }

    protected void onPostCommentFailed(@NonNull Throwable exc) {
        // Returns quietly when detached, because both the error message and the keyboard need a
        // Context.
        @Nullable Context activity = getActivity();
        if (activity == null) {
            return;
        }

        RuntimeException e = UIException.normalize(activity, exc);

        // Hides the soft keyboard only when both the list and the input method service are
        // available.
        Optionals.combine(
                Optional.ofNullable(list),
                Optional.ofNullable((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)))
                .ifPresent(args -> args.second.hideSoftInputFromWindow(args.first.getWindowToken(), 0));

        Snackbar.make(list, e.getMessage(), Snackbar.LENGTH_LONG).show();
    }

    private CompletableFuture<?> reportFuture;

    private void showReportCommentDialog(@NonNull Comment comment) {
        // Stays non-null while reasons are loading or the dialog is open, so repeated taps do not
        // start a second fetch or open a second dialog.
        if (reportFuture == null) {
            reportFuture = commentInteractionManager.getCommentReportReasons().whenCompleteAsync((res, exc) -> {
                // Fails silently when the fetch fails or the activity is gone; a later tap tries
                // again.
                if (exc != null || getActivity() == null) {
                    reportFuture = null;
                    return;
                }

                List<CharSequence> texts = new ArrayList<>();
                for (CommentReportReason reason : res) {
                    texts.add(reason.getText());
                }

                final CharSequence[] items = texts.toArray(new CharSequence[res.size()]);
                // A single-element array so the lambdas can change the chosen index; the first
                // reason is selected by default.
                final int[] item = {0};
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.title_comment_report)
                        .setSingleChoiceItems(items, item[0], (dialogInterface, i) -> item[0] = i)
                        .setPositiveButton(R.string.generic_ok, (dialogInterface, i) -> {
                            reportFuture = null;
                            // Reports the reason at the chosen index of the fetched list.
                            commentInteractionManager.reportComment(comment, res.get(item[0]));
                        })
                        .setNegativeButton(R.string.generic_abort, (dialogInterface, i) -> {
                            reportFuture = null;
                            dialogInterface.cancel();
                        })
                        .setOnDismissListener(dialogInterface -> reportFuture = null)
                        .show();
            }, Futures::uiExecutor);
            futures.add(reportFuture);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Receives UserDataChangedEvent on the main thread, but only while the fragment is
        // started.
        ActingUser.EVENT_BUS.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // a UserDataChangedEvent may have been missed while the fragment was unregistered from the event bus
        checkLoginState();
    }

    @Override
    public void onStop() {
        ActingUser.EVENT_BUS.unregister(this);
        // Cancels every pending post and report fetch, then starts a fresh set for work begun
        // after the next start.
        for (CompletableFuture<?> future : this.futures) {
            Futures.cancel(future);
        }
        this.futures = new HashSet<>();
        // a cancelled report fetch never resets itself
        reportFuture = null;
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserDataUpdated(ActingUser.UserDataChangedEvent event) {
        checkLoginState();
    }

    /**
     * notifyDataSetChanged makes each item work out its view type again, which moves rows between
     * the own-comment and other-comment layouts.
     */
    private void checkLoginState() {
        if (isUserLoggedIn != actingUser.isLoggedIn()) {
            isUserLoggedIn = actingUser.isLoggedIn();
            adapter.notifyDataSetChanged();
        }
    }

}
