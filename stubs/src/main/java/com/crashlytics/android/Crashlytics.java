// Stand-in for Fabric Crashlytics 2.x (com.crashlytics.android.Crashlytics): Fabric's servers can't be had, so
// what it is told goes nowhere.
package com.crashlytics.android;

public final class Crashlytics {

    private Crashlytics() {
    }

    public static void log(String msg) {
    }

    public static void logException(Throwable throwable) {
    }

    public static void setUserName(String name) {
    }

    public static void setUserEmail(String email) {
    }

    public static void setUserIdentifier(String identifier) {
    }
}
