/*
 * Shows an agreement dialog whose HTML message embeds the legal and privacy link targets. It
 * returns a promise that resolves true on accept and false on abort. Because the dialog is not
 * cancelable, back presses and outside touches cannot close it, so the promise resolves only
 * through one of the two buttons.
 */
package de.cyreno.android.common.user.ui.login;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.cyreno.android.common.R;
import de.cyreno.android.common.helper.deferred.SuccessDeferred;
import de.cyreno.android.common.helper.deferred.SuccessPromise;

public class AgreementDialog {

    public SuccessPromise<Boolean> show(final Context context) {
        // Only resolve is called here: true for the positive button, false for the negative one.
        final SuccessDeferred<Boolean, Void> dfd = new SuccessDeferred<>();

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title_agreement)
                .setMessage(Html.fromHtml(context.getString(R.string.dialog_message_agreement,
                    context.getString(R.string.link_target_legal),
                    context.getString(R.string.link_target_privacy))
                ))
                .setPositiveButton(R.string.generic_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        dfd.resolve(true);
                    }
                })
                .setNegativeButton(R.string.generic_abort, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        dfd.resolve(false);
                    }
                })
                .setCancelable(false)
                .create();

        // The message TextView is looked up only after show, because the dialog's content views
        // are built when it is shown.
        dialog.show();
        // make the links in the message clickable
        ((TextView)dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());

        return dfd.promise();
    }
}
