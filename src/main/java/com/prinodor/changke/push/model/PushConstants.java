package com.prinodor.changke.push.model;

/**
 * Values stored in PushInfo.
 */
public final class PushConstants {

    private PushConstants() {
    }

    /**
     * Content types of a push (PushInfo.contentType). The numbers are the ones PushPresenter
     * registers its jump handlers under; each comment names the
     * handler a tap opens.
     */
    public static final class PushType {
        public static final Long TYPE_10 = 10L; // MusicHandler
        public static final Long TYPE_11 = 11L; // MvHandler
        public static final Long TYPE_12 = 12L; // LiveHandler
        public static final Long TYPE_13 = 13L; // HomePageHandler
        public static final Long TYPE_14 = 14L; // RechargeHandler
        public static final Long TYPE_15 = 15L; // H5Handler
        public static final Long TYPE_16 = 16L; // UploadMvHandler
        public static final Long TYPE_17 = 17L; // AuthHandler
        public static final Long TYPE_19 = 19L; // LiveHandler; stored as read
        public static final Long TYPE_20 = 20L; // BanHandler; never notified
        public static final Long TYPE_21 = 21L; // CollectHandler
        public static final Long TYPE_22 = 22L; // FeedHandler
        public static final Long TYPE_23 = 23L; // FeedHandler
        public static final Long TYPE_25 = 25L; // HomePageHandler
        public static final Long TYPE_26 = 26L; // MvHandler
        public static final Long TYPE_27 = 27L; // MusicHandler
        public static final Long TYPE_31 = 31L; // FeedHandler
        public static final Long TYPE_32 = 32L; // MvHandler
        public static final Long TYPE_34 = 34L; // MusicHandler
        public static final Long TYPE_41 = 41L; // FollowHandler
        public static final Long TYPE_51 = 51L; // FeedHandler
        public static final Long TYPE_52 = 52L; // FeedHandler; notified when friend MV notes are on
        public static final Long TYPE_53 = 53L; // FeedHandler
        public static final Long TYPE_54 = 54L; // FeedHandler
        public static final Long TYPE_55 = 55L; // FeedHandler

        private PushType() {
        }
    }

    /**
     * PushInfo.readState.
     */
    public static final class ReadState {
        public static final Integer UNREAD = 0;
        public static final Integer READ = 1;

        private ReadState() {
        }
    }
}
