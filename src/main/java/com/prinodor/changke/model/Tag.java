/*
 * A serializable label with an id, whose equality and hash depend on the label alone.
 */
package com.prinodor.changke.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 *@Desc 标签
 */
public class Tag implements Serializable{

    private int id;

    private String label;

    public String getLabel(){
        return label;
    }

    public void setId(int id){
        this.id = id;
    }

    public void setLabel(String label){
        this.label= label;
    }


    /**
     * Tags with the same label are equal even if their ids differ, and two null labels also match,
     * since TextUtils.equals treats both nulls as equal.
     */
    @Override
    public boolean equals(Object object) {
        if(object == null || !(object instanceof Tag)){
            return false;
        }
        Tag tag = (Tag)object;
        return tag != null && TextUtils.equals(tag.getLabel(), getLabel());
    }

    @Override
    public int hashCode() {
        // Matches equals: a null label hashes to 0, any other label to its string hash.
        return label == null ? 0 : label.hashCode();
    }

}
