package com.zalnenor.android.deviceinfo;

import android.accounts.Account;

import com.zalnenor.android.functional.Mapper;

final class EmailExtractor implements Mapper {
    private static final EmailExtractor instance = new EmailExtractor();

    private EmailExtractor() {
    }

    public static Mapper getInstance() {
        return instance;
    }

    /**
     * Returns an Account's "name", which for Google Accounts is an e-mail address.
     *
     * @param input an {@link Account}
     * @return the account's name as a {@link String}
     */
    @Override
    public final Object apply(final Object input) {
        // Callers must pass only Account instances; anything else fails with a ClassCastException.
        final Account accountInput = (Account) input;
        // No validation happens here; the predicate is expected to run first.
        return accountInput.name;
    }

}
