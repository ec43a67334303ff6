/*
 * Shares one device id string with other apps through a content provider that answers a single
 * path, id, under an authority read from resources. insert writes the value into private shared
 * preferences and query reads it back as a one-column cursor. The URI matcher is static and built
 * once for all instances, while each instance opens its own preferences handle in onCreate.
 */
package de.cyreno.android.deviceid;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;

public final class DeviceIdContentProvider extends ContentProvider {
    static Uri buildIdUri(String authority) {
        return Uri.parse(String.format("content://%s/%s", authority, "id"));
    }

    public boolean onCreate() {
        Context ctx = getContext();

        // The lock lets only the first onCreate in the process build the shared matcher, which
        // maps the id path to match code 1; later instances reuse it.
        synchronized (LAZY_INIT_LOCK) {
            if (uriMatcher == null) {
                uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
                uriMatcher.addURI(ctx.getString(R.string.device_id_provider_authority), "id", 1);
            }
        }

        preferences = getContext().getSharedPreferences("pref_device_id", Context.MODE_PRIVATE);
        return true;
    }

    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int uriMatchCode = uriMatcher.match(uri);
        if (uriMatchCode == 1) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"id"}, 1);
            // With no stored id the cursor has the id column but no rows.
            String deviceId = preferences.getString(KEY_DEVICE_ID, null);
            if (deviceId != null) {
                cursor.addRow(new Object[]{deviceId});
            }

            return cursor;
        } else {
            throw new IllegalArgumentException("invalid uri");
        }
    }

    public String getType(@NonNull Uri uri) {
        return "text/plain";
    }

    public Uri insert(@NonNull Uri uri, ContentValues values) {
        int uriMatchCode = uriMatcher.match(uri);
        if (uriMatchCode == 1) {
            // The id must be put in the values under the key device_id; any other entries are
            // ignored.
            preferences.edit().putString(KEY_DEVICE_ID, values.getAsString(KEY_DEVICE_ID)).apply();
            return uri;
        } else {
            throw new IllegalArgumentException("invalid uri");
        }
    }

    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private static final String KEY_DEVICE_ID = "device_id";
    @SuppressLint({"StaticFieldLeak"})
    private static UriMatcher uriMatcher;
    private static final Object LAZY_INIT_LOCK = new Object();
    private SharedPreferences preferences;
}
