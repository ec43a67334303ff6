package com.zalnenor.android.deviceinfo;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.util.LazyValue;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.atomic.AtomicReference;

/**
 * {@link DeviceInfo} that decorates another source and adds the advertising ID and the e-mail
 * address of the first Google account. The advertising ID is fetched asynchronously, starting in
 * the constructor; until it is available, the decorated source's value is returned. The account
 * e-mail is provided through a {@link LazyValue}.
 */
final class AdvertisingIdProvider extends ForwardingDeviceInfo {

    final Context appContext;
    final AtomicReference<String> advertisingId;
    private final LazyValue<String> idCache;

    protected AdvertisingIdProvider(@NonNull final DeviceInfo delegate,
                                    @NonNull final Context context) {
        super(delegate);
        // Only the application context is kept, so a passed-in activity is not retained by this
        // provider or its background task.
        appContext = context.getApplicationContext();
        // The account e-mail is read at most once per provider; later calls return the cached
        // result, even if accounts change.
        idCache = new LazyValue<>(new AccountEmailSource(this));
        advertisingId = new AtomicReference<String>(null);
        // Started last so both the context and the reference exist before the background task can
        // touch them.
        asyncFetchAdvertisingId();
    }

    /**
     * Falls back to the decorated source's value until the advertising ID has been fetched.
     */
    @NonNull
    @Override
    public final String getAdvertisingId() {
        final String id = advertisingId.get();
        return id != null ? id : super.getAdvertisingId();
    }

    @Nullable
    @Override
    public final String getAccountEmail() {
        return idCache.get();
    }

    private void asyncFetchAdvertisingId() {
        new AsyncTask<Void, Object, String>() {
            @Override
            protected String doInBackground(Void... unused) {
                try {
                    return AdvertisingIdClient.getAdvertisingIdInfo(appContext).getId();

                } catch (final Throwable throwable) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(final String id) {
                // Runs on the main thread; a failed lookup stores null, which keeps the fallback
                // to the decorated value in place.
                advertisingId.set(id);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
