/*
 * Request methods that HttpClient passes by name to setRequestMethod.
 */
package com.zalnenor.android.http;

public enum HttpMethod {GET, POST}
