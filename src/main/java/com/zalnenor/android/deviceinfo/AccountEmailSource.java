/*
 * Looks up the e-mail address of the device's first Google account. It reads the owner's
 * appContext and checks the GET_ACCOUNTS permission. It keeps only "com.google" accounts whose
 * names match the e-mail pattern, maps each kept account to its name, and returns the first one in
 * the order AccountManager gives them. AdvertisingIdProvider wraps this supplier in a LazyValue.
 */
package com.zalnenor.android.deviceinfo;

import android.Manifest;
import android.accounts.AccountManager;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.zalnenor.android.functional.Pipeline;
import com.zalnenor.android.functional.Supplier2;

import java.util.Arrays;
import java.util.List;

final class AccountEmailSource implements Supplier2 {
    private final AdvertisingIdProvider owner;

    AccountEmailSource(AdvertisingIdProvider owner) {
        this.owner = owner;
    }

    @Override
    public final Object get() {
        String res = null;

        final AccountManager accountManager = AccountManager.get(owner.appContext);

        // Without the permission no accounts are read and null is returned; null is also the
        // result when no account name passes EmailPredicate.
        if (ContextCompat.checkSelfPermission(owner.appContext, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
            final List emailsOfGoogleAccounts = Pipeline
                    .of(Arrays.asList(accountManager.getAccountsByType("com.google")))
                    .filter(EmailPredicate.getInstance())
                    .map(EmailExtractor.getInstance())
                    .items;

            if (!emailsOfGoogleAccounts.isEmpty()) {
                res = (String) emailsOfGoogleAccounts.get(0); // Pick the first Google account
            }
            return res;
        }
        return res;
    }

}
