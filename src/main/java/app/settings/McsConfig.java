/*
 * Groups MCS constants in nested interfaces: preference keys with a schema version, numeric codes,
 * a buffer size and key prefixes.
 */
package app.settings;

public class McsConfig {
    public interface McsKeys {
        String IS_MCS_KEY = "isMcs";
        String CLIENT_STATISTIC_DATA_KEY = "clientStatisticData";
        String SORT_ARRAY_KEY = "SORT_ARRAY";
        int SCHEMA_VERSION = 3;
    }

    public interface McsCodes {
        int CODE_20 = 20;
        int CODE_23 = 23;
        int CODE_24 = 24;
        int CODE_26 = 26;
        int CODE_30 = 30;
    }

    public interface McsPrefixes {
        int BUFFER_SIZE = 4096;
        String MCS_PREFIX = "mcs.";
        /**
         * Starts with MCS_PREFIX, so any key matching this prefix also matches the general one.
         */
        String MCS_ENABLE_PREFIX = "mcs.enable.";
    }
}
