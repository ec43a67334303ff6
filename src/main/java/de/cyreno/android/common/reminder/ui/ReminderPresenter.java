package de.cyreno.android.common.reminder.ui;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.reminder.CommonReminder;

import java.util.Comparator;

import java8.util.function.Consumer;

/**
 * Presenter for reminders of a certain class.
 *
 * @param <T>
 * 		the class of the reminders this presenter is used for
 * @param <B>
 * 		the data binding class of the layout used for this presenter
 */
public interface ReminderPresenter<T extends CommonReminder, B extends ViewDataBinding> extends Comparator<CommonReminder> {

    /**
     * @return the layout to use when drawing items of this presenter
     */
    @LayoutRes
    int getLayoutId();

    /**
     * @return the class this presenter is used for
     */
    Class<T> getReminderClass();

    /**
     * Applies the reminder to the given binding. The binding class is matching the layout returned by {@link #getLayoutId()}.
     *
     * @param binding
     * 		the binding used to display the reminder
     * @param reminder
     * 		the reminder to display
     */
    void applyBinding(B binding, T reminder);

    /**
     * Clears the reminder. Through this method, the user can cancel a reminder.
     * This method must not modify the ui.
     * To remove the reminder from the ui, call the callback set by {@link #setClearCallback(Consumer)}
     *
     * @param reminder
     * 		the reminder to cancel
     */
    void clearReminder(T reminder);

    /**
     * Sets a callback that will be called when the reminder is cleared.
     *
     * @param clearCallback
     * 		the callback to call when the reminder was cleared
     */
    void setClearCallback(@Nullable Consumer<T> clearCallback);

    /**
     * Compares two reminders to gain a sensible order.
     * <p>
     * This compare returns two differences, if the reminders are both of this presenter's class or not.
     * <ul>
     * <li>
     * If both {@code obj1} and {@code obj2} are assignable to this presender's class {@code x}:
     * If {@code obj1 < obj2} the return value will be less than 0, if {@code obj1 > obj2} it will be greater than {@code 0}.
     * </li>
     * <li>
     * Otherwise, if only one class matches:
     * If only {@code obj1} is of class {@code x}, it will be considered smaller and the return value will be {@code -1}.
     * If only {@code obj2} is of class {@code x}, it will be considered bigger and the return value will be {@code 1}.
     * <i>Note that this is different behaviour for classes not used by the generic of this presenter!
     * The obj assigning a higher value must band call {@link #compare(CommonReminder, CommonReminder)} too, then returning {@code 0}.</i>
     * </li>
     * <li>
     * If both classes dont match this presenter's class (but could differ), it will return {@code 0}.
     * In this case all presenters with this ability must be called too.
     * </li>
     * </ul>
     *
     * @return a negative number if {@code obj1 < obj2}
     * 0 if {@code obj1 == obj2}
     * or a positive number if {@code obj1 > obj2}, as well as decided if the classes don't match.
     * If the order could be any, {@code 0} is returned.
     */
    int compare(CommonReminder obj1, CommonReminder obj2);
}
