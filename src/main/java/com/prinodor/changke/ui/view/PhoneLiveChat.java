/*
 * A LinearLayout that inflates layout_phone_chat into itself when created from code; the setup
 * steps called from onFinishInflate have empty bodies.
 */
package com.prinodor.changke.ui.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.prinodor.xingle.R;

public class PhoneLiveChat extends LinearLayout {
    private Context context;

    public PhoneLiveChat(Context context) {
        super(context);
        // Stored before inflating because inflateLayout reads this.context.
        this.context = context;
        this.inflateLayout();
    }

    private void inflateLayout() {
        this.inflate(this.context, R.layout.layout_phone_chat,this);
    }

    private void setupData() {
    }

    private void setupListeners() {
    }

    private void setupViews() {
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setupViews();
        this.setupListeners();
        this.setupData();
    }
}
