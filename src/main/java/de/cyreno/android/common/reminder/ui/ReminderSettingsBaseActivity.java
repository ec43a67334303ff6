/*
 * Base for a screen that lists reminders and removes one when the user swipes it away. Subclasses
 * supply the presenters and an asynchronous load. setup hands each presenter a clear callback and
 * registers it with the adapter; doLoadData stores the loaded set; displayData pushes it to the
 * adapter and updates the count bound into the layout. A swipe asks the matching presenter to
 * clear the reminder, and the list and count are updated whether or not the presenter reports
 * back.
 */
package de.cyreno.android.common.reminder.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.ActivityReminderSettingsBinding;
import de.cyreno.android.common.reminder.CommonReminder;
import de.cyreno.android.common.ui.data.DataToolbarActivity;
import de.cyreno.android.common.ui.util.DimensionConverter;
import de.cyreno.android.common.ui.util.drag_helper.ItemTouchManager;
import de.cyreno.android.common.ui.util.drag_helper.OnItemSwipedListener;
import de.cyreno.android.common.ui.util.drag_helper.SwipeConfig;
import de.cyreno.android.common.ui.util.item_decorators.SpacingDecoration;

import java.util.HashSet;
import java.util.Set;

import java8.util.concurrent.CompletableFuture;
import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

public abstract class ReminderSettingsBaseActivity extends DataToolbarActivity implements OnItemSwipedListener {

    protected ReminderSettingsAdapter adapter;
    protected ActivityReminderSettingsBinding binding;
    protected ItemTouchManager        itemTouchManager;

    /**
     * Starts at -1 until data is first displayed, then holds the adapter's item count after each
     * display or removal.
     */
    ObservableInt reminderCount = new ObservableInt(-1);
    protected ObservableBoolean isHintArrowEnabled = new ObservableBoolean(false);

    private Set<ReminderPresenter> presenters;
    private Set<CommonReminder> data = new HashSet<>();

    @Override
    protected View getContentView(ViewGroup parent) {
        // The binding receives the observables by reference, so later set calls update the layout
        // without rebinding.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_reminder_settings, parent, false);
        binding.setReminderCount(reminderCount);
        binding.setShowHintArrow(isHintArrowEnabled);
        return binding.getRoot();
    }

    @Override
    protected void doInitViews() {
        binding.list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.list.addItemDecoration(new SpacingDecoration(LinearLayoutManager.VERTICAL, DimensionConverter.dpToPx(5)));
        binding.list.setAdapter(adapter);

        itemTouchManager.attachToRecyclerView(binding.list);
        // Only swiping is enabled: both directions use the same remove colour and delete icon and
        // end in onItemSwiped.
        itemTouchManager.setDragEnabled(false);
        SwipeConfig.Builder builder = new SwipeConfig.Builder(this);
        builder.left();
        builder.right();
        builder.onItemSwipedListener(this);
        builder.swipeColorLeft(R.color.remove);
        builder.swipeColorRight(R.color.remove);
        builder.swipeIconLeft(R.drawable.ic_delete);
        builder.swipeIconRight(R.drawable.ic_delete);
        itemTouchManager.setupSwipe(builder.build());
    }

    /**
     * Must run after the adapter and presenter fields are assigned. Registration follows the set's
     * iteration order, which decides each presenter's view type number.
     */
    protected void setup() {
        presenters = getPresenter();

        // Register itself as callback on presenter, so that they can delete their reminders
        for (ReminderPresenter presenter : presenters) {
            //noinspection unchecked
            presenter.setClearCallback((Consumer<CommonReminder>) this::onReminderCleared);
            adapter.registerPresenter(presenter);
        }
    }

    private void onReminderCleared(CommonReminder reminder) {
        adapter.removeReminder(reminder);
        reminderCount.set(adapter.getItemCount());
    }

    @Override
    public void onItemSwiped(int position, int direction) {
        // The adapter item at the swiped position carries the reminder.
        CommonReminder reminder = adapter.getItem(position).reminder;

        // Find the correct presenter.
        StreamSupport.stream(presenters)
                .filter(presenter -> presenter.getReminderClass().isInstance(reminder))
                .findFirst()
                 // Call its clear method.
                 // It should delete the reminder and then call the callback,
                 // so that we can remove it from the adapter.
                .ifPresent(presenter -> presenter.clearReminder(reminder));

        // In case the presenter did not call the callback,
        // we remove it again.
        adapter.removeReminder(reminder);
        // Recounts after the second removal, which changes nothing if the callback has already
        // removed the item.
        reminderCount.set(adapter.getItemCount());
    }

    @NonNull
    protected abstract Set<ReminderPresenter> getPresenter();

    @Override
    public boolean isDataAvailable() {
        // An empty loaded set counts as no data, the same as null.
        return data != null && !data.isEmpty();
    }

    @NonNull
    @Override
    public CompletableFuture<?> doLoadData() {
        // Replaces the whole set with the loaded one; the list only picks it up in displayData.
        return loadReminderData().thenAccept(data -> this.data = data);
    }

    @NonNull
    @Override
    public CompletableFuture<?> doUpdateData() {
        // An update is a full reload.
        return doLoadData();
    }

    @Override
    public boolean isDataOutdated() {
        // Always true, so stored data is never treated as current.
        return true;
    }

    @Override
    public void clearUi() {
        adapter.clearItems();
    }

    @Override
    public void displayData() {
        // Reminders without a presenter for their exact class are dropped here, so the count can
        // be smaller than the loaded set.
        adapter.setData(data);
        reminderCount.set(adapter.getItemCount());
    }

    protected abstract CompletableFuture<Set<CommonReminder>> loadReminderData();
}
