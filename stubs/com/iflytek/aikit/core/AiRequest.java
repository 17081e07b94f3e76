// Stand-in for iFlytek AIKit's AiRequest (vendor AAR, served by no registry): the parameters, custom
// data files and audio payload of one call to an ability.
package com.iflytek.aikit.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AiRequest {
    final Map<String, Object> params;
    final List<CustomText> customTexts;
    final List<AiAudio> payloads;

    private AiRequest(Builder builder) {
        this.params = new LinkedHashMap<>(builder.params);
        this.customTexts = new ArrayList<>(builder.customTexts);
        this.payloads = new ArrayList<>(builder.payloads);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** A data file (for example a keyword list) loaded under a key at a slot index. */
    static final class CustomText {
        final String key;
        final String path;
        final int index;

        CustomText(String key, String path, int index) {
            this.key = key;
            this.path = path;
            this.index = index;
        }
    }

    public static final class Builder {
        private final Map<String, Object> params = new LinkedHashMap<>();
        private final List<CustomText> customTexts = new ArrayList<>();
        private final List<AiAudio> payloads = new ArrayList<>();

        Builder() {
        }

        public Builder customText(String key, String path, int index) {
            customTexts.add(new CustomText(key, path, index));
            return this;
        }

        public Builder param(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder param(String key, boolean value) {
            params.put(key, value);
            return this;
        }

        public Builder payload(AiAudio audio) {
            payloads.add(audio);
            return this;
        }

        public AiRequest build() {
            return new AiRequest(this);
        }
    }
}
