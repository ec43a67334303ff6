package de.cyreno.android.api.json;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Configures a jackson ObjectMapper.
 * <p>
 * Singleton implementation, so all callers share the same configured ObjectMapper.
 */
public class ConfiguredObjectMapper extends ObjectMapper {

    private static ConfiguredObjectMapper instance;

    /**
     * Lazily created and unsynchronized, so two threads calling this first at the same time can
     * each build a separate mapper.
     */
    public static ConfiguredObjectMapper getInstance() {
        if (instance == null) {
            instance = new ConfiguredObjectMapper();
        }
        return instance;
    }

    private ConfiguredObjectMapper() {
        super();

        // Unknown JSON fields are ignored, so new server fields do not break deserialization of
        // existing models.
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        registerModule(new DateTimeModule());
    }

}
