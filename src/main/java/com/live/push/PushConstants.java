/*
 * Fixed configuration values for the pusher: string keys, on-device resource paths, SDK enum
 * defaults, beauty strengths and several small int code sets in nested classes. Bitrates are not
 * written as numbers but read from the SDK's AlivcLivePushConstants tables, so they are set when
 * this class initializes and follow whatever those tables hold. The nested Quality*Data classes
 * each bundle a resolution, an audio bitrate and three video bitrates per tier, and the DEFAULT_*
 * block matches the very-high tier field for field.
 */
package com.live.push;

import com.alivc.live.pusher.AlivcAudioAACProfileEnum;
import com.alivc.live.pusher.AlivcAudioChannelEnum;
import com.alivc.live.pusher.AlivcAudioSampleRateEnum;
import com.alivc.live.pusher.AlivcEncodeModeEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConstants;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.AlivcVideoEncodeGopEnum;

public class PushConstants {

    /**
     * Plain string keys; code that writes or reads a keyed result has to use these exact texts on
     * both sides.
     */
    public static final String RESULT = "ret";
    public static final String UPLOAD_BITRATE = "upload_bitrate";

    /**
     * Absolute paths on external storage, each image given as a pair with a _land variant beside
     * the plain one; nothing here checks that the files exist.
     */
    public static final String networkPoorImgPath = "/sdcard/alivc_resource/network_poor.png";
    public static final String networkPoorLandImgPath = "/sdcard/alivc_resource/network_poor_land.png";
    /**
     * The pause images sit under .zenlaZa, a different directory from the network-poor images and
     * the bgm file.
     */
    public static final String pauseImgPath = "/sdcard/.zenlaZa/pause.png";
    public static final String pauseLandImgPath = "/sdcard/.zenlaZa/pause_land.png";
    public static final String bgmPath = "/sdcard/alivc_resource/pas.mp3";

    /**
     * Default for the focus mode; false matches the manual-focus case described for
     * focusCameraAtAdjustedPoint.
     */
    public static final boolean DEFAULT_AUTO_FOCUS = false;
    public static final boolean DEFAULT_ASYNC_ON = true;
    /**
     * Retry count and retry interval are kept as bare ints, and the interval's unit is not stated
     * here.
     */
    public static final int DEFAULT_RETRY_COUNT = 5;
    public static final int DEFAULT_RETRY_INTERVAL = 5000;
    /**
     * Resolution-first quality at 540P; the three video bitrates below read the
     * BITRATE_540P_RESOLUTION_FIRST table, so they agree with this mode and resolution.
     */
    public static final AlivcQualityModeEnum DEFAULT_QUALITY_MODE = AlivcQualityModeEnum.QM_RESOLUTION_FIRST;
    public static final AlivcResolutionEnum DEFAULT_RESOLUTION = AlivcResolutionEnum.RESOLUTION_540P;
    /**
     * Literal ints like this are compile-time constants that get copied into the classes using
     * them, so changing one means rebuilding those classes; the getBitrate() values are not
     * constants and are computed when PushConstants initializes.
     */
    public static final int DEFAULT_AUDIO_BITRATE = 64_000;
    /**
     * Initial, minimum and target video bitrates all come from one SDK table, so their order
     * relative to each other is whatever that table defines.
     */
    public static final int DEFAULT_INITIAL_VIDEO_BITRATE =
            AlivcLivePushConstants.BITRATE_540P_RESOLUTION_FIRST.DEFAULT_VALUE_INT_INIT_BITRATE.getBitrate();
    public static final int DEFAULT_MIN_RATE = AlivcLivePushConstants.BITRATE_540P_RESOLUTION_FIRST.DEFAULT_VALUE_INT_MIN_BITRATE.getBitrate();
    public static final int DEFAULT_TARGET_RATE = AlivcLivePushConstants.BITRATE_540P_RESOLUTION_FIRST.DEFAULT_VALUE_INT_TARGET_BITRATE.getBitrate();
    /**
     * Frame-rate pair from the SDK enum: FPS_20 as the default and FPS_8 as the lower bound.
     */
    public static final AlivcFpsEnum DEFAULT_FPS = AlivcFpsEnum.FPS_20;
    public static final AlivcFpsEnum DEFAULT_MIN_FPS = AlivcFpsEnum.FPS_8;
    /**
     * Audio defaults: 32000 sample rate, one channel, AAC LC profile.
     */
    public static final AlivcAudioSampleRateEnum DEFAULT_AUDIO_SAMPLE_RATE = AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_32000;
    public static final AlivcAudioChannelEnum DEFAULT_AUDIO_CHANNEL = AlivcAudioChannelEnum.AUDIO_CHANNEL_ONE;
    public static final AlivcAudioAACProfileEnum DEFAULT_AUDIO_AAC_PROFILE = AlivcAudioAACProfileEnum.AAC_LC;
    public static final AlivcVideoEncodeGopEnum DEFAULT_VIDEO_ENCODE_GOP = AlivcVideoEncodeGopEnum.GOP_TWO;
    public static final AlivcPreviewOrientationEnum DEFAULT_PREVIEW_ORIENTATION = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
    public static final AlivcPreviewDisplayMode DEFAULT_DISPLAY_MODE =
            AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FIT;
    /**
     * DEFAULT_PUSH_CAMERA_TYPE is the same enum value as CAMERA_TYPE_FRONT; the SDK front/back
     * pair is separate from the int codes in CameraDirection.
     */
    public static final AlivcLivePushCameraTypeEnum DEFAULT_PUSH_CAMERA_TYPE =
            AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    public static final AlivcLivePushCameraTypeEnum CAMERA_TYPE_FRONT =
            AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    public static final AlivcLivePushCameraTypeEnum CAMERA_TYPE_BACK =
            AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK;
    /**
     * Hardware encoding as the SDK enum; EncodeMode holds the int form, in which HARD is 1.
     */
    public static final AlivcEncodeModeEnum DEFAULT_HARD_ENCODE =
            AlivcEncodeModeEnum.Encode_MODE_HARD;

    /**
     * Beauty starts enabled; cheek pink starts at 0 while the other strengths start between 20 and
     * 30.
     */
    public static final boolean DEFAULT_BEAUTY_ON = true;
    public static final int DEFAULT_SKIN_VALUE = 30;
    public static final int DEFAULT_WHITE_VALUE = 24;
    public static final int DEFAULT_CHEEK_PINK_VALUE = 0;
    public static final int DEFAULT_SLIM_FACE_VALUE = 25;
    public static final int DEFAULT_SHORTEN_FACE_VALUE = 25;
    public static final int DEFAULT_RUBBY_VALUE = 25;
    public static final int DEFAULT_BIG_EYE_VALUE = 20;
    /**
     * Default for the flag that setAudioDenoise takes.
     */
    public static final boolean DEFAULT_DENOISE_ON = true;

    /**
     * 低画质码率
     */
    public static class QualityLowData {
        /**
         * Low tier stays at 540P and reads the plain BITRATE_540P table; across the three tiers
         * the resolution and audio bitrate are identical and only the bitrate table differs.
         */
        public static final AlivcResolutionEnum RESOLUTION = AlivcResolutionEnum.RESOLUTION_540P;
        public static final int AUDIO_BITRATE = 64_000;
        public static final int INITIAL_VIDEO_BITRATE = AlivcLivePushConstants.BITRATE_540P.DEFAULT_VALUE_INT_INIT_BITRATE.getBitrate();
        public static final int MIN_RATE = AlivcLivePushConstants.BITRATE_540P.DEFAULT_VALUE_INT_MIN_BITRATE.getBitrate();
        public static final int TARGET_RATE = AlivcLivePushConstants.BITRATE_540P.DEFAULT_VALUE_INT_TARGET_BITRATE.getBitrate();
    }

    /**
     * 标清码率
     */
    public static class QualityMediumData {
        /**
         * Medium tier reads the fluency-first 540P table.
         */
        public static final AlivcResolutionEnum RESOLUTION = AlivcResolutionEnum.RESOLUTION_540P;
        public static final int AUDIO_BITRATE = 64_000;
        public static final int INITIAL_VIDEO_BITRATE = AlivcLivePushConstants.BITRATE_540P_FLUENCY_FIRST.DEFAULT_VALUE_INT_INIT_BITRATE.getBitrate();
        public static final int MIN_RATE = AlivcLivePushConstants.BITRATE_540P_FLUENCY_FIRST.DEFAULT_VALUE_INT_MIN_BITRATE.getBitrate();
        public static final int TARGET_RATE = AlivcLivePushConstants.BITRATE_540P_FLUENCY_FIRST.DEFAULT_VALUE_INT_TARGET_BITRATE.getBitrate();
    }

    /**
     * 超清码率
     */
    public static class QualityVeryHighData {
        /**
         * Very-high tier reads the same resolution-first table as the DEFAULT_* bitrates, so both
         * blocks hold equal values, but they are separate fields and editing one does not change
         * the other.
         */
        public static final AlivcResolutionEnum RESOLUTION = AlivcResolutionEnum.RESOLUTION_540P;
        public static final int AUDIO_BITRATE = 64_000;
        public static final int INITIAL_VIDEO_BITRATE = AlivcLivePushConstants.BITRATE_540P_RESOLUTION_FIRST.DEFAULT_VALUE_INT_INIT_BITRATE.getBitrate();
        public static final int MIN_RATE = AlivcLivePushConstants.BITRATE_540P_RESOLUTION_FIRST.DEFAULT_VALUE_INT_MIN_BITRATE.getBitrate();
        public static final int TARGET_RATE = AlivcLivePushConstants.BITRATE_540P_RESOLUTION_FIRST.DEFAULT_VALUE_INT_TARGET_BITRATE.getBitrate();
    }

    /**
     * Int codes in the same int form as the parameter of ISetConfigApi.setEncodeMode: SOFT is 0,
     * HARD is 1.
     */
    public static class EncodeMode {
        public static final int SOFT = 0;
        public static final int HARD = 1;
    }

    /**
     * Int orientation codes, matching the int parameter of ISetConfigApi.setOrientation: 0 for
     * portrait, 1 for the land variant.
     */
    public static class LiveOrientation {
        public static final int PORTRAIT_ORIENTATION = 0;
        public static final int LAND_ORITENTATION = 1;
    }

    /**
     * Int values for the three BGM states, starting with IDLE at 0.
     */
    public static class BGMState {
        public static final int IDLE = 0;
        public static final int START = 1;
        public static final int PAUSE = 2;
    }

    /**
     * Int camera codes, distinct from the SDK enum constants CAMERA_TYPE_FRONT and
     * CAMERA_TYPE_BACK; FRONT is 0.
     */
    public static class CameraDirection {
        public static final int FRONT = 0;
        public static final int BACK = 1;
    }

    /**
     * Preview mode ints named in the setPreviewMode doc: 0 scale fill, 1 aspect fit, 2 aspect
     * fill; DEFAULT_DISPLAY_MODE is the SDK enum whose name matches code 1.
     */
    public static class PreviewMode {
        public static int PREVIEW_SCALE_FILL = 0;
        public static int PREVIEW_ASPECT_FIT = 1;
        public static int PREVIEW_ASPECT_FILL = 2;
    }

    /**
     * Quality codes start at 1, so 0 has no name here; LOW, MEDIUM and VERY_HEIGHT share their
     * names with the three Quality*Data tiers.
     */
    public static class QualityMode {
        public static final int QUALITY_AUTO = 1;
        public static final int QUALITY_LOW = 2;
        public static final int QUALITY_MEDIUM = 3;
        public static final int QUALITY_HEIGHT = 4;
        public static final int QUALITY_VERY_HEIGHT = 5;
    }
}
