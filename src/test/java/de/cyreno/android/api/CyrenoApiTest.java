/*
 * Tests the backend client after a full app boot. Signed calls succeed, and a client built with a
 * wrong app secret is refused. Backend error codes reach the caller as ApiException values. A
 * login persists through the session cookie until logout. Two helpers wait up to ten seconds on a
 * future: one returns its value, the other returns the ApiException it failed with.
 */
package de.cyreno.android.api;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import de.cyreno.android.api.models.ApiErrorType;
import de.cyreno.android.api.models.AppConfig;
import de.cyreno.android.api.models.UserInfo;
import de.cyreno.android.common.api.connector.CFApi_;
import de.melvono.cyreno.host.AppRunner;
import de.melvono.cyreno.host.Device;
import de.melvono.cyreno.host.StandIns;
import java8.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** The app's backend client against the backend stand-in, configured as the app configures it. */
@RunWith(AppRunner.class)
public class CyrenoApiTest {
    private Application context;
    private CyrenoApi api;

    @Before
    public void setUp() {
        // the app's start makes its calls first, each answered with a session cookie that the client keeps
        Device device = Device.boot();
        device.settle(2000);
        context = device.app();
        // Uses the app's own client instance, so the state set up by the startup calls carries
        // into each test.
        api = CFApi_.getInstance_(context).methods();
    }

    private static <T> T get(CompletableFuture<T> future) throws Exception {
        return future.get(10, TimeUnit.SECONDS);
    }

    /**
     * Non-ApiException causes are rethrown as the ExecutionException, a timeout throws
     * TimeoutException, and a successful future fails the test.
     */
    private static ApiException failure(CompletableFuture<?> future) throws Exception {
        try {
            future.get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof ApiException) return (ApiException) e.getCause();
            throw e;
        }
        fail("call succeeded");
        // fail throws, so this return only satisfies Java's rule that the method must return a
        // value.
        return null;
    }

    @Test
    public void signedCallsPassAndAWrongSecretIsRefused() throws Exception {
        AppConfig config = get(api.getAppConfig());
        assertNotNull(config);
        assertFalse("the signed answer is read", get(api.getIapPlans()).isEmpty());

        CyrenoApi forged = new Api(new ApiConfig.Builder()
                .setContext(context)
                .setBaseUrl(StandIns.backend().getBaseUrl())
                .setCacheDir(new File(context.getCacheDir(), "forged"))
                .setDeviceId(() -> "device-1")
                .setAppId(StandIns.backend().getAppId())
                .setAppSecret("not-the-secret")
                .setAppNameHeader(context.getPackageName())
                .setAppVersion("1.0")
                .build()).methods();
        ApiException refused = failure(forged.getIapPlans());
        assertEquals(403, refused.getStatusCode());
    }

    @Test
    public void errorCodesReachTheCallerAsApiErrors() throws Exception {
        assertEquals(ApiErrorType.LOGIN_FAILED, failure(api.login("test@example.com", "wrong")).getApiError());
        assertEquals(ApiErrorType.LOGIN_REQUIRED, failure(api.getUserInfo()).getApiError());

        StandIns.backend().setUnavailable(true);
        try {
            assertEquals(503, failure(api.getAppConfig()).getStatusCode());
        } finally {
            StandIns.backend().setUnavailable(false);
        }
    }

    @Test
    public void theSessionCookieCarriesTheLoginUntilLogout() throws Exception {
        get(api.login("test@example.com", "secret123"));
        UserInfo user = get(api.getUserInfo());
        assertEquals("Tester", user.getScreenName());

        get(api.logout());
        // After logout, the same client gets LOGIN_REQUIRED again.
        assertEquals(ApiErrorType.LOGIN_REQUIRED, failure(api.getUserInfo()).getApiError());
    }
}
