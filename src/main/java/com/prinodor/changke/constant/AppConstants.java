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
     * Callers read the values above under these names; each one is the same object as its source.
     */
    public static final Integer intZero = IntZero;
    public static final Integer intOne = IntOne;
    public static final Integer intTwo = IntTwo;
    public static final Long longZero = LongZero;
    public static final Byte kindByteZero = kindByte;
    public static final Byte kindByteOne = kindByteFans;
    public static final Byte kindByteTwo = kindByteRecommend;
    public static final Byte kindByteFour = kindByteVIP;
    public static final Byte statusByteZero = byteStateZero;
    public static final Byte statusByteOne = byteStateOne;
    public static final Byte typeByteZero = byteStateZero;
    public static final Byte typeByteOne = byteStateOne;
    public static final Byte byteOneAlt = byteOne;
    public static final Byte IS_LIKE_NO = byteStateZero;
    public static final Byte IS_LIKE_YES = byteStateOne;
    // isFollow 2 and 4: the same values MVActivity checks for the two block directions.
    public static final Byte FOLLOW_STATE_BLACK_YOU_TO = kindByteRecommend;
    public static final Byte FOLLOW_STATE_BLACK_TO_YOU = kindByteVIP;
    // MVActivity's default sort type.
    public static final byte SORT_TYPE_DEFAULT = flagTwo;

    /**
     * NewMusicActivity reads the source the navigator puts under musicFromKey. The values are the
     * ones ActivityNavigator sends: invalidType for the playing item, typeTwo for search, typeThree
     * for a user's works, typeFour for a user's likes, typeSeven for outside links (as MusicHandler
     * and MvHandler do), typeSix for a style as in MVActivity; 0 means no source given.
     */
    public static String PARAM_KEY_FROM = musicFromKey;
    public static int SOURCE_TYPE_NONE = 0;
    public static int SOURCE_TYPE_PLAYING = invalidType;
    public static int SOURCE_TYPE_SEARCH = typeTwo;
    public static int SOURCE_TYPE_USER_WORKS = typeThree;
    public static int SOURCE_TYPE_USER_ENJOY = typeFour;
    public static int SOURCE_TYPE_MUSIC_STYLE = typeSix;
    public static int SOURCE_TYPE_SCHEME = typeSeven;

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
