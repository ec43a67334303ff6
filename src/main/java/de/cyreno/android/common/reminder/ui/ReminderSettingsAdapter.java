/*
 * Keeps the reminder list sorted and maps each reminder to the presenter registered for its exact
 * runtime class. Presenters must be registered before data is set: setData drops reminders whose
 * class has no presenter, and each item looks up its presenter and view type when it is built.
 * Ordering comes from the item's presenter, falling back to reminder time. The view holder factory
 * lets that presenter choose the layout and fill the binding.
 */
package de.cyreno.android.common.reminder.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.reminder.CommonReminder;
import de.cyreno.android.common.ui.recycler_view.BindingBaseViewHolder;
import de.cyreno.android.common.ui.recycler_view.RecyclerViewItem;
import de.cyreno.android.common.ui.recycler_view.SortedItem;
import de.cyreno.android.common.ui.recycler_view.SortedRecyclerViewAdapter;
import de.cyreno.android.common.ui.recycler_view.ViewHolderFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import java8.lang.Longs;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Adapter that displays all reminder settings.
 * It only displays the reminders provided with {@link #setData(Collection)}.
 * It also sorts them automatically.
 */
public class ReminderSettingsAdapter extends SortedRecyclerViewAdapter<ReminderSettingsAdapter.ReminderItem> {

    /**
     * Keyed by exact class, so a subclass of a registered reminder class is not matched.
     */
    private final Map<Class<? extends CommonReminder>, ReminderPresenter> presenterMap  = new HashMap<>();
    private final Map<ReminderPresenter, Integer>                         viewTypeMap = new HashMap<>();

    ReminderSettingsAdapter() {}

    /**
     * Sets the data to be displayed in this adapter.
     * Reminders without a registered presenter are skipped.
     *
     * @param reminders
     * 		the reminders to draw
     */
    void setData(Collection<CommonReminder> reminders) {

        // Uses getClass, so only reminders whose exact class has a presenter become items.
        setItems(StreamSupport.stream(reminders)
                .filter(reminder -> presenterMap.containsKey(reminder.getClass()))
                .map(ReminderItem::new)
                .collect(Collectors.toSet()));
    }

    void removeReminder(CommonReminder reminder) {

        // Scans by id and removes only the first match; an id with no match leaves the list
        // untouched, so removing the same reminder twice does no harm.
        for (int i = 0; i < getItemCount(); i++) {
            ReminderItem item = getItem(i);

            if (item.reminder.getReminderId() == reminder.getReminderId()) {
                removeItem(item);
                return;
            }
        }
    }

    <T extends CommonReminder> void registerPresenter(ReminderPresenter<T, ?> presenter) {
        presenterMap.put(presenter.getReminderClass(), presenter);
        // View types count up from 1 in registration order, so the third new class registered gets
        // 3. A presenter for a class that is already present gets the current size again and
        // shares its number with an earlier presenter.
        viewTypeMap.put(presenter, presenterMap.size());
    }

    @Override
    protected Class<ReminderItem> getItemBaseClass() {
        return ReminderItem.class;
    }

    class ReminderItem implements SortedItem<ViewHolderFactory> {

        // package visible - we compare this when we want to clear the reminder.
        // (avoids a cast)
        final CommonReminder          reminder;
        private final ReminderPresenter presenter;
        private final int               viewType;

        ReminderItem(final CommonReminder reminder) {
            this.reminder = reminder;
            this.presenter = presenterMap.get(reminder.getClass());
            // Precondition: the reminder's exact class is registered; otherwise the presenter is
            // null and unboxing the missing view type throws NullPointerException.
            this.viewType = viewTypeMap.get(this.presenter);
        }

        @Override
        public long getItemId() {
            return reminder.getReminderId();
        }

        @Override
        public int compareTo(@NonNull SortedItem other) {
            if(other instanceof ReminderItem){
                ReminderItem otherReminderItem = (ReminderItem)other;
                // The presenter compares first. A result of 0, which includes pairs outside its
                // class, is broken by reminder time, earlier first.
                int comparison = presenter.compare(reminder, otherReminderItem.reminder);

                return comparison == 0 ? Longs.compare(reminder.getReminderTime(), otherReminderItem.reminder.getReminderTime()) : comparison;
            } else {
                // Items of any other type are given no order relative to this one.
                return 0;
            }
        }

        @Override
        public boolean compareContents(@NonNull SortedItem other) {
            // Contents are never reported as equal, so an item is treated as changed whenever it
            // is compared.
            return false;
        }

        @Override
        public int getViewType() {
            return this.viewType;
        }

        @Override
        public ViewHolderFactory getViewHolderFactory() {
            // Builds a fresh factory on each call, carrying only the class; the presenter is
            // looked up when the holder is created.
            return new ReminderItemFactory(reminder.getClass());
        }
    }

    class ReminderItemFactory implements ViewHolderFactory {

        private final Class<? extends CommonReminder> reminderClass;

        ReminderItemFactory(Class<? extends CommonReminder> reminderClass) {
            this.reminderClass = reminderClass;
        }

        @Override
        public ReminderViewHolder createViewHolder(ViewGroup parent) {
            ReminderPresenter presenter = presenterMap.get(reminderClass);

            return new ReminderViewHolder<>(parent, presenter);
        }

    }

    class ReminderViewHolder<B extends ViewDataBinding, T extends CommonReminder> extends BindingBaseViewHolder<B> {

        private final ReminderPresenter<T, B> presenter;

        ReminderViewHolder(ViewGroup parent, ReminderPresenter<T, B> presenter) {
            super(parent, presenter.getLayoutId());

            this.presenter = presenter;
        }

        @Override
        protected void applyBinding(B binding, RecyclerViewItem item) {
            // The cast checks the reminder against the presenter's class. Because items only get a
            // presenter for their exact class, the check passes.
            presenter.applyBinding(binding, presenter.getReminderClass().cast(((ReminderItem) item).reminder));
        }

    }
}
