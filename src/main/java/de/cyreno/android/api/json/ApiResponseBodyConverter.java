/*
 * Deserializes a response body with the inherited Jackson conversion. If the decoded model is an
 * ApiModel that reports an error, it throws an ApiException instead of returning the value.
 */
package de.cyreno.android.api.json;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectReader;

import de.cyreno.android.api.ApiException;
import de.cyreno.android.api.models.ApiModel;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Response body converter that intercepts requests that could be {@link ApiModel api response models}.
 */
class ApiResponseBodyConverter<T> extends JacksonResponseBodyConverter<T> {

    ApiResponseBodyConverter(ObjectReader adapter) {
        super(adapter);
    }

    @Override
    public T convert(@NonNull ResponseBody value) throws IOException {
        T model = super.convert(value);

        // Results that are not an ApiModel, including null, pass through unchanged.
        if (model instanceof ApiModel && ((ApiModel) model).isError()) {
            throw new ApiException((ApiModel) model);
        }

        return model;
    }

}
