/*
 * Holds a read-only list entry: an id, a title, and optionally a colour resource, a checked flag
 * or a subtitle, depending on which constructor is used.
 */
package com.prinodor.changke.model;

import com.prinodor.xingle.R;

/**
 * @Desc item信息
 */
public class ItemInfo {
    private int id;
    private String title;
    /**
     * Colour resource kept when a constructor without a colour argument is chosen; the
     * colour-taking constructors overwrite it.
     */
    private int color = R.color.color_95999b;
    private boolean checked = false;
    /**
     * Stays null unless the subtitle constructor is used.
     */
    private String subtitle;

    public ItemInfo(int id,String title,int color){
        this.id = id;
        this.title = title;
        this.color = color;
    }

    public ItemInfo(int id,String title,String subtitle){
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
    }

    public ItemInfo(int id, String title, boolean checked) {
        this.id = id;
        this.title = title;
        this.checked = checked;
    }

    public ItemInfo(int id, String title, boolean checked,int color) {
        this.id = id;
        this.title = title;
        this.checked = checked;
        this.color = color;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
