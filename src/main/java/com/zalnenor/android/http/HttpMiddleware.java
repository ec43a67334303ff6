/*
 * Hook pair run by HttpClient: requests in list order, responses in reverse order.
 */
package com.zalnenor.android.http;

import com.zalnenor.android.core.auth.FavException;

import java.io.IOException;

public interface HttpMiddleware {
    HttpResponse processResponse(HttpResponse response) throws FavException, IOException;

    HttpRequest processRequest(HttpRequest request) throws FavException;
}
