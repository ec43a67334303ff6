// Stand-in for Fabric Crashlytics 2.x (com.crashlytics.android.Crashlytics): keeps in memory what it is
// told, so a test can read it back.
package com.crashlytics.android;

import java.util.ArrayList;
import java.util.List;

public final class Crashlytics {
    private static final List<String> logs = new ArrayList<>();
    private static final List<Throwable> exceptions = new ArrayList<>();
    private static String userName, userEmail, userIdentifier;

    private Crashlytics() {
    }

    public static synchronized void log(String msg) {
        logs.add(msg);
    }

    public static synchronized void logException(Throwable throwable) {
        exceptions.add(throwable);
    }

    public static void setUserName(String name) {
        userName = name;
    }

    public static void setUserEmail(String email) {
        userEmail = email;
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static synchronized List<String> getLogs() {
        return new ArrayList<>(logs);
    }

    public static synchronized List<Throwable> getExceptions() {
        return new ArrayList<>(exceptions);
    }

    public static String getUserName() {
        return userName;
    }

    public static String getUserEmail() {
        return userEmail;
    }

    public static String getUserIdentifier() {
        return userIdentifier;
    }
}
