/*
 * A TextMessage that carries a second string, extra; GeckoTalkDelegate shows only this extra
 * string.
 */
package com.prinodor.changke.ui.person.kefu.model;

public class ExtraMessage extends TextMessage{
    private String extra;

    public ExtraMessage(String text, String extra) {
        super(text);
        this.extra = extra;
    }

    public String getExtra() {
        return this.extra;
    }
}
