/*
 * Shows a loading indicator over the player while the shared stream state is AD_REQUESTED,
 * AD_SHOWING, BUFFERING or PLAYBACK_REQUESTED. It takes the view model from the activity, so it
 * reads the same state the player writes. It binds a LiveData mapped from that state to the
 * layout's loading variable.
 */
package de.cyreno.android.common.livetv.ui.livetv_player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProviders;

import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.FragmentLiveTvStatusBinding;
import de.cyreno.android.common.livetv.ui.LiveStreamState;

public class LiveTvStatusFragment extends Fragment {

    private LiveTvPlayerViewModel viewModel;
    private FragmentLiveTvStatusBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this is the instance the player shares; getActivity must not
        // be null here.
        viewModel = ViewModelProviders.of(getActivity()).get(LiveTvPlayerViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_tv_status, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every other state maps to false and hides the indicator.
        LiveData<Boolean> loadingVisibility = Transformations.map(viewModel.getLiveStreamState(), state ->
                state == LiveStreamState.AD_REQUESTED ||
                        state == LiveStreamState.AD_SHOWING ||
                        state == LiveStreamState.BUFFERING ||
                        state == LiveStreamState.PLAYBACK_REQUESTED);

        // Without a lifecycle owner the binding would not observe loadingVisibility, and the
        // layout would not update.
        binding.setLifecycleOwner(this);
        binding.setLoading(loadingVisibility);
    }
}
