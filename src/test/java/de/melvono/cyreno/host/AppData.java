package de.melvono.cyreno.host;

import android.app.Application;
import android.content.Context;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * A new process of the app (each test's, {@link Device#restart()}'s, a ProcessPhoenix rebirth's), as the application is
 * attached: the non-final static fields of the app's classes (and EventBus's) are set back to what a process start
 * gives them (its default, or its initializer's value), the event buses in their final ones lose the last process's
 * subscribers, and the app's data (shared preferences, databases, files) is
 * as the last process of the test or session left it, as on a device: Robolectric gives each process a new data
 * directory, so the last one's is copied into it. A test's first process starts with no data.
 */
@Implements(Application.class)
public class AppData extends ShadowApplication {
    /** System property: the data directory of the process that ended, for the next one. */
    static final String KEPT = "cyreno.keptData";

    /** The sandbox's static fields with their values at a process start; see {@link #processStart()}. */
    private static Map<Field, Object> processStart;

    /** The event buses that the app's classes keep in final static fields: a new process's have no subscribers. */
    private static final List<Object> buses = new ArrayList<>();

    /**
     * Statics are reset and data is copied before super.callAttach, so the application's attach
     * and onCreate already see a fresh process with the kept data.
     */
    @Override
    public void callAttach(Context context) {
        // Robolectric attaches a plain application to the system context first
        if (!"android".equals(context.getPackageName())) {
            try {
                // Each non-final static field gets back the value it had at the sandbox's first
                // process start.
                for (Map.Entry<Field, Object> field : processStart().entrySet()) field.getKey().set(null, field.getValue());
                for (Object bus : buses) {
                    // A final field cannot be given a new bus. Clearing these three maps drops the
                    // old process's subscribers and sticky events while the bus object stays.
                    for (String map : new String[] {"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
                        Field subscribers = bus.getClass().getDeclaredField(map);
                        subscribers.setAccessible(true);
                        ((Map<?, ?>) subscribers.get(bus)).clear();
                    }
                }
            } catch (ReflectiveOperationException | java.net.URISyntaxException | IOException e) {
                throw new IllegalStateException("starting the app's process", e);
            }
            String kept = System.getProperty(KEPT);
            if (kept != null) {
                // The property is cleared so the kept data is copied into the next process only,
                // not into later ones.
                System.clearProperty(KEPT);
                copy(Paths.get(kept), context.getDataDir().toPath());
            }
        }
        super.callAttach(context);
    }

    /**
     * The classes that have non-final static fields are initialized at the sandbox's first process start, once its main
     * looper runs (an EventBus made in a static initializer delivers to the main thread only if it found one), before any
     * app code but the application's own class has run, and their values kept.
     */
    private static synchronized Map<Field, Object> processStart() throws ReflectiveOperationException, java.net.URISyntaxException, IOException {
        // Values are captured once per sandbox, and every later process start reuses them.
        if (processStart != null) return processStart;
        Map<Field, Object> values = new HashMap<>();
        ClassLoader sandbox = AppData.class.getClassLoader();
        // Four parents lead up from the class file to the classes root:
        // .../classes/de/melvono/cyreno/CFApplication_.class becomes .../classes.
        Path root = Paths.get(sandbox.getResource("de/melvono/cyreno/CFApplication_.class").toURI()).getParent().getParent().getParent().getParent();
        List<String> names = new ArrayList<>();
        // EventBus lives outside the app's classes root, so it is added by name.
        names.add("org.greenrobot.eventbus.EventBus");
        try (Stream<Path> files = Files.walk(root)) {
            files.map(f -> root.relativize(f).toString()).filter(f -> f.endsWith(".class"))
                    .forEach(f -> names.add(f.substring(0, f.length() - 6).replace('/', '.')));
        }
        for (String name : names) {
            List<String> fields = new ArrayList<>();
            try {
                // The class is loaded without being initialized, so scanning runs no static
                // initializer of classes that have nothing to keep.
                for (Field field : Class.forName(name, false, sandbox).getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && (!Modifier.isFinal(field.getModifiers())
                            || field.getType().getName().equals("org.greenrobot.eventbus.EventBus"))) fields.add(field.getName());
                }
            } catch (ClassNotFoundException | LinkageError notLoadable) {
                // Classes that cannot be loaded in the sandbox are skipped.
                continue;
            }
            if (fields.isEmpty()) continue;
            // Initialization happens only now, so the captured values are the ones the
            // initializers set.
            Class<?> type = Class.forName(name, true, sandbox);
            for (String fieldName : fields) {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                // Final EventBus fields are collected as buses to clear. All other fields found
                // have their values kept.
                if (Modifier.isFinal(field.getModifiers())) buses.add(field.get(null));
                else values.put(field, field.get(null));
            }
        }
        processStart = values;
        return values;
    }

    private static void copy(Path from, Path to) {
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk lists a directory before its contents, so each directory is created
            // before files are copied into it. REPLACE_EXISTING overwrites files the new process
            // already wrote.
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
