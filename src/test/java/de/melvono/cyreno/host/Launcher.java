package de.melvono.cyreno.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Boots the app on Robolectric as Android does and drives it with plain commands from standard input
 * (see {@link Session}). Run through {@code app/launch.sh}.
 */
public final class Launcher {
    private Launcher() {
    }

    /** {@code --backend-down}: the backend stand-in answers with server errors from the start (command {@code backend up}). */
    public static void main(String[] args) {
        if (java.util.Arrays.asList(args).contains("--backend-down")) System.setProperty(AppRunner.BACKEND_DOWN, "true");
        for (String name : new String[] {"de.melvono.cyreno.CFApplication_",
                "de.cyreno.android.common.ui.activities.AppStartActivity_"}) {
            try {
                // Not initialized: this only checks that the class is in the build, without
                // running its static code outside Robolectric.
                Class.forName(name, false, Launcher.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("cannot start: " + name + " is not in the build yet (see the EXCLUDES block of app/pom.xml)");
                System.exit(2);
            }
        }
        // The app ends its process (System.exit, ProcessPhoenix's rebirth): the session ends, or, for a rebirth, starts
        // the app again in a new process, as Android does.
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed; only exits are intercepted.
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Session matches this message on the root cause to tell the app's exit from other
                // errors.
                if (Boolean.getBoolean(Session.RUNNING)) throw new SecurityException(Session.PROCESS_EXIT);
            }
        });
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("launcher stopped: " + failure.getTrace());
        }
        // Cleared first, or the security manager would refuse this exit.
        System.setProperty(Session.RUNNING, "false");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
