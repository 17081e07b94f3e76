// Stand-in for iFlytek AIKit's BaseLibrary (vendor AAR, served by no registry): the parameters of
// AiHelper.initEntry.
package com.iflytek.aikit.core;

/**
 * A fluent Builder stores each value as given, without checks, and build copies them into a Params
 * whose fields stay fixed; unset strings stay null and authInterval stays 0.
 */
public final class BaseLibrary {
    private BaseLibrary() {
    }

    public static final class Params {
        final String appId;
        final String apiKey;
        final String apiSecret;
        final String workDir;
        final String customDeviceId;
        final int authInterval;

        private Params(Builder builder) {
            this.appId = builder.appId;
            this.apiKey = builder.apiKey;
            this.apiSecret = builder.apiSecret;
            this.workDir = builder.workDir;
            this.customDeviceId = builder.customDeviceId;
            this.authInterval = builder.authInterval;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private String appId;
            private String apiKey;
            private String apiSecret;
            private String workDir;
            private String customDeviceId;
            private int authInterval;

            Builder() {
            }

            public Builder appId(String appId) {
                this.appId = appId;
                return this;
            }

            public Builder apiKey(String apiKey) {
                this.apiKey = apiKey;
                return this;
            }

            public Builder apiSecret(String apiSecret) {
                this.apiSecret = apiSecret;
                return this;
            }

            public Builder workDir(String workDir) {
                this.workDir = workDir;
                return this;
            }

            public Builder customDeviceId(String customDeviceId) {
                this.customDeviceId = customDeviceId;
                return this;
            }

            public Builder authInterval(int seconds) {
                this.authInterval = seconds;
                return this;
            }

            public Params build() {
                return new Params(this);
            }
        }
    }
}
