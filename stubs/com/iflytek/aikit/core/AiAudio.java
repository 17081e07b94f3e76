// Stand-in for iFlytek AIKit's AiAudio (vendor AAR, served by no registry): one frame of audio input
// with its encoding and stream status.
package com.iflytek.aikit.core;

public final class AiAudio {
    private final String encoding;
    private final byte[] data;
    private final AiStatus status;

    private AiAudio(String encoding, byte[] data, AiStatus status) {
        this.encoding = encoding;
        this.data = data;
        this.status = status;
    }

    public static Holder get(String encoding) {
        return new Holder(encoding);
    }

    public String getEncoding() {
        return encoding;
    }

    public byte[] getData() {
        return data;
    }

    public AiStatus getStatus() {
        return status;
    }

    public static final class Holder {
        private final String encoding;
        private byte[] data;
        private AiStatus status = AiStatus.ONCE;

        Holder(String encoding) {
            this.encoding = encoding;
        }

        public Holder data(byte[] data) {
            this.data = data;
            return this;
        }

        public Holder status(AiStatus status) {
            this.status = status;
            return this;
        }

        /** The frame, once it has data. */
        public AiAudio valid() {
            if (data == null) {
                throw new IllegalStateException("audio frame without data");
            }
            return new AiAudio(encoding, data, status);
        }
    }
}
