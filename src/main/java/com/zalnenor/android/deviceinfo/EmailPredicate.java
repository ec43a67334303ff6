/*
 * Filter used by AccountEmailSource that keeps an Account only if its whole name matches Android's
 * Patterns.EMAIL_ADDRESS; any non-Account input fails the cast.
 */
package com.zalnenor.android.deviceinfo;

import android.accounts.Account;
import android.util.Patterns;

import com.zalnenor.android.functional.Predicate2;

final class EmailPredicate implements Predicate2 {
    private static final EmailPredicate instance = new EmailPredicate();

    private EmailPredicate() {
    }

    public static Predicate2 getInstance() {
        return instance;
    }

    @Override
    public final boolean test(final Object input) {
        final Account account = (Account) input;
        return Patterns.EMAIL_ADDRESS.matcher(account.name).matches();
    }
}
