/*
 * Downloads one image with an HTTP GET on an AsyncTask worker thread, decodes the response body
 * into a Bitmap, and passes the result to one of two callbacks in onPostExecute. A null bitmap
 * goes to the error callback, with the exception saved during the download or, if none was saved,
 * a generic decode exception.
 */
package com.zalnenor.android.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.http.HttpClient;
import com.zalnenor.android.http.HttpMethod;
import com.zalnenor.android.http.HttpResponse;

import java.net.URI;
import java.util.Map;

public final class BitmapLoadTask extends AsyncTask<URI, Void, Bitmap> {
    private final Consumer2<Bitmap> bitmapCallback;
    private final Consumer2<Exception> errorCallback;
    private final Map<String, String> headers;
    /**
     * Set by downloadBitmap when the request or decode throws; onPostExecute reads it to choose
     * the error it reports.
     */
    private Exception error;

    public BitmapLoadTask(@NonNull Consumer2<Bitmap> bitmapCallback,
                          @NonNull Consumer2<Exception> errorCallback,
                          @Nullable Map<String, String> headers) {
        this.bitmapCallback = bitmapCallback;
        this.errorCallback = errorCallback;
        this.headers = headers;
    }


    private Bitmap downloadBitmap(URI... imageUris) {

        // Only the first URI given to execute is fetched; any further ones are not read.
        final HttpClient imageClient = HttpClient.create(HttpMethod.GET, imageUris[0], headers);

        try {
            HttpResponse response = imageClient.execute(null);
            final byte[] imageBytes = response.body;
            // decodeByteArray returns null for bytes it cannot decode and leaves error null, so
            // onPostExecute reports the generic exception.
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

        } catch (Exception e) {
            this.error = e;

            return null;
        }
    }

    @Override
    protected final Bitmap doInBackground(URI[] imageUris) {
        return downloadBitmap(imageUris);
    }


    @Override
    protected final void onPostExecute(Bitmap image) {
        if (image == null) {
            if (error == null) {
                error = new Exception("could not decode bitmap");
            }

            errorCallback.accept(error);

        } else {
            bitmapCallback.accept(image);
        }
    }
}
