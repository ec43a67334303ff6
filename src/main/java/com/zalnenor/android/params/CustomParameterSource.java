package com.zalnenor.android.params;

import com.zalnenor.android.CustomParameters;

/**
 * Provides a source for custom parameters.
 */
public interface CustomParameterSource extends CustomParameters {
}
