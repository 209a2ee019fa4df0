/*
 * Configures DoubleButtonDialog with an empty string as its first text argument, where the sibling
 * dialogs pass status_delete_no, followed by the flow_yes, flow_title and flow_content strings and
 * the listener.
 */
package com.prinodor.changke.ui.dialog;

import android.content.Context;

import com.prinodor.xingle.R;

public class FlowDialog extends DoubleButtonDialog {

    public FlowDialog(Context context, DoubleButtonClickListener doubleButtonClickListener) {
        super(context, "", context.getResources().getString(R.string.flow_yes)
                , context.getResources().getString(R.string.flow_title),
                context.getResources().getString(R.string.flow_content)
                , doubleButtonClickListener);
    }
}
