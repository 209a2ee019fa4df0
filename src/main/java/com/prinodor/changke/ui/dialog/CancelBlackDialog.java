/*
 * Builds a two-button dialog on DoubleButtonDialog by passing the status_delete_no and
 * status_delete_yes strings, then the canle_black_title and canle_black_content strings, and the
 * caller's listener unchanged.
 */
package com.prinodor.changke.ui.dialog;

import android.content.Context;

import com.prinodor.xingle.R;

public class CancelBlackDialog extends DoubleButtonDialog {

    public CancelBlackDialog(Context context, DoubleButtonClickListener doubleButtonClickListener) {
        super(context, context.getResources().getString(R.string.status_delete_no), context.getResources().getString(R.string.status_delete_yes)
                , context.getResources().getString(R.string.canle_black_title),
                context.getResources().getString(R.string.canle_black_content)
                , doubleButtonClickListener);
    }

}
