/*
 * Holds a mutable label and count pair; the no-argument constructor leaves label null and count
 * zero until the setters are called.
 */
package com.prinodor.changke.ui.holder;

public class ItemData {
    private String label;

    private int count;

    public ItemData() {
    }

    public ItemData(String label, int count) {
        this.label = label;
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }
}
