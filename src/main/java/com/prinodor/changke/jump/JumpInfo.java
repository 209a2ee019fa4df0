/*
 * Carries one jump request: a category and a type that together pick the handler, a data string
 * that each handler uses in its own way (passed on as is, parsed as a numeric id, or shown as
 * toast text), and a showRight flag that only dispatchShowRight sets.
 */
package com.prinodor.changke.jump;

public class JumpInfo {

    protected Integer category;
    protected Integer type;
    protected String data;
    protected boolean showRight;

    public JumpInfo(Integer category, Integer type, String data) {
        this.category = category;
        this.type = type;
        this.data = data;
    }

    public void setShowRight(boolean showRight) {
        this.showRight = showRight;
    }

    public boolean isShowRight() {
        return showRight;
    }

    public Integer getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public Integer getCategory() {
        return category;
    }

    @Override public String toString() {
        return "JumpInfo{" +
                "category=" + category +
                ", type=" + type +
                ", data='" + data + '\'' +
                ", showRight=" + showRight +
                '}';
    }
}
