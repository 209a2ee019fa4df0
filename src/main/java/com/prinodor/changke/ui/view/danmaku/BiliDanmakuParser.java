/*
 * Turns XML text into danmakus for the flame danmaku engine. parse walks every d element with a
 * pull parser and hands its p attribute and text to createDanmaku, which builds one item through a
 * shared DanmakuFactory or returns null to skip it. Only a String data source is read; anything
 * else yields an empty list.
 */
package com.prinodor.changke.ui.view.danmaku;

import android.graphics.Color;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.DanmakuFactory;

/**
 * Reads danmakus in the bilibili XML form that DanmakuController loads with
 * DanmakuLoaderFactory.TAG_BILI: each &lt;d p="time,type,size,color,..."&gt;text&lt;/d&gt; becomes one
 * danmaku, time in seconds, size in sp, color as a decimal RGB value.
 */
public class BiliDanmakuParser extends BaseDanmakuParser {

    private final DanmakuFactory danmakuFactory = new DanmakuFactory();

    @Override
    protected IDanmakus parse() {
        Danmakus danmakus = new Danmakus();
        if (mDataSource == null || !(mDataSource.data() instanceof String)) {
            return danmakus;
        }
        String text = (String) mDataSource.data();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(text));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "d".equals(parser.getName())) {
                    String p = parser.getAttributeValue(null, "p");
                    // nextText moves the parser to the closing tag, so the following next()
                    // continues after this element.
                    String content = parser.nextText();
                    BaseDanmaku danmaku = createDanmaku(p, content);
                    if (danmaku != null) {
                        danmakus.addItem(danmaku);
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return danmakus;
    }

    private BaseDanmaku createDanmaku(String p, String content) {
        if (p == null) {
            return null;
        }
        String[] values = p.split(",");
        if (values.length < 4) {
            return null;
        }
        try {
            // Seconds become milliseconds: "12.5" gives 12500.
            long time = (long) (Float.parseFloat(values[0]) * 1000);
            int type = Integer.parseInt(values[1]);
            float textSize = Float.parseFloat(values[2]);
            // The decimal value gets full alpha: 16777215 becomes 0xffffffff, opaque white.
            int color = (int) (0xff000000L | Long.parseLong(values[3]));
            BaseDanmaku danmaku = danmakuFactory.createDanmaku(type);
            if (danmaku == null) {
                return null;
            }
            danmaku.setTime(time);
            danmaku.text = content;
            // The size is scaled by density minus 0.6: size 25 at density 3 gives 60. Without
            // display info the factor is 0.4, giving 10.
            float density = mDisp != null ? mDisp.getDensity() : 1f;
            danmaku.textSize = textSize * (density - 0.6f);
            danmaku.textColor = color;
            // As an int, every opaque 24-bit color is at least Color.BLACK, so only black text
            // (value 0) gets a white shadow.
            danmaku.textShadowColor = color <= Color.BLACK ? Color.WHITE : Color.BLACK;
            return danmaku;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
