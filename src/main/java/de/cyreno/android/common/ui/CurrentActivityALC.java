/*
 * Records whether an activity is resumed and sends an app-reopened action when a resume comes more
 * than two minutes after the last pause. Queued dialogs are shown one at a time on activities that
 * pass the filters. Dialogs wait in a concurrent queue until such a resume happens.
 */
package de.cyreno.android.common.ui;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import de.cyreno.android.common.R;
import de.cyreno.android.common.app.SimpleALC;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.ActionEvent;
import de.cyreno.android.common.ui.activities.AppStartActivity;
import de.cyreno.android.common.ui.dialogs.PendingDialog;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.androidannotations.annotations.EBean;

@EBean
public class CurrentActivityALC extends SimpleALC {

    private long lastPauseTime = -1;
    private boolean activityRunning = false;

    private ConcurrentLinkedQueue<PendingDialog> pendingDialogs = new ConcurrentLinkedQueue<>();

    @Override
    public void onActivityResumed(Activity activity) {
        // Until the first pause, lastPauseTime is -1 and the gap counts as 0, so the first resume
        // never reports a reopen; the threshold is 2*60*1000 = 120000 ms.
        long timeSinceLastPause = lastPauseTime > -1 ? System.currentTimeMillis() - lastPauseTime : 0;
        activityRunning = true;

        if (timeSinceLastPause > 2 * 60 * 1000)
            TrackingHub.sendEvent(new ActionEvent(R.array.tracking_app_reopened));

        // display pending ui
        if (activity instanceof AppStartActivity)
            return;

        if (!(activity instanceof AppCompatActivity))
            return;

        // Only AppCompatActivity subclasses other than AppStartActivity whose class name contains
        // a fixed substring receive pending dialogs.
        String name = activity.getClass().getName();

        if (!name.contains("cyreno"))
            return;

        showPendingDialog(activity);
    }

    protected void showPendingDialog(Activity activity) {
        if (!pendingDialogs.isEmpty()) {
            PendingDialog pendingDialog = pendingDialogs.poll();
            // Each dialog's dismiss callback shows the next one, which chains through the queue;
            // if createDialog returns null, the chain waits for the next qualifying resume.
            Dialog dialog = pendingDialog.createDialog(activity, dialogInterface -> showPendingDialog(activity));
            if (dialog != null)
                dialog.show();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activityRunning = false;
        lastPauseTime = System.currentTimeMillis();
    }

    public void queueDialog(PendingDialog dialog) {
        pendingDialogs.add(dialog);
    }

    public boolean isActivityRunning() {
        return activityRunning;
    }
}
