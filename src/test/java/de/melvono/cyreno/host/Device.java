package de.melvono.cyreno.host;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does what the device and its user would with the app running on Robolectric: starts activities the app asks
 * for, finishes them, taps, types, presses back, delivers pushes and alarms, lets time pass, and reads the screen.
 * App classes are named by string so that this compiles whatever part of the app is in the build.
 */
public class Device {
    private static final String START = "de.cyreno.android.common.ui.activities.AppStartActivity_";

    /** The device of the running test or launcher session. */
    static Device running;

    /** Ends the app's process and lets Android start a new one (set by {@link AppRunner}). */
    private static Runnable newProcess;

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Entry> stack = new ArrayDeque<>();
    private final List<String> log = new ArrayList<>();

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;

        Entry(ActivityController<? extends Activity> controller, Intent intent) {
            this.controller = controller;
            this.intent = intent;
        }
    }

    /** Starts the launcher activity as the home screen does and waits until the start has settled. */
    public static Device boot() {
        StandIns.backend();
        Device device = new Device();
        running = device;
        StandIns.adServer(device.app);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(device.app, START);
        device.startActivity(intent);
        return device;
    }

    /** The process ends: the running device's activities are destroyed, the top one first. */
    public static void shutdown() {
        Device device = running;
        running = null;
        if (device == null) return;
        while (!device.stack.isEmpty()) {
            ActivityController<? extends Activity> controller = device.stack.pop().controller;
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyDown) {
                // an activity that was paused or stopped already
                try {
                    controller.destroy();
                } catch (RuntimeException ignored) {
                    // destroyed by the app itself
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app's process ends as when the system kills it, and the launcher icon starts the app again: the new process
     * finds the app's data (files, shared preferences, databases) as this one left them, and nothing it held in memory.
     */
    public Device restart() {
        shutdown();
        try {
            // what the app wrote with apply() reaches the disk, as when Android stops its activities
            Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(AppData.KEPT, app.getDataDir().getPath());
        newProcess.run();
        return boot();
    }

    public Application app() {
        return app;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** What the device did that is not a screen: implicit intents it had no activity for, services, pushes. */
    public List<String> log() {
        return log;
    }

    /** The activities on the stack, the top one first. */
    public List<Activity> activities() {
        List<Activity> activities = new ArrayList<>();
        for (Entry entry : stack) activities.add(entry.controller.get());
        return activities;
    }

    /** The system's settings change (dark mode, turning the device): the top activity handles it or is made anew. */
    public void configurationChange(Configuration config) {
        stack.peek().controller.configurationChange(config);
        settle(300);
    }

    /** Sends the app to the background as the home button does. */
    public void home() {
        if (!stack.isEmpty()) stack.peek().controller.pause().stop();
    }

    public void startActivity(Intent intent) {
        Class<? extends Activity> type = activityClass(intent);
        if (type == null) {
            log.add("intent without an activity here: " + intent);
            return;
        }
        if (!stack.isEmpty()) stack.peek().controller.pause().stop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.push(new Entry(controller, intent));
        controller.setup();
        settle(300);
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        if (intent.getComponent() == null) return null;
        try {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            return Activity.class.isAssignableFrom(type) ? (Class<? extends Activity>) type : null;
        } catch (ClassNotFoundException e) {
            log.add("activity not in the build: " + intent.getComponent().getClassName());
            return null;
        }
    }

    /** Lets {@code millis} of time pass, running the main looper and letting background work (HTTP) finish. */
    public void settle(long millis) {
        long slice = 25;
        for (long waited = 0; waited <= millis; waited += slice) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
            drawFrame();
            follow();
            try {
                Thread.sleep(slice);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** What drawing a frame does beyond layout: a navigation drawer's slide goes on (Robolectric does not draw). */
    private void drawFrame() {
        DrawerLayout drawer = current() == null ? null : findType(current().getWindow().getDecorView(), DrawerLayout.class);
        if (drawer != null) drawer.computeScroll();
    }

    /** Starts what the app asked to start and removes what it finished. */
    private void follow() {
        // Robolectric hands the started intents out newest first: start them in the order the app gave them
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, intent);
        for (Intent next : started) {
            Class<? extends Activity> type = activityClass(next);
            if (type == null) {
                log.add("intent without an activity here: " + next);
                continue;
            }
            if (!stack.isEmpty()) stack.peek().controller.pause().stop();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next);
            stack.push(new Entry(controller, next));
            controller.setup();
        }
        while (!stack.isEmpty() && stack.peek().controller.get().isFinishing()) {
            Entry done = stack.pop();
            Activity child = done.controller.get();
            done.controller.pause().stop().destroy();
            if (stack.isEmpty()) break;
            if (stack.peek().controller.get().isFinishing()) continue;
            Activity parent = stack.peek().controller.get();
            try {
                shadowOf(parent).receiveResult(done.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without a request code
            }
            stack.peek().controller.restart().resume().visible();
        }
    }

    // --- the user's actions

    public void back() {
        Dialog dialog = topDialog();
        if (dialog != null) dialog.onBackPressed();
        else current().onBackPressed();
        settle(300);
    }

    /** Taps the visible view with this id name or this text (case-insensitive), or its nearest clickable parent. */
    public void tap(String target) {
        View view = find(target);
        if (view == null) throw new IllegalArgumentException("nothing to tap: " + target);
        View clickable = view;
        while (clickable != null && !clickable.isClickable()) {
            ViewParent parent = clickable.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(clickable);
                list.performItemClick(clickable, position, list.getItemIdAtPosition(position));
                settle(300);
                return;
            }
            clickable = parent instanceof View ? (View) parent : null;
        }
        View pressed = clickable != null ? clickable : view;
        if (!pressed.isEnabled()) throw new IllegalArgumentException("disabled: " + target);
        pressed.setPressed(true);
        pressed.performClick();
        pressed.setPressed(false);
        settle(300);
    }

    public void type(String target, String text) {
        View view = find(target);
        if (!(view instanceof EditText)) throw new IllegalArgumentException("no text field: " + target);
        ((EditText) view).setText(text);
        settle(100);
    }

    /**
     * Scrolls the list or scroll view with this id name, or the one holding the view with this text, by its height:
     * down, or {@code up}, as a finger's swipe does.
     */
    public void scroll(String target, boolean up) {
        View view = find(target);
        while (view != null && !view.canScrollVertically(1) && !view.canScrollVertically(-1)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) throw new IllegalArgumentException("nothing to scroll: " + target);
        int by = up ? -view.getHeight() : view.getHeight();
        if (view instanceof AbsListView) ((AbsListView) view).scrollListBy(by);
        else view.scrollBy(0, by);
        settle(300);
    }

    /**
     * Picks an options-menu item by id name ({@code home} for Up): only one that the screen's options menu, as the
     * activity and its fragments build and prepare it, holds, shows and enables.
     */
    public void menu(String idName) {
        Activity activity = current();
        if ("home".equals(idName)) {
            if (!shadowOf(activity).clickMenuItem(android.R.id.home)) throw new IllegalArgumentException("no menu item: home");
            settle(300);
            return;
        }
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        MenuItem item = menu.findItem(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
        if (item == null || !item.isVisible()) throw new IllegalArgumentException("no menu item: " + idName);
        if (!item.isEnabled()) throw new IllegalArgumentException("disabled: " + idName);
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        settle(300);
    }

    /** Opens the navigation drawer, then taps the item with this text or id name. */
    public void drawer(String target) {
        DrawerLayout drawer = findType(current().getWindow().getDecorView(), DrawerLayout.class);
        if (drawer == null) throw new IllegalArgumentException("this screen has no drawer");
        drawer.openDrawer(GravityCompat.START, false);
        settle(100);
        tap(target);
    }

    /** Firebase issues this device's push token: it hands it to the app's messaging service. */
    public void issuePushToken(String token) {
        messagingService("onNewToken", String.class, token);
    }

    /** Delivers a data message to the app's messaging service as Firebase does. */
    public void push(Map<String, String> data) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : data.entrySet()) bundle.putString(e.getKey(), e.getValue());
        bundle.putString("google.message_id", "m" + System.nanoTime());
        messagingService("onMessageReceived", RemoteMessage.class, new RemoteMessage(bundle));
    }

    private void messagingService(String method, Class<?> parameter, Object argument) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName("de.cyreno.android.common.push.FCMService_");
            Service service = Robolectric.setupService(type);
            type.getMethod(method, parameter).invoke(service, argument);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("push service not in the build", e);
        }
        settle(300);
    }

    /** Fires the next due alarm, if any; answers whether there was one. */
    public boolean fireAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        if (alarm == null) return false;
        alarms.fireAlarm(alarm);
        settle(300);
        return true;
    }

    /** What the app has posted to the notification shade and not cleared, the oldest first. */
    public List<Notification> notifications() {
        List<Notification> shown = new ArrayList<>();
        for (StatusBarNotification posted : shade()) shown.add(posted.getNotification());
        return shown;
    }

    private List<StatusBarNotification> shade() {
        List<StatusBarNotification> shown = new ArrayList<>(Arrays.asList(shadowOf(notificationManager()).getActiveNotifications()));
        shown.sort(Comparator.comparingLong(StatusBarNotification::getPostTime));
        return shown;
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Taps the notification at this place of {@link #notifications()} (1 the oldest): its content intent goes off, and
     * the notification goes from the shade if the app asked for auto-cancel.
     */
    public void openNotification(int number) {
        List<StatusBarNotification> shown = shade();
        if (number < 1 || number > shown.size()) throw new IllegalArgumentException("no notification " + number);
        StatusBarNotification posted = shown.get(number - 1);
        if ((posted.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) notificationManager().cancel(posted.getTag(), posted.getId());
        try {
            posted.getNotification().contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException("the notification's intent is cancelled", e);
        }
        settle(300);
    }

    public void open(String className, Map<String, String> extras, String data) {
        Intent intent = new Intent().setClassName(app, className);
        for (Map.Entry<String, String> e : extras.entrySet()) intent.putExtra(e.getKey(), e.getValue());
        if (data != null) intent.setData(Uri.parse(data)).setAction(Intent.ACTION_VIEW);
        startActivity(intent);
    }

    // --- reading the screen

    private Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) return dialogs.get(i);
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) roots.add(0, dialog.getWindow().getDecorView());
        }
        if (current() != null) roots.add(current().getWindow().getDecorView());
        return roots;
    }

    public View find(String target) {
        for (View root : roots()) {
            View found = find(root, target);
            if (found != null) return found;
        }
        return null;
    }

    private View find(View view, String target) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (target.equals(idName(view))) return view;
        if (view instanceof TextView && target.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), target);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T> T findType(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The visible views with id names, texts and states, the current screen first under its dialogs. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        out.append("screen: ").append(current() == null ? "none" : current().getClass().getSimpleName()).append('\n');
        for (View root : roots()) {
            if (root != current().getWindow().getDecorView()) out.append("dialog:\n");
            describe(root, 1, out);
        }
        return out.toString();
    }

    private void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (text == null && view instanceof TextView) text = ((TextView) view).getHint();
        boolean shown = id != null || (text != null && text.length() > 0);
        if (shown) {
            for (int i = 0; i < depth; i++) out.append("  ");
            out.append(view.getClass().getSimpleName());
            if (id != null) out.append(" #").append(id);
            if (text != null && text.length() > 0) out.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            if (view instanceof Checkable && ((Checkable) view).isChecked()) out.append(" [checked]");
            if (!view.isEnabled()) out.append(" [disabled]");
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), shown ? depth + 1 : depth, out);
        }
    }

    public void screenshot(String path) throws IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
