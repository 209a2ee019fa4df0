/*
 * Maps a text value to a drawable resource id. It compares the value in turn with the twelve
 * string resources star_1 to star_12 and returns the drawable paired with the first one that is
 * equal.
 */
package com.prinodor.changke.utils;

import android.content.Context;

import com.prinodor.xingle.R;

public class StarIconMapper {

    public static int getStarDrawable(Context mContext, String star) {
        // This fallback is returned for a null or empty value and for a value that equals none of
        // the twelve strings.
        int resourceId = R.drawable.ic_star_default;
        if(!StringUtil.isEmpty(star)){
            // Uses exact equals against the localized strings, so the input must match the current
            // resources' language and form; each branch reads its string again.
            if(star.equals(mContext.getResources().getString(R.string.star_1))){
                 resourceId = R.drawable.baiyang;
            }else if(star.equals(mContext.getResources().getString(R.string.star_2))){
                 resourceId = R.drawable.jinniu;
            }else if(star.equals(mContext.getResources().getString(R.string.star_3))){
                 resourceId = R.drawable.shuangzi;
            }else if(star.equals(mContext.getResources().getString(R.string.star_4))){
                 resourceId = R.drawable.juxie;
            }else if(star.equals(mContext.getResources().getString(R.string.star_5))){
                 resourceId = R.drawable.shizi;
            }else if(star.equals(mContext.getResources().getString(R.string.star_6))){
                 resourceId = R.drawable.chunv;
            }else if(star.equals(mContext.getResources().getString(R.string.star_7))){
                 resourceId = R.drawable.tianping;
            }else if(star.equals(mContext.getResources().getString(R.string.star_8))){
                 resourceId = R.drawable.tianxie;
            }else if(star.equals(mContext.getResources().getString(R.string.star_9))){
                 resourceId = R.drawable.sheshou;
            }else if(star.equals(mContext.getResources().getString(R.string.star_10))){
                 resourceId = R.drawable.mojie;
            }else if(star.equals(mContext.getResources().getString(R.string.star_11))){
                 resourceId = R.drawable.shuipin;
            }else if(star.equals(mContext.getResources().getString(R.string.star_12))){
                 resourceId = R.drawable.shuangyu;
            }
        }
        return resourceId;
    }
}
