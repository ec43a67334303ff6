/*
 * Decides from stored rating flags and usage-day counts whether to show a prompt asking the user
 * to rate the app in the store, and shows it as a dialog whose three buttons record the user's
 * choice. shouldShow compares the stored version code with the installed one, clears per-version
 * flags after an upgrade and applies day thresholds. The click handlers write the flags that later
 * shouldShow calls read back. The pref, appStatistics and stringUtil fields are filled by
 * AppRatingDialog_ in onCreate, which is why shouldShow creates that subclass.
 */
package de.cyreno.android.common.support.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import de.cyreno.android.common.R;
import de.cyreno.android.common.app.AppStatistics;
import de.cyreno.android.common.app.AppStatistics_;
import de.cyreno.android.common.helper.StringUtil;

public class AppRatingDialog extends DialogFragment
{

    /**
     * Set by AppRatingDialog_ before onCreateDialog runs; it stays null on a plain AppRatingDialog
     * instance.
     */
    AppRatingDialog_.RatingPref_ pref;

    AppStatistics appStatistics;

    StringUtil stringUtil;

    // @formatter:off
    public static void shouldShow(final Context context, final FragmentManager fragmentManager) {
        try {
            final AppRatingDialog_.RatingPref_ ratingPref = new AppRatingDialog_.RatingPref_(context);
            final AppStatistics appStatistics = AppStatistics_.getInstance_(context);

            // minDays applies before any upgrade and updateMinDays after one. maxDays ends the
            // showing window: with a requirement of 7 and 14 idle days, the prompt is no longer
            // offered after usage day 21 unless the user has rated.
            final int minDays = context.getResources().getInteger(R.integer.app_rating_display_requirement);
            final int updateMinDays = context.getResources().getInteger(R.integer.app_rating_update_display_requirement);
            final int maxDays = context.getResources().getInteger(R.integer.app_rating_display_requirement)
                    + context.getResources().getInteger(R.integer.app_rating_idle_days);
            // If the package cannot be found, the NameNotFoundException skips everything below, so
            // no dialog is shown.
            final int currentVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;

            // Initialize default value
            if (ratingPref.lastKnownVersionCode().get() == -1) {
                // -1 is the field's default and means nothing has been stored yet. Recording the
                // current code on first run keeps the next check false, so a fresh install is not
                // treated as an update.
                ratingPref.edit().lastKnownVersionCode().put(currentVersionCode).apply();
            }

            // store whether an update was performed
            if (ratingPref.lastKnownVersionCode().get() < currentVersionCode) {
                ratingPref.edit().updatePerformed().put(true).apply();
            }

            // The comparison is strict: with updateMinDays of 3, the prompt becomes possible only
            // from usage day 4.
            boolean show = ratingPref.updatePerformed().get() ?
                           appStatistics.getCurrentVersionUsageDays() > updateMinDays :
                           appStatistics.getCurrentVersionUsageDays() > minDays;

            // filter versions
            if (ratingPref.ratingActionPerformed().get()) {
                // A rating or a dismissal silences the prompt only for the version it happened in.
                // This works because lastKnownVersionCode still holds the previous code until it
                // is updated at the end of the method.
                if (ratingPref.lastKnownVersionCode().get() < currentVersionCode) {
                    ratingPref.edit().ratingActionPerformed().put(false).apply();
                } else {
                    show = false;
                }
            }
            if (ratingPref.dismissActionPerformed().get()) {
                if (ratingPref.lastKnownVersionCode().get() < currentVersionCode) {
                    ratingPref.edit().dismissActionPerformed().put(false).apply();
                } else {
                    show = false;
                }
            }
            if (ratingPref.postPonedActionPerformed().get()) {
                // Postponing suppresses the prompt until the usage-day count passes the day stored
                // by onPostPoneClick. If the user postponed on day 5, the prompt stays hidden on
                // day 5 and can return on day 6.
                if (appStatistics.getCurrentUsageDays() - ratingPref.usageDay().get() > 0) {
                    ratingPref.edit().postPonedActionPerformed().put(false).apply();
                } else {
                    show = false;
                }
            }

            // filter max days
            if (!ratingPref.ratingActionPerformed().get() && appStatistics.getCurrentVersionUsageDays() > maxDays) {
                // This cutoff is skipped while ratingActionPerformed is true. After an upgrade
                // that flag has already been cleared above, so the cutoff applies again.
                show = false;
            }

            // update version code when newer
            if (ratingPref.lastKnownVersionCode().get() < currentVersionCode) {
                // This is written only after the flag checks, so those checks still compared
                // against the old version.
                ratingPref.lastKnownVersionCode().put(currentVersionCode);
            }

            if (show) {
                // The subclass is needed so that onCreate injects the preference and helper fields
                // the click handlers use.
                final DialogFragment dialog = new AppRatingDialog_();
                dialog.show(fragmentManager, null);
            }

        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    } // @formatter:on

    @SuppressWarnings("NullableProblems")
    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Context context = getActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.rating_dialog_content);
        // The app name from stringUtil is inserted into both the title and the positive button
        // label.
        builder.setTitle(String.format(getResources().getString(R.string.rating_dialog_title), this.stringUtil.appifyAppName(context)));
        builder.setPositiveButton(getResources().getString(R.string.rating_dialog_ok, this.stringUtil.appifyAppName(context)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onNextActionClick(context);
            }
        });
        builder.setNeutralButton(R.string.rating_dialog_remind, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Postpone also dismisses here, because the neutral button goes through this
                // listener.
                onPostPoneClick(true);
                dismissAllowingStateLoss();
            }
        });
        builder.setNegativeButton(R.string.rating_dialog_dismiss, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onDismissClick();
            }
        });
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back press or an outside tap counts as a postpone. No dismiss call is passed because the
        // dialog is already closing.
        onPostPoneClick(false);
    }

    private void onNextActionClick(final Context context) {
        // The other two flags are cleared, so only the rating flag decides suppression for this
        // version.
        this.pref.edit()
                 .dismissActionPerformed().put(false)
                 .ratingActionPerformed().put(true)
                 .postPonedActionPerformed().put(false)
                 .apply();

        // This builds the store listing URL from the running package name and opens it with
        // ACTION_VIEW.
        final String url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        dismissAllowingStateLoss();
    }

    private void onPostPoneClick(boolean dismiss) {
        // The current usage day is saved as the reference point for shouldShow's postpone check.
        this.pref.edit()
                 .dismissActionPerformed().put(false)
                 .ratingActionPerformed().put(false)
                 .postPonedActionPerformed().put(true)
                 .usageDay().put(appStatistics.getCurrentUsageDays())
                 .apply();
        if (dismiss) {
            dismissAllowingStateLoss();
        }
    }

    private void onDismissClick() {
        // A dismissal suppresses the prompt until the version code grows.
        this.pref.edit()
                 .dismissActionPerformed().put(true)
                 .ratingActionPerformed().put(false)
                 .postPonedActionPerformed().put(false)
                 .apply();
        dismissAllowingStateLoss();
    }

}
