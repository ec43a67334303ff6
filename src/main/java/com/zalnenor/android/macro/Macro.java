/*
 * Builds the match pattern from a subclass's name: ERRORCODE gives
 * (\[ERRORCODE\])|(%5BERRORCODE%5D), which matches the raw or the encoded token.
 */
package com.zalnenor.android.macro;

import androidx.annotation.NonNull;

abstract class Macro extends UriTemplateTransform {
    @NonNull
    abstract String name();

    @Override
    final String pattern() {
        final String name = name();
        return String.format("(\\[%s\\])|(%%5B%s%%5D)", name, name);
    }
}
