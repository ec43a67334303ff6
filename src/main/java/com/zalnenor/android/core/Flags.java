/*
 * Bit test: true when every bit of flag is set, e.g. 6 contains 2.
 */
package com.zalnenor.android.core;

public final class Flags {
    public static boolean contains(int flags, int flag) {
        return (flags & flag) == flag;
    }
}
