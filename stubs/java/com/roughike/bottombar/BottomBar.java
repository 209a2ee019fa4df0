// Stand-in for BottomBar (com.roughike:bottom-bar); not the real library.
// A horizontal LinearLayout whose tabs come from an xml resource of <tab id=".." title=".." icon=".."/>
// elements, named by the layout attribute bb_tabXmlResource (or, when absent, the xml resource
// "bottombar_tabs"). A click selects a tab and reports its id to the OnTabSelectListener.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    private static final String TAG = "BottomBar";
    /**
     * The colors are fixed here, while the library reads the active and inactive tab colors from
     * attributes such as bb_activeTabColor and bb_inActiveTabColor.
     */
    private static final int COLOR_ACTIVE = 0xFFA966F4;
    private static final int COLOR_INACTIVE = Color.GRAY;

    private final List<TextView> tabs = new ArrayList<>();
    private OnTabSelectListener onTabSelectListener;
    private int currentTabPosition = -1;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int xmlRes = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("bb_tabXmlResource".equals(attrs.getAttributeName(i))) {
                    xmlRes = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        if (xmlRes == 0) {
            xmlRes = getResources().getIdentifier("bottombar_tabs", "xml", context.getPackageName());
        }
        if (xmlRes != 0) {
            setItems(xmlRes);
        }
    }

    /** Builds the tabs from an xml resource of <tab> elements. */
    private void setItems(int xmlRes) {
        removeAllViews();
        tabs.clear();
        currentTabPosition = -1;
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(parser);
                }
                event = parser.next();
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read tabs from xml resource " + xmlRes, e);
        } finally {
            parser.close();
        }
        if (!tabs.isEmpty()) {
            selectTabAtPosition(0, false);
        }
    }

    private void addTab(XmlResourceParser parser) {
        int id = 0;
        int iconRes = 0;
        CharSequence title = null;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            if ("id".equals(name)) {
                id = parser.getAttributeResourceValue(i, 0);
            } else if ("icon".equals(name)) {
                iconRes = parser.getAttributeResourceValue(i, 0);
            } else if ("title".equals(name)) {
                int titleRes = parser.getAttributeResourceValue(i, 0);
                title = titleRes != 0 ? getResources().getText(titleRes) : parser.getAttributeValue(i);
            }
        }
        TextView tab = new TextView(getContext());
        tab.setId(id != 0 ? id : View.generateViewId());
        tab.setGravity(Gravity.CENTER);
        tab.setText(title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tab.setTextColor(COLOR_INACTIVE);
        if (iconRes != 0) {
            tab.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        }
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        tab.setPadding(0, pad, 0, pad);
        final int position = tabs.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTabAtPosition(position, true);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tabs.add(tab);
    }

    /** Sets the listener and reports the tab selected now. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
        if (listener != null && currentTabPosition >= 0) {
            listener.onTabSelected(getCurrentTabId());
        }
    }

    @IdRes
    private int getCurrentTabId() {
        return currentTabPosition >= 0 ? tabs.get(currentTabPosition).getId() : View.NO_ID;
    }

    private void selectTabAtPosition(int position, boolean notify) {
        // Clicking the tab that is already selected does nothing here, whereas the library reports
        // it to an OnTabReselectListener.
        if (position < 0 || position >= tabs.size() || position == currentTabPosition) {
            return;
        }
        currentTabPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? COLOR_ACTIVE : COLOR_INACTIVE);
        }
        if (notify && onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tabs.get(position).getId());
        }
    }
}
