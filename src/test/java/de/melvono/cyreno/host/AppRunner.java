package de.melvono.cyreno.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.TestEnvironment;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;

/**
 * Runs a test on the app as Android starts it: the stand-in servers are up, and the manifest's content providers
 * (Firebase's init provider, the lifecycle initializer, the device-id provider) are created before the
 * application's onCreate. Each test (and each launcher session) is a new process: ORMLite's open helper, the cookie store
 * and the process lifecycle are reset first, and {@link AppData} sets the static fields of the app's classes back to what
 * a process start finds. {@link Device#restart()} starts a new process within the test, which finds the app's data as
 * the last one left it.
 */
public class AppRunner extends RobolectricTestRunner {
    /** System property: the launcher's backend is down (see {@link Session}). */
    static final String BACKEND_DOWN = "cyreno.backendDown";

    /** The backend stand-in answers every request with a server error from the app's start on. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface BackendDown {
    }

    static {
        // the device is in Germany, where the backend's broadcast times are
        System.setProperty("user.timezone", "Europe/Berlin");
        // Setting the property alone would not change a default time zone the JVM has already
        // cached, so the default is also set directly.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Berlin"));
    }

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    private Sandbox sandbox;

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // The sandbox is kept for newProcess and afterTest.
        this.sandbox = sandbox;
        // Process singletons are reset before super.beforeTest sets the application up.
        resetProcess(sandbox.getRobolectricClassLoader());
        TestEnvironment environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        // With content providers installed, the manifest's providers are created before the
        // application's onCreate.
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        // StandIns is started through the sandbox's own class, so the app's code sees the same
        // instance. The backend is up unless the test is annotated BackendDown or the launcher
        // property is set.
        sandbox.bootstrappedClass(StandIns.class).getMethod("start", boolean.class)
                .invoke(null, method.getAnnotation(BackendDown.class) == null && !Boolean.getBoolean(BACKEND_DOWN));
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // This is set after super.beforeTest and gives the sandbox's Device a way to start a new
        // process with this test's environment and method.
        java.lang.reflect.Field restart = sandbox.bootstrappedClass(Device.class).getDeclaredField("newProcess");
        restart.setAccessible(true);
        restart.set(null, (Runnable) () -> newProcess(environment, method, bootstrappedMethod));
    }

    /** The app's process ends and Android starts a new one, as between tests; the stand-ins stay as they are. */
    private void newProcess(TestEnvironment environment, FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // The order matters: the old application is torn down, Robolectric's state and the
            // process singletons are reset, and only then is a new application set up, whose
            // attach copies the kept data.
            environment.tearDownApplication();
            environment.resetState();
            resetProcess(sandbox.getRobolectricClassLoader());
            // getAppManifest is not public, so it is reached by reflection.
            Method manifest = method.getClass().getDeclaredMethod("getAppManifest");
            manifest.setAccessible(true);
            environment.setUpApplicationState(bootstrappedMethod.getName(),
                    ((RobolectricFrameworkMethod) method).getConfiguration(), (org.robolectric.manifest.AndroidManifest) manifest.invoke(method));
        } catch (Exception e) {
            throw new IllegalStateException("starting the app's new process", e);
        }
    }

    /** The test's process ends: its activities are destroyed, so what they registered goes with them. */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // Device lives in the sandbox's class loader, so it is called by reflection. Failures
            // are only printed, so super.afterTest always runs.
            sandbox.bootstrappedClass(Device.class).getMethod("shutdown").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            System.err.println("shutting the test's activities down: " + e);
        }
        super.afterTest(method, bootstrappedMethod);
    }

    private static void resetProcess(ClassLoader sandbox) throws Exception {
        // findLoadedClass loads nothing new. A class the process never loaded has no state to
        // reset.
        Method findLoaded = ClassLoader.class.getDeclaredMethod("findLoadedClass", String.class);
        findLoaded.setAccessible(true);
        // ORMLite's manager keeps the open database helper: a new process opens its own database
        Class<?> ormlite = (Class<?>) findLoaded.invoke(sandbox, "com.j256.ormlite.android.apptools.OpenHelperManager");
        if (ormlite != null) {
            java.lang.reflect.Field helper = ormlite.getDeclaredField("helper");
            helper.setAccessible(true);
            Object open = helper.get(null);
            // The open helper is closed before it is cleared, so the old process's database is not
            // left open.
            if (open != null) open.getClass().getMethod("close").invoke(open);
            ormlite.getMethod("setHelper", Class.forName("com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper", false, sandbox))
                    .invoke(null, (Object) null);
        }
        // the process-wide cookie store (the app's, set as the JVM's default) holds no cookies in a new process
        if (java.net.CookieHandler.getDefault() instanceof java.net.CookieManager) {
            ((java.net.CookieManager) java.net.CookieHandler.getDefault()).getCookieStore().removeAll();
        }
        Class<?> lifecycle = (Class<?>) findLoaded.invoke(sandbox, "androidx.lifecycle.ProcessLifecycleOwner");
        if (lifecycle != null) resetProcessLifecycle(lifecycle, sandbox);
    }

    /** The process's lifecycle owner is a final singleton: a new process starts it with no activities and a new registry. */
    private static void resetProcessLifecycle(Class<?> type, ClassLoader sandbox) throws Exception {
        java.lang.reflect.Field instance = type.getDeclaredField("sInstance");
        instance.setAccessible(true);
        Object owner = instance.get(null);
        Object registry = null;
        // The registry is built with its one-argument constructor and given the existing owner.
        for (java.lang.reflect.Constructor<?> constructor : Class.forName("androidx.lifecycle.LifecycleRegistry", true, sandbox).getConstructors()) {
            if (constructor.getParameterCount() == 1) registry = constructor.newInstance(owner);
        }
        String[] names = {"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent", "mRegistry"};
        // Zero counters with pause and stop already sent is the state of a process with no started
        // activities.
        Object[] values = {0, 0, true, true, registry};
        for (int i = 0; i < names.length; i++) {
            java.lang.reflect.Field field = type.getDeclaredField(names[i]);
            field.setAccessible(true);
            field.set(owner, values[i]);
        }
    }
}
