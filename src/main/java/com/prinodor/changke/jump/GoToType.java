package com.prinodor.changke.jump;

/**
 * Jump types of an advertisement (AdvertisingInfo.goToType). Music to H5 use the same numbers as
 * the system notices and the push content types.
 */
public final class GoToType {

    /** Web page opened with the share button; BannerHeader signs it with the user id first. */
    public static final int WEB = 7;
    public static final int MUSIC = 10;
    public static final int MV = 11;
    public static final int LIVE = 12;
    public static final int HOME_PAGE = 13;
    public static final int RECHARGE = 14;
    public static final int H5 = 15;
    public static final int MUSIC_LIST = 18;

    private GoToType() {
    }
}
