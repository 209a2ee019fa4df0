/*
 * Bottom sheet dialog that lets the user pick one of twelve star names on a WheelView and passes
 * the pick to a listener. onCreate inflates the layout, binds the two text buttons through
 * ButterKnife, stretches the window across the display and fills the wheel with its first entry
 * selected. Tapping cancel dismisses the dialog. Tapping confirm passes the wheel's current text
 * and the dialog itself to OnStarChosenListener, which decides whether to close it.
 */
package com.prinodor.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.ui.widget.WheelView;
import com.prinodor.xingle.R;

import java.util.ArrayList;

public class StarChooseDialog extends Dialog implements View.OnClickListener{
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_confim)
    TextView tv_confim;

    /**
     * Looked up with findViewById instead of bound, and only set in onCreate; the click listeners
     * are attached in the same method, so a confirm tap always finds it set.
     */
    private WheelView wheelView;
    private ArrayList<String> starNames = new ArrayList<>();

    private OnStarChosenListener listener;


    public StarChooseDialog(Context context, OnStarChosenListener listener) {
        super(context, R.style.dialog3);
        this.listener = listener;
    }

    /**
     * Gives the window the display's full pixel width and docks it to the bottom edge; called from
     * onCreate after binding.
     */
    public void adjustWindowLayout() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;

            // Confirm does not dismiss; the listener gets this dialog so it can close it after
            // handling the name.
            case R.id.tv_confim:
                if(listener != null){
                    listener.onStarChosen(this,wheelView.getSelectedText());
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_star_choose);
        ButterKnife.bind(this);
        adjustWindowLayout();
        tv_cancel.setOnClickListener(this);
        tv_confim.setOnClickListener(this);
        // The order of star_1 to star_12 sets the wheel indexes, so setDefault(0) below selects
        // star_1.
        starNames.add(getContext().getString(R.string.star_1));
        starNames.add(getContext().getString(R.string.star_2));
        starNames.add(getContext().getString(R.string.star_3));
        starNames.add(getContext().getString(R.string.star_4));
        starNames.add(getContext().getString(R.string.star_5));
        starNames.add(getContext().getString(R.string.star_6));
        starNames.add(getContext().getString(R.string.star_7));
        starNames.add(getContext().getString(R.string.star_8));
        starNames.add(getContext().getString(R.string.star_9));
        starNames.add(getContext().getString(R.string.star_10));
        starNames.add(getContext().getString(R.string.star_11));
        starNames.add(getContext().getString(R.string.star_12));
        wheelView = (WheelView) findViewById(R.id.wv_star);
        wheelView.setData(starNames);
        wheelView.setDefault(0);
    }

    public interface OnStarChosenListener{
        void onStarChosen(Dialog dialog, String starName);
    }
}
