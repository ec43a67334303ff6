/*
 * Stateless shared reducer for Pipeline.anyMatch that ORs each item into the running result, so
 * one true keeps it true.
 */
package com.zalnenor.android.functional;

final class OrReducer implements Reducer<Boolean, Boolean, Boolean> {
    private static final OrReducer INSTANCE = new OrReducer();

    private OrReducer() {
    }

    public static Reducer<Boolean, Boolean, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public final Boolean apply(Boolean merged, Boolean item) {
        return (item || merged);
    }
}
