package com.alivc.live.pusher;

// Stand-in for the Aliyun live push SDK (not served): preset video bitrates (kbps) per quality
// strategy. The numbers are this stand-in's own choice; nothing is encoded with them.
public class AlivcLivePushConstants {

    public enum BITRATE_540P {
        DEFAULT_VALUE_INT_INIT_BITRATE(800), DEFAULT_VALUE_INT_MIN_BITRATE(200), DEFAULT_VALUE_INT_TARGET_BITRATE(800);

        private final int bitrate;

        BITRATE_540P(int bitrate) {
            this.bitrate = bitrate;
        }

        public int getBitrate() {
            return bitrate;
        }
    }

    public enum BITRATE_540P_RESOLUTION_FIRST {
        DEFAULT_VALUE_INT_INIT_BITRATE(1000), DEFAULT_VALUE_INT_MIN_BITRATE(600), DEFAULT_VALUE_INT_TARGET_BITRATE(1400);

        private final int bitrate;

        BITRATE_540P_RESOLUTION_FIRST(int bitrate) {
            this.bitrate = bitrate;
        }

        public int getBitrate() {
            return bitrate;
        }
    }

    public enum BITRATE_540P_FLUENCY_FIRST {
        DEFAULT_VALUE_INT_INIT_BITRATE(800), DEFAULT_VALUE_INT_MIN_BITRATE(300), DEFAULT_VALUE_INT_TARGET_BITRATE(1000);

        private final int bitrate;

        BITRATE_540P_FLUENCY_FIRST(int bitrate) {
            this.bitrate = bitrate;
        }

        public int getBitrate() {
            return bitrate;
        }
    }
}
