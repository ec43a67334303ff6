/*
 * Builds one Api client for the whole app from resource strings, the app's package name and
 * version name, and a device id supplier; callers reach the backend methods through methods().
 * Every injected field must be set before init() runs, because init() reads them all to configure
 * the client.
 */
package de.cyreno.android.common.api.connector;

import android.content.Context;
import android.content.pm.PackageManager;

import de.cyreno.android.api.Api;
import de.cyreno.android.api.ApiConfig;
import de.cyreno.android.api.CyrenoApi;
import de.cyreno.android.common.R;
import de.cyreno.android.common.app.UUIDManager;

import java.io.File;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.res.BooleanRes;
import org.androidannotations.annotations.res.StringRes;

/**
 * The app's one connection to the backend; the settings come from resources, the device id from
 * {@link UUIDManager}.
 */
@EBean(scope = EBean.Scope.Singleton)
public class CFApi {

    @RootContext
    Context context;

    @Bean
    UUIDManager uuidManager;

    @StringRes(R.string.api_base_url)
    String baseUrl;

    @StringRes(R.string.app_id)
    String appId;

    @StringRes(R.string.api_app_secret)
    String appSecret;

    @BooleanRes(R.bool.debug)
    boolean debug;

    private Api api;

    /**
     * Runs once after injection; methods() needs it to have run, since api is null before.
     */
    @AfterInject
    void init() {
        // Stays null if the package lookup fails, and is then sent as an empty string.
        String version = null;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // own package, always installed
        }
        // The device id is passed as a method reference rather than a value, so getUUID runs only
        // when the client calls it. The client's cache lives in an "api" folder under the app
        // cache directory.
        api = new Api(new ApiConfig.Builder()
                .setContext(context)
                .setBaseUrl(baseUrl)
                .setCacheDir(new File(context.getCacheDir(), "api"))
                .setDeviceId(uuidManager::getUUID)
                .setAppId(appId)
                .setAppSecret(appSecret)
                .setAppNameHeader(context.getPackageName())
                .setAppVersion(version != null ? version : "")
                .setDebug(debug)
                .build());
    }

    public CyrenoApi methods() {
        return api.methods();
    }
}
