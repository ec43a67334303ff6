package de.cyreno.android.common.livetv.ui.dialogs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.LiveStreamSettingsSheetItemBinding;
import de.cyreno.android.common.helper.Booleans;
import de.cyreno.android.common.ui.util.view_holder.BoundItemAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

/**
 * a ItemAdapter for making the user "choose" (select) something
 * @param <T> any type associated with an item that is returned with {@link #setOnItemSelectedListener(Consumer)}
 */
public class StreamSettingsSelectionAdapter<T> extends BoundItemAdapter<LiveStreamSettingsSheetItemBinding> {

    /**
     * Copy of the data passed to setData; later changes to the caller's collection are not seen
     * until setData runs again.
     */
    private final List<Item<T>> items = new ArrayList<>();

    private LifecycleOwner lifecycleOwner;

    @Nullable
    private Consumer<Item<T>> onItemSelectedListener;

    /**
     * define the data to show in this adapter
     * @param lifecycleOwner the lifecycle owner all the liveData in the objects share
     * @param data the collection to show data from
     */
    public void setData(@NonNull LifecycleOwner lifecycleOwner, @NonNull final Collection<Item<T>> data) {
        // Kept so that each bound row's checked LiveData is observed with the owner of the current
        // data set.
        this.lifecycleOwner = lifecycleOwner;
        items.clear();
        items.addAll(data);

        // Full refresh, because the whole list is replaced rather than edited in place.
        notifyDataSetChanged();
    }

    /*################
               View stuff
    ################*/

    @Override
    protected int getLayoutResourceId() {
        return R.layout.live_stream_settings_sheet_item;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressWarnings("ConstantConditions") // initialization done by binding
    @Override
    protected void onBindVariables(LiveStreamSettingsSheetItemBinding binding, int position) {
        final Item<T> item = items.get(position);

        // The owner must be set before checked is bound, or the row would not follow later
        // postValue updates.
        binding.setLifecycleOwner(lifecycleOwner);
        binding.setLabel(item.label);
        binding.setChecked(item.checked);
        binding.setDescription(item.description);
        // The item is checked first and the listener is told afterwards, so a listener that
        // dismisses the view still leaves the selection state consistent.
        binding.setOnClickListener(() -> {
            checkItem(item);
            if (onItemSelectedListener != null) {
                onItemSelectedListener.accept(item);
            }
        });
    }

    /**
     * ensures that precisely one item's {@link Item#checked} is true (and {@code item}'s must be one)
     * @param item the item to check
     */
    private void checkItem(Item<T> item) {
        // postValue applies later on the main thread, so isChecked may still return the old value
        // right after a click.
        item.checked.postValue(true);
        // Every other item is unchecked, which keeps at most one item checked even if several
        // started out checked.
        StreamSupport.stream(items)
            .filter(it -> it != item)
            .forEach(it -> it.checked.postValue(false));
    }

    /**
     * Set the listener that receives a callback when a item is selected by the user
     * @param onItemSelectedListener the listener to send the callback to. May be {@code null},
     *                               if none is set
     */
    public void setOnItemSelectedListener(@Nullable Consumer<Item<T>> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * a single item to show in the {@link StreamSettingsSelectionAdapter}
     * @param <T> any type representing a value
     */
    public static class Item<T> {
        @NonNull
        final String label;

        @NonNull
        final T value;

        @Nullable
        final String description;

        /**
         * Held as LiveData so bound rows redraw when the selection changes without a rebind.
         */
        private final MutableLiveData<Boolean> checked;

        /**
         * @param label a short label which to show to the user
         * @param value the value this item describes.
         *              When {@link #getValue()} (e.g. by {@link StreamSettingsSelectionAdapter#setOnItemSelectedListener(Consumer)})
         *              is called, this will be the returned value
         * @param initiallyChecked {@code true} if this item is initially checked
         * @param description an optional description shown with the label
         */
        public Item(@NonNull String label, @NonNull T value, boolean initiallyChecked, @Nullable String description) {
            this.label = label;
            this.value = value;
            this.description = description;
            this.checked = new MutableLiveData<>();
            // setValue is used here, not postValue, so the initial state is readable at once; the
            // constructor must therefore run on the main thread.
            this.checked.setValue(initiallyChecked);
        }

        /**
         *
         * @return {@code true} when this item is checked by the user
         */
        public boolean isChecked() {
            // Unboxing goes through the helper because getValue returns a nullable Boolean.
            return Booleans.unbox(checked.getValue());
        }

        /**
         * @return the value this Item represents
         */
        public @NonNull T getValue() {
            return value;
        }
    }
}
