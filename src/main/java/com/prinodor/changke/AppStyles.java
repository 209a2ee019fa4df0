package com.prinodor.changke;

import com.prinodor.xingle.R;

/**
 * Attribute sets read by the custom views, in the index order the views read them.
 */
public class AppStyles {

    public static class CustomImageViewStyles {
        /**
         * CircleProgress: 0 roundColor, 1 roundWidth, 2 roundProgressColor.
         */
        public static final int[] CircleProgress = {
                R.attr.roundColor, R.attr.roundWidth, R.attr.roundProgressColor
        };
    }
}
