/*
 * Compresses a string with GZIP and returns the compressed bytes as Base64 text, which Android's
 * DEFAULT flag wraps with line breaks.
 */
package de.cyreno.android.util;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class StringUtil
{
    @NonNull
    public static String gzip(@NonNull String content) throws IOException
    {
        final ByteArrayOutputStream bos = new ByteArrayOutputStream(content.length());
        final GZIPOutputStream gzip     = new GZIPOutputStream(bos);
        gzip.write(content.getBytes());
        // Closing writes the GZIP trailer, so the buffer is read only afterwards.
        gzip.close();
        byte[] compressed = bos.toByteArray();
        bos.close();
        return Base64.encodeToString(compressed, Base64.DEFAULT);
    }
}
