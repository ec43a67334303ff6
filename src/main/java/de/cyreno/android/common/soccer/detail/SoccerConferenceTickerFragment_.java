/*
 * Subclass that wires SoccerConferenceTickerFragment at runtime. It injects the ads manager and
 * API instances, reads game and teams from the fragment arguments and restores them from saved
 * state. Once the view exists it binds the loading view and the list, and it offers a builder that
 * packs those arguments. In onCreate, control passes through init_, which ends in setup. Then
 * onViewCreated triggers onViewChanged, which binds the views and calls initViews and init.
 * onDestroyView drops the view references again.
 */
package de.cyreno.android.common.soccer.detail;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager_;
import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.ui.data.LoadingUI;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoccerConferenceTickerFragment_
    extends SoccerConferenceTickerFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ land on this instance's notifier, which
        // onViewCreated later fires. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView no view exists, so lookups return null.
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
        // Clearing the bound views stops the fragment from holding the destroyed view hierarchy
        // while the fragment itself lives on.
        loadingUi = null;
        list = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read first and saved state afterwards, so a restored value overrides the
        // argument. setup runs only after all these fields are set.
        injectFragmentArguments_();
        adsManager = AMLAdsManager_.getInstance_(getActivity());
        api = CFApi_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
        setup();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingUi = (LoadingUI) hasViews.internalFindViewById(R.id.loadingUi);
        list = (RecyclerView) hasViews.internalFindViewById(R.id.list);
        // Views are bound before initViews and init run, so both can use loadingUi and list.
        initViews();
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("game")) {
                game = args_.getParcelable("game");
            }
            if (args_.containsKey("teamA")) {
                teamA = args_.getParcelable("teamA");
            }
            if (args_.containsKey("teamB")) {
                teamB = args_.getParcelable("teamB");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys as the arguments so that restoreSavedInstanceState_ reads them back.
        outState.putParcelable("game", game);
        outState.putParcelable("teamA", teamA);
        outState.putParcelable("teamB", teamB);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // On a fresh start there is no saved state, and the values from the arguments stay.
        if (savedInstanceState == null) {
            return ;
        }
        game = savedInstanceState.getParcelable("game");
        teamA = savedInstanceState.getParcelable("teamA");
        teamB = savedInstanceState.getParcelable("teamB");
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SoccerConferenceTickerFragment>
    {


        @Override
        public SoccerConferenceTickerFragment build() {
            SoccerConferenceTickerFragment_ fragment_ = new SoccerConferenceTickerFragment_();
            // The builder's args bundle becomes the fragment arguments that
            // injectFragmentArguments_ reads during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ game(SoccerGame game) {
            args.putParcelable("game", game);
            return this;
        }

        public FragmentBuilder_ teamA(SoccerCompetitionTeam teamA) {
            args.putParcelable("teamA", teamA);
            return this;
        }

        public FragmentBuilder_ teamB(SoccerCompetitionTeam teamB) {
            args.putParcelable("teamB", teamB);
            return this;
        }

    }

    @Override
    public void setLoading(final boolean loading) {
        // On the main thread the update runs directly; from any other thread it is posted to the
        // UI thread with no delay.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setLoading(loading);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SoccerConferenceTickerFragment_.super.setLoading(loading);
                }
            }, 0L);
        }
    }

}
