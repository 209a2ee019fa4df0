/*
 * Builds a two-button dialog on DoubleButtonDialog by passing the status_delete_no and
 * status_delete_yes strings, then the apply_title and apply_content strings, and the caller's
 * listener unchanged.
 */
package com.prinodor.changke.ui.dialog;

import android.content.Context;

import com.prinodor.xingle.R;

public class ApplyDialog extends DoubleButtonDialog {

    public ApplyDialog(Context context, DoubleButtonClickListener doubleButtonClickListener) {
        super(context, context.getResources().getString(R.string.status_delete_no), context.getResources().getString(R.string.status_delete_yes)
                , context.getResources().getString(R.string.apply_title),
                context.getResources().getString(R.string.apply_content)
                , doubleButtonClickListener);
    }

}
