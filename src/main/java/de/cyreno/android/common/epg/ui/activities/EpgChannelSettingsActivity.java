/*
 * Edits which channels the guide shows and in what order, then stores both through EpgSettings.
 * Channels load asynchronously and are placed in the user's stored order; hidden ids are kept in a
 * set, and hidden channels stay in the list. flipperChild switches sort mode and the layout at
 * once. In sort mode the adapter shows only visible channels, and drag moves are translated back
 * into the full list. save writes the full order and the hidden set, bumps changeIndex and
 * finishes with RESULT_OK.
 */
package de.cyreno.android.common.epg.ui.activities;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.EpgSettingsChannelItemBinding;
import de.cyreno.android.common.epg.data.ChannelsLoader;
import de.cyreno.android.common.epg.settings.EpgSettings;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.ui.activities.ToolbarActivity;
import de.cyreno.android.common.ui.util.view_holder.BoundViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Choice and order of the guide's channels: check boxes show or hide a channel; the FAB switches
 * to sort mode, where the shown channels are dragged into order or removed. Done saves and
 * returns RESULT_OK.
 */
public class EpgChannelSettingsActivity extends ToolbarActivity {

    /**
     * Counts the saved changes, so screens can tell that their channels are stale.
     */
    private static int changeIndex = 0;

    /**
     * Both are set from their shared instances before onCreate.
     */
    ChannelsLoader channelsLoader;
    EpgSettings epgSettings;

    /**
     * Every channel in working order, hidden ones included, so their positions survive a save.
     */
    private final List<Channel> channels = new ArrayList<>();
    /**
     * Ids of hidden channels; a set, so hiding a channel twice has no extra effect.
     */
    private final Set<String> hidden = new HashSet<>();
    /**
     * 0 for the check-box list, 1 for sort mode. The layout binds to it, and isSorting reads it.
     */
    private final ObservableInt flipperChild = new ObservableInt(0);
    /**
     * One observable shared by every row, so a single set call shows or hides all drag handles.
     */
    private final ObservableInt dragHandleVisibility = new ObservableInt(View.GONE);
    private final ChannelAdapter adapter = new ChannelAdapter();
    private ItemTouchHelper touchHelper;

    public static int getChangeIndex() {
        return changeIndex;
    }

    @Override
    protected View getContentView(ViewGroup root) {
        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_epg_settings, root, false).getRoot();
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        setTitle(R.string.epg_settings_title);
    }

    @Override
    protected void initViews() {
        RecyclerView list = findViewById(R.id.rvGroups);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Drags may go up or down; no swipe directions are given, so rows cannot be swiped away.
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Positions are in the shown list. Returning true accepts every move.
                adapter.move(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Drags start only from a touch on the drag handle, set up in onBindViewHolder.
                return false;
            }
        });
        touchHelper.attachToRecyclerView(list);
        findViewById(R.id.fabUpdate).setOnClickListener(v -> toggleSorting());

        // The list stays empty until the channels arrive; setChannels then runs on the UI thread.
        channelsLoader.getEpgChannels().thenAcceptAsync(this::setChannels, Futures::uiExecutor);
    }

    private void setChannels(Collection<Channel> all) {
        channels.clear();
        // Hidden channels are kept in the list; the set below only marks them.
        channels.addAll(epgSettings.applyUserOrder(all));
        hidden.clear();
        hidden.addAll(epgSettings.getHiddenChannelIds());
        adapter.notifyDataSetChanged();
    }

    protected boolean isSorting() {
        return flipperChild.get() == 1;
    }

    protected void toggleSorting() {
        final boolean sorting = !isSorting();
        flipperChild.set(sorting ? 1 : 0);
        dragHandleVisibility.set(sorting ? View.VISIBLE : View.GONE);
        // A full refresh is needed, because the rows switch between all channels and visible ones
        // only.
        adapter.notifyDataSetChanged();
    }

    protected void save() {
        // The order covers every channel id, hidden ones too, and the hidden set is passed as it
        // stands.
        epgSettings.save(StreamSupport.stream(channels).map(Channel::getId).collect(Collectors.toList()), hidden);
        changeIndex++;
        setResult(RESULT_OK);
        finish();
    }

    private class ChannelAdapter extends RecyclerView.Adapter<BoundViewHolder<EpgSettingsChannelItemBinding>> {

        /**
         * All channels, or only the shown ones while sorting.
         */
        private List<Channel> getItems() {
            // In sort mode each call builds a new filtered list, so counts, binds and moves always
            // see the current hidden set.
            return isSorting() ? StreamSupport.stream(channels).filter(c -> !hidden.contains(c.getId())).collect(Collectors.toList()) : channels;
        }

        /**
         * Moves within the shown list map onto the full list. Example: with [A, B hidden, C, D],
         * moving shown A from 0 to 1 removes A, then inserts after C to give [B, C, A, D]. Moving
         * D from 2 to 1 inserts before C to give [A, B, D, C].
         */
        void move(int from, int to) {
            final List<Channel> items = getItems();
            final Channel moved = items.get(from);
            final Channel target = items.get(to);
            channels.remove(moved);
            // Inserting after the target when moving down and before it when moving up puts the
            // moved channel where it was dropped.
            channels.add(channels.indexOf(target) + (from < to ? 1 : 0), moved);
            notifyItemMoved(from, to);
        }

        @NonNull
        @Override
        public BoundViewHolder<EpgSettingsChannelItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BoundViewHolder<>(parent, R.layout.epg_settings_channel_item);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(@NonNull BoundViewHolder<EpgSettingsChannelItemBinding> holder, int position) {
            final Channel channel = getItems().get(position);
            final EpgSettingsChannelItemBinding binding = holder.binding;
            binding.setVariable(BR.channel, channel);
            // A row shows checked when its channel is not hidden.
            binding.setChecked(!hidden.contains(channel.getId()));
            binding.setDragHandleVisibility(dragHandleVisibility);
            binding.setFlipperChild(flipperChild);
            binding.btnSelected.setOnClickListener(v -> {
                // Reads the state after the click has toggled it. No refresh is needed, because
                // the box already shows the new state.
                if (binding.btnSelected.isChecked()) {
                    hidden.remove(channel.getId());
                } else {
                    hidden.add(channel.getId());
                }
            });
            binding.btnRemove.setOnClickListener(v -> {
                // In sort mode the channel leaves the shown list, so every row is rebound.
                hidden.add(channel.getId());
                notifyDataSetChanged();
            });
            binding.dragHandle.setOnTouchListener((v, event) -> {
                // The drag starts on first touch of the handle. Returning false leaves the event
                // to the view.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    touchHelper.startDrag(holder);
                }
                return false;
            });
            binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return getItems().size();
        }
    }
}
