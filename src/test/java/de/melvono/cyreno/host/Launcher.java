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

    public static void main(String[] args) {
        for (String name : new String[] {"de.melvono.cyreno.CFApplication_",
                "de.cyreno.android.common.ui.activities.AppStartActivity_"}) {
            try {
                Class.forName(name, false, Launcher.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("cannot start: " + name + " is not in the build yet (see the EXCLUDES block of app/pom.xml)");
                System.exit(2);
            }
        }
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("launcher stopped: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
