/*
 * Base chat message holding one text string set in the constructor; subclasses may override
 * getText.
 */
package com.prinodor.changke.ui.person.kefu.model;

public class TextMessage {
    private String text;

    public TextMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
