/*
 * Concrete subclass of UserCommentsFragment that supplies its dependencies and views. In onCreate
 * it reads showId and adMediationId from the arguments and fetches the ad manager, acting user,
 * loader and interaction manager instances. Only after that does it call setup, which needs
 * actingUser. Once the view exists, onViewChanged looks up loadingUi and list and runs initViews,
 * and onDestroyView drops those references again. FragmentBuilder_ creates instances carrying a
 * showId argument.
 */
package de.cyreno.android.common.comments.user;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager_;
import de.cyreno.android.common.comments.data.CommentInteractionManager_;
import de.cyreno.android.common.comments.data.CommentsLoader_;
import de.cyreno.android.common.ui.data.LoadingUI;
import de.cyreno.android.common.user.ActingUser_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("all")
public final class UserCommentsFragment_
        extends UserCommentsFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier while init_ runs so the listener registration lands on
        // it, then restores the previous notifier afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Drops the references to the destroyed views; onViewChanged sets them again when a new
        // view is created.
        loadingUi = null;
        list = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        adsManager = AMLAdsManager_.getInstance_(getActivity());
        actingUser = ActingUser_.getInstance_(getActivity());
        commentsLoader = CommentsLoader_.getInstance_(getActivity());
        commentInteractionManager = CommentInteractionManager_.getInstance_(getActivity());
        // Must come after the assignments above because setup reads actingUser.
        setup();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which looks up the views and calls initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingUi = ((LoadingUI) hasViews.internalFindViewById(R.id.loadingUi));
        list = ((RecyclerView) hasViews.internalFindViewById(R.id.list));
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key leaves its field unchanged, so adMediationId stays null unless it is
            // provided.
            if (args.containsKey("showId")) {
                this.showId = args.getString("showId");
            }
            if (args.containsKey("adMediationId")) {
                this.adMediationId = args.getString("adMediationId");
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, UserCommentsFragment> {

        public UserCommentsFragment build() {
            UserCommentsFragment_ fragment_ = new UserCommentsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * The builder sets only showId; adMediationId can reach the fragment only through
         * arguments set some other way.
         */
        public FragmentBuilder_ showId(String showId) {
            args.putString("showId", showId);
            return this;
        }

    }

    @Override
    public void setLoading(final boolean loading) {
        // Calls straight through on the main thread; from any other thread the call is posted to
        // the UI thread with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLoading(loading);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UserCommentsFragment_.super.setLoading(loading);
                }
            }, 0L);
        }
    }

}
