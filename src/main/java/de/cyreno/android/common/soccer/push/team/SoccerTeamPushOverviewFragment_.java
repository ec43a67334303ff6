/*
 * Wires the soccer team push overview fragment to its dependencies and views. onCreate first runs
 * init_ with this fragment's own OnViewChangedNotifier in place, which obtains the loaders,
 * subscription manager and adapter for the host activity and calls setup before the superclass
 * onCreate. onCreateView keeps the inflated root. onViewCreated then fires the notifier, so
 * onViewChanged looks up loadingUi and list in that root and runs initViews. onDestroyView drops
 * the root and both view fields until the next view is created.
 */
package de.cyreno.android.common.soccer.push.team;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.R;
import de.cyreno.android.common.push.PushSubscriptionManager_;
import de.cyreno.android.common.soccer.data.competition.CompetitionsLoader_;
import de.cyreno.android.common.soccer.data.team.TeamsLoader_;
import de.cyreno.android.common.ui.data.LoadingUI;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoccerTeamPushOverviewFragment_ extends SoccerTeamPushOverviewFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active, so the registration inside init_
        // lands on this fragment's notifier, and the swap back afterwards keeps later
        // registrations elsewhere off it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so any lookup in those
        // windows yields null rather than throwing.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references keeps the fragment from holding the destroyed view hierarchy;
        // onViewChanged binds them again for the next view.
        contentView_ = null;
        this.loadingUi = null;
        this.list = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        competitionsLoader = CompetitionsLoader_.getInstance_(getActivity());
        teamsLoader = TeamsLoader_.getInstance_(getActivity());
        subscriptionManager = PushSubscriptionManager_.getInstance_(getActivity());
        adapter = SoccerTeamPushOverviewFragmentAdapter_.getInstance_(getActivity());
        // setup runs only after all four dependencies are assigned, and still before
        // super.onCreate.
        setup();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must come after onCreateView has stored contentView_, otherwise
        // internalFindViewById would search nothing.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.loadingUi = (LoadingUI) hasViews.internalFindViewById(R.id.loadingUi);
        this.list = (RecyclerView) hasViews.internalFindViewById(R.id.list);
        initViews();
    }

    @Override
    public void setLoading(final boolean loading) {
        // Calls on the main thread go straight to the superclass; any other thread posts the same
        // call to the UI thread with an empty id and no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLoading(loading);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SoccerTeamPushOverviewFragment_.super.setLoading(loading);
                }
            }, 0L);
        }
    }
}
