/*
 * Carries a section title with optional extra text, a ranking DataType, an icon and two ints, and
 * can be written to and read from a Parcel. Each constructor fills a different subset of fields.
 * Only title, more and rankType are written to the parcel, so a copy read back has value and flag
 * at zero and icon null.
 */
package com.prinodor.changke.ui.holder;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.prinodor.changke.network.protocol.ranking.DataType;

public class TitleItem implements Parcelable {
    /**
     * Set by every constructor that takes an int, including the two whose parameter is named flag.
     */
    private int value;

    private DataType rankType;

    private String more;
    private String title;
    private Drawable icon;

    /**
     * Only the constructor taking both value and flag sets this field.
     */
    private int flag;

    public TitleItem() {
    }

    public TitleItem(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

    public TitleItem(String title, int flag) {
        this.title = title;
        this.value = flag;
    }

    public TitleItem(String title, String more, DataType rankType) {
        this.title = title;
        this.more = more;
        this.rankType = rankType;
    }

    public TitleItem(String title, String more, int flag, DataType rankType) {
        this.title = title;
        this.more = more;
        this.value = flag;
        this.rankType = rankType;
    }

    public TitleItem(String title, String more, int value, int flag) {
        this.title = title;
        this.more = more;
        this.value = value;
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    public String getMore() {
        return more;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TitleItem{");
        sb.append("title='").append(title).append('\'');
        sb.append(", more='").append(more).append('\'');
        sb.append(", rankType=").append(rankType);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.more);
        // A null rankType is written as -1 so the reader can tell it apart from ordinal 0; storing
        // ordinals ties the parcel to the order of DataType's constants.
        dest.writeInt(this.rankType == null ? -1 : this.rankType.ordinal());
    }

    protected TitleItem(Parcel in) {
        this.title = in.readString();
        this.more = in.readString();
        int tmpRankType = in.readInt();
        // Reads in the same order as writeToParcel; for example, a stored 2 becomes
        // DataType.values()[2] and -1 becomes null.
        this.rankType = tmpRankType == -1 ? null : DataType.values()[tmpRankType];
    }

    /**
     * The Parcelable framework finds this field by name; readItem and newItemArray carry out the
     * two required methods.
     */
    public static final Parcelable.Creator<TitleItem> CREATOR = new Parcelable.Creator<TitleItem>() {
        public TitleItem readItem(Parcel source) {
            return new TitleItem(source);
        }

        @Override
        public TitleItem createFromParcel(Parcel source) {
            return readItem(source);
        }

        @Override
        public TitleItem[] newArray(int size) {
            return newItemArray(size);
        }

        public TitleItem[] newItemArray(int size) {
            return new TitleItem[size];
        }
    };
}
