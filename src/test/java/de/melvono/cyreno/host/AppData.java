package de.melvono.cyreno.host;

import android.app.Application;
import android.content.Context;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * A new process of the app within a test or launcher session ({@link Device#restart()}, a ProcessPhoenix rebirth) finds
 * the app's data (shared preferences, databases, files) as the last process left them, as on a device: Robolectric
 * gives each process a new data directory, so the last one's is copied into it before the application is attached.
 * A test's first process starts with no data.
 */
@Implements(Application.class)
public class AppData extends ShadowApplication {
    /** System property: the data directory of the process that ended, for the next one. */
    static final String KEPT = "cyreno.keptData";

    @Override
    public void callAttach(Context context) {
        String kept = System.getProperty(KEPT);
        // Robolectric attaches a plain application to the system context first
        if (kept != null && !"android".equals(context.getPackageName())) {
            System.clearProperty(KEPT);
            copy(Paths.get(kept), context.getDataDir().toPath());
        }
        super.callAttach(context);
    }

    private static void copy(Path from, Path to) {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target);
                else Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new IllegalStateException("keeping the app's data", e);
        }
    }
}
