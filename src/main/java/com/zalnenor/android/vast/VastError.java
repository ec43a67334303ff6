/*
 * Base for VAST failures. Each subclass supplies a numeric code, and getMessage combines the class
 * name, message, code and cause into one text.
 */
package com.zalnenor.android.vast;

import com.zalnenor.android.http.HttpException;

public abstract class VastError extends Exception {

    /**
     * Data merged from every document parsed before the failure; VastWrapperLoader.loadAd sets it
     * before rethrowing.
     */
    public ErrorInfo ad;

    public VastError(String message) {
        this(message, null);
    }

    public VastError(String message, Throwable cause) {
        super(message, cause);
    }

    public abstract int getErrorCode();

    @Override
    public String getMessage() {
        // For example, a NoFillException built with "x" yields "NoFillException: no fill: x\nVAST
        // ERROR CODE: 303", followed by cause details when a cause is set.
        final StringBuilder text = new StringBuilder()
                .append(getClass().getSimpleName())
                .append(": ")
                .append(super.getMessage())
                .append("\nVAST ERROR CODE: ")
                .append(getErrorCode());

        if (getCause() != null) {
            // HTTP failures also add their status code.
            if (getCause() instanceof HttpException) {
                HttpException he = (HttpException) getCause();
                text.append("NETWORK RESPONSE CODE: ").append(he.statusCode).append("\n");
            }
            text.append("caused by: ").append(getCause().toString());
        }

        return text.toString();
    }
}
