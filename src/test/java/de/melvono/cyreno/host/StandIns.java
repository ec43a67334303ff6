package de.melvono.cyreno.host;

import de.cyreno.stubs.backend.BackendStub;

/**
 * Starts the stand-in servers of stubs/ on loopback, once per JVM, before the app is created. The app reads
 * their addresses from its settings: {@code R.string.api_base_url} names {@link #BACKEND_PORT}.
 */
public final class StandIns {
    public static final int BACKEND_PORT = 18080;

    private static BackendStub backend;

    private StandIns() {
    }

    public static synchronized BackendStub backend() {
        if (backend == null) {
            try {
                backend = BackendStub.start(BACKEND_PORT);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("backend stand-in cannot listen on 127.0.0.1:" + BACKEND_PORT, e);
            }
        }
        return backend;
    }

    public static void start() {
        backend();
    }
}
