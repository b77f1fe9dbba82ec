// Stand-in for Logan's LoganConfig (com.dianping.android.sdk:logan, not served): where the log cache
// and the log files live; see Logan.
package com.dianping.logan;

public class LoganConfig {
    public final String cachePath;
    public final String path;
    /**
     * The key and IV are only stored; Logan here writes plain text, while the SDK encrypts its
     * records with them by AES.
     */
    public final byte[] encryptKey16;
    public final byte[] encryptIv16;

    LoganConfig(Builder builder) {
        cachePath = builder.cachePath;
        path = builder.path;
        encryptKey16 = builder.encryptKey16;
        encryptIv16 = builder.encryptIv16;
    }

    public static class Builder {
        String cachePath;
        String path;
        byte[] encryptKey16;
        byte[] encryptIv16;

        public Builder setCachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setEncryptKey16(byte[] key) {
            this.encryptKey16 = key;
            return this;
        }

        public Builder setEncryptIV16(byte[] iv) {
            this.encryptIv16 = iv;
            return this;
        }

        public LoganConfig build() {
            return new LoganConfig(this);
        }
    }
}
