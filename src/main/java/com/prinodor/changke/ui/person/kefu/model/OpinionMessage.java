/*
 * A TextMessage holding a label, a content string and an Opinion. UserTalkDelegate shows the label
 * as the name and the Opinion's content as the body, and it loads the avatar from the content
 * string.
 */
package com.prinodor.changke.ui.person.kefu.model;

import com.prinodor.changke.network.protocol.model.Opinion;

public class OpinionMessage extends TextMessage {

    private String label;
    private String content;
    private Opinion opinion;

    public OpinionMessage(String label, String content, Opinion opinion) {
        super(label);
        this.label = label;
        this.content = content;
        this.opinion = opinion;
    }

    public String getContent() {
        return this.content;
    }

    public Opinion getOpinion() {
        return opinion;
    }

    @Override
    public String getText() {
        return label;
    }
}
