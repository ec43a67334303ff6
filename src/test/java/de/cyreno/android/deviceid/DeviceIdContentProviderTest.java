/*
 * Checks the device-id content provider through the application's content resolver. A query before
 * any insert returns no rows, an insert of device_id returns the same uri, and the next query
 * returns the value in the id column. Any other path under the authority is refused with an
 * IllegalArgumentException.
 */
package de.cyreno.android.deviceid;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import de.melvono.cyreno.host.AppRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(AppRunner.class)
public class DeviceIdContentProviderTest {

    @Test
    public void aQueryReturnsTheStoredDeviceIdAndOtherPathsAreRefused() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The id uri is built from the provider authority held in the app's string resources.
        Uri id = DeviceIdContentProvider.buildIdUri(RuntimeEnvironment.getApplication().getString(R.string.device_id_provider_authority));
        try (Cursor empty = resolver.query(id, null, null, null, null)) {
            assertEquals(0, empty.getCount());
        }

        ContentValues values = new ContentValues();
        values.put("device_id", "device-42");
        // The insert answers with the id uri itself, not one with an appended row id.
        assertEquals(id, resolver.insert(id, values));
        try (Cursor stored = resolver.query(id, null, null, null, null)) {
            assertTrue(stored.moveToFirst());
            assertEquals("device-42", stored.getString(stored.getColumnIndexOrThrow("id")));
        }

        try {
            resolver.query(Uri.withAppendedPath(id, "other"), null, null, null, null);
            fail("only the id path is served");
        } catch (IllegalArgumentException expected) {
            assertEquals("invalid uri", expected.getMessage());
        }
    }
}
