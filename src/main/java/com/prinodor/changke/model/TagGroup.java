/*
 * Serializable group of tags with an index, a title and the one tag selected within it; only the
 * tag list and the selection can be read back.
 */
package com.prinodor.changke.model;

import java.io.Serializable;
import java.util.List;

public class TagGroup implements Serializable {

    /**
     * index
     */
    private int index;

    /**
     * 标签组名
     */
    private String title;

    /**
     * 标签集合
     */
    private List<Tag> tags;

    /**
     * 组内选择的标签
     */
    private Tag selectedTag;

    public Tag getSelectedTag() {
        return selectedTag;
    }

    public void setIndex(int index){
        this.index = index;
    }

    public void setSelectedTag(Tag selectedTag){
        this.selectedTag = selectedTag;
    }

    public void setTitle(String title){
        this.title = title;
    }

    /**
     * Stores the given list reference, so later changes by the caller show through getTags.
     */
    public void setTags(List<Tag> tags){
        this.tags = tags;
    }

    public List<Tag> getTags(){
        return tags;
    }
}
