package com.prinodor.changke.constant;

import com.google.gson.Gson;
import com.prinodor.changke.application.App;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.xingle.R;

import java.util.ArrayList;

/**
 * Shared constants. Loading this class reads a string resource through App.getContext(), so the
 * application context must exist before first access.
 */
public class AppConstants {
    public static final String networkTimeoutText = App.getContext().getString(R.string.network_timeout);
    /**
     * One Gson instance shared by every caller, including upload response parsing.
     */
    public static final Gson JsonUtils = new Gson();
    public static final Byte responseStatus = 0;
    public static final Byte responseStatus_refuse = 1;
    public static final Byte byteStateZero = 0;
    public static final Byte byteStateOne = 1;
    public static final Byte kindByte = 0;
    public static final Byte kindByteFans = 1;
    public static final Byte kindByteRecommend = 2;
    public static final Byte kindByteVIP = 4;
    public static final Integer IntZero = 0;
    public static final Integer IntOne = 1;
    public static final Integer IntTwo = 2;
    public static final Long LongZero = 0L;
    public static final Long LongOne = 1L;
    public static final Long LongTwo = 2L;
    private static ArrayList<MediaInfo> mediaList = null;
    public static String musicFromKey = "music_from";
    public static int invalidType = -5;
    public static int typeOne = 1;
    public static int typeTwo = 2;
    public static int typeThree = 3;
    public static int typeFour = 4;
    public static int typeFive = 5;
    public static int typeSix = 6;
    public static int typeSeven = 7;
    public static int typeEight = 8;
    public static int typeNine = 9;
    public static int typeTen = 10;
    public static byte flagOne = 1;
    public static byte flagTwo = 2;
    public static final Byte byteOne = 1;
    public static final Byte byteTwo = 2;

    /**
     * Creates the list lazily on first call. Every caller then gets the same mutable list, and
     * only its creation is synchronized.
     */
    public static synchronized ArrayList<MediaInfo> getMediaList() {
        if (mediaList == null) {
            mediaList = new ArrayList();
        }
        return mediaList;
    }
}
