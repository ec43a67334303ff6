/*
 * Extends LiveTvChannelSelectionFragment to assign sessionManager and keep hold of the content
 * view. onCreate installs its own OnViewChangedNotifier around init_ and the parent's onCreate,
 * then restores the previous one, so sessionManager is set before the parent's onViewCreated reads
 * it. internalFindViewById searches the view returned by onCreateView and returns null once
 * onDestroyView clears it.
 */
package de.cyreno.android.common.livetv.ui.livetv_player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.cyreno.android.common.cast.CastSessionManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveTvChannelSelectionFragment_
    extends LiveTvChannelSelectionFragment
    implements HasViews
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after the parent's onCreate, so only this fragment's
        // setup registers with its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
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
    }

    private void init_(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the parent's later lifecycle calls find the manager in
        // place.
        sessionManager = CastSessionManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are told the views exist only after the parent has finished its view setup.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
