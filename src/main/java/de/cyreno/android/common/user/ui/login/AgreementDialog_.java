/*
 * Returns a fresh AgreementDialog on each getInstance_ call; the context argument is not used and
 * init_ does nothing.
 */
package de.cyreno.android.common.user.ui.login;

import android.content.Context;

@SuppressWarnings("ALL")
public final class AgreementDialog_
    extends AgreementDialog {

    private AgreementDialog_(Context context) {
        init_();
    }

    public static AgreementDialog_ getInstance_(Context context) {
        return new AgreementDialog_(context);
    }

    private void init_() {
        // nothing to do
    }

}
