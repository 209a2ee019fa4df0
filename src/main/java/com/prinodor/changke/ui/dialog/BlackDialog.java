/*
 * Builds a two-button dialog on DoubleButtonDialog by passing the status_delete_no and
 * status_delete_yes strings, then the black_title and black_content strings, and the caller's
 * listener unchanged.
 */
package com.prinodor.changke.ui.dialog;

import android.content.Context;

import com.prinodor.xingle.R;

public class BlackDialog extends DoubleButtonDialog {

    public BlackDialog(Context context, DoubleButtonClickListener doubleButtonClickListener) {
        super(context, context.getResources().getString(R.string.status_delete_no), context.getResources().getString(R.string.status_delete_yes)
                , context.getResources().getString(R.string.black_title),
                context.getResources().getString(R.string.black_content)
                , doubleButtonClickListener);
    }

}
