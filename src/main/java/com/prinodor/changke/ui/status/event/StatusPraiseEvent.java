/*
 * Serializable praise data for one status: a count, a like flag and the status id.
 */
package com.prinodor.changke.ui.status.event;

import java.io.Serializable;

public class StatusPraiseEvent implements Serializable{

    private int number;
    private int like;
    private long statusId;

    public int getLike() {
        return like;
    }

    public int getNumber() {
        return number;
    }

    public long getStatusId() {
        return statusId;
    }


    @Override
    public String toString() {
        // The text labels the class PraiseObject and the like field islike.
        return "PraiseObject{" +
                "number=" + number +
                ", islike=" + like +
                ", statusId=" + statusId +
                '}';
    }

}
