package com.prinodor.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.prinodor.xingle.R;

/**
 * One-button dialog. Only its bound views are known (SingleButtonDialog_ViewBinding); nothing opens it.
 */
public class SingleButtonDialog extends Dialog {

    Button btn_confim;
    TextView tv_content;
    TextView tvTitle;

    public SingleButtonDialog(Context context) {
        super(context, R.style.dialog3);
    }
}
