/*
 * Holds one photo album's path, display name, photo count, cover and id, where setting the path
 * also sets the display name.
 */
package com.prinodor.changke.ui.status.event;

import com.prinodor.changke.application.App;
import com.prinodor.xingle.R;

public class PhotoAlbum {

    private String path;
    private String name;
    private int count;
    private String cover;
    /**
     * The id defaults to "0" until setId is called, and this class has no getter for it.
     */
    private String id = "0";

    public String getPath() {
        return path;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPath(String path) {
        this.path = path;
        // A null path throws NullPointerException here; the exact value "all" takes the localized
        // all-photos label instead of a folder name.
        if (path.equals("all")) {
            this.name = App.getContext().getString(R.string.all_photos);
        } else {
            int lastSeparator = this.path.lastIndexOf("/");
            // The slash is kept: "/sdcard/DCIM" yields "/DCIM", while a path with no slash makes
            // lastIndexOf return -1 and substring throw.
            this.name = this.path.substring(lastSeparator);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }

    public void setId(String id) {
        this.id = id;
    }

}
