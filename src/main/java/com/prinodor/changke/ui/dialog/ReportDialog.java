/*
 * Builds a two-button dialog on DoubleButtonDialog from the status_delete_no, status_delete_yes,
 * report_title and report_person_content strings; UserDialog2 shows it and sends a report only on
 * confirmation.
 */
package com.prinodor.changke.ui.dialog;

import android.content.Context;

import com.prinodor.xingle.R;

public class ReportDialog extends DoubleButtonDialog {

    public ReportDialog(Context context, DoubleButtonClickListener doubleButtonClickListener) {
        super(context, context.getResources().getString(R.string.status_delete_no), context.getResources().getString(R.string.status_delete_yes)
                , context.getResources().getString(R.string.report_title),
                context.getResources().getString(R.string.report_person_content)
                , doubleButtonClickListener);
    }

}
