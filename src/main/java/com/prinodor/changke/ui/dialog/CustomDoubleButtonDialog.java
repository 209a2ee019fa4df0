/*
 * Reuses the status_delete_no and status_delete_yes strings for DoubleButtonDialog's first two
 * text arguments, but takes the title and message from the caller and passes them through with the
 * listener.
 */
package com.prinodor.changke.ui.dialog;

import android.content.Context;

import com.prinodor.xingle.R;

public class CustomDoubleButtonDialog extends DoubleButtonDialog {

    public CustomDoubleButtonDialog(Context context, String title, String message, DoubleButtonClickListener doubleButtonClickListener) {
        super(context, context.getResources().getString(R.string.status_delete_no), context.getResources().getString(R.string.status_delete_yes)
                , title, message, doubleButtonClickListener);
    }
}
