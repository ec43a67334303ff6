/*
 * A consumer that copies every entry of the map it is given into the target map fixed at wrap
 * time; CustomParameterStore applies it after the global parameters.
 */
package com.zalnenor.android.params;

import com.zalnenor.android.functional.Consumer2;

import java.util.Map;

final class PlacementParamsSink implements Consumer2<Map<String, String>> {

    private final Map<String, String> target;

    private PlacementParamsSink(Map<String, String> target) {
        this.target = target;
    }

    public static Consumer2<Map<String, String>> wrap(Map<String, String> target) {
        return new PlacementParamsSink(target);
    }

    @Override
    public void accept(Map<String, String> params) {
        // Because it runs second, these entries replace global values that share a key.
        target.putAll(params);
    }
}
