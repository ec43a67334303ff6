package de.melvono.cyreno.host;

import android.content.Context;

import de.cyreno.android.common.R;
import de.cyreno.stubs.adserver.AdServer;
import de.cyreno.stubs.backend.BackendStub;

/**
 * Starts the stand-in servers of stubs/ on loopback, once per JVM, at the addresses the app's settings name:
 * {@code R.string.api_base_url} names {@link #BACKEND_PORT}, {@code R.string.feedad_server_url} {@link #AD_SERVER_PORT}.
 * (A build whose settings name other ports passes them as system properties.) The backend is up before the app is created; the ad server needs the app's client token, so it starts once the
 * app exists and before any screen.
 */
public final class StandIns {
    /**
     * Integer.getInteger reads system properties and falls back to the default when one is absent
     * or not a number.
     */
    public static final int BACKEND_PORT = Integer.getInteger("cyreno.backendPort", 18080);
    public static final int AD_SERVER_PORT = Integer.getInteger("cyreno.adServerPort", 18081);

    private static BackendStub backend;
    private static AdServer adServer;

    private StandIns() {
    }

    /**
     * Lazy and synchronized: one backend per JVM until start() stops it.
     */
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

    public static synchronized AdServer adServer(Context context) {
        if (adServer == null) {
            try {
                // The token comes from the app's resources, which is why the ad server waits for a
                // Context.
                adServer = new AdServer(context.getString(R.string.feed_ad_client_token));
                adServer.start(AD_SERVER_PORT);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("ad server stand-in cannot listen on 127.0.0.1:" + AD_SERVER_PORT, e);
            }
        }
        return adServer;
    }

    /**
     * Before a test's process starts: it meets a backend and a store account of its own, with the stand-in's data as it
     * ships (a new process within the test, {@link Device#restart()}, meets them as the last process left them).
     */
    public static synchronized void start(boolean backendUp) throws ReflectiveOperationException {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
        // Clears BillingClient's static owned map, so nothing owned in one test carries over to
        // the next.
        java.lang.reflect.Field owned = com.android.billingclient.api.BillingClient.class.getDeclaredField("owned");
        owned.setAccessible(true);
        ((java.util.Map<?, ?>) owned.get(null)).clear();
        backend().setUnavailable(!backendUp);
    }
}
