/*
 * A frame layout that inflates R.layout.view_creat_live and exposes a title input with close,
 * camera-switch and go-live controls. Each constructor runs initView, which inflates the layout
 * into this view, binds the four child fields and adds a watcher that caps the input. When
 * TextWidthUtil.getStringWidth of the text exceeds mMaxLenth, the watcher replaces the text with
 * TextWidthUtil.truncateToWidth and puts the cursor back within the new length. Callers send all
 * three controls to one listener through setListener and read the text with getTitle.
 */
package com.prinodor.changke.ui.live.phone.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.utils.TextWidthUtil;
import com.prinodor.xingle.R;

/**
 * Desc: 开始直播
 */
public class CreatLiveView extends FrameLayout {

    private Context mContext;

    @BindView(R.id.room_live_close)
    ImageView room_live_close;

    @BindView(R.id.room_live_chage_camera)
    ImageView room_live_chage_camera;

    @BindView(R.id.room_live_edt)
    EditText editText;

    @BindView(R.id.room_live_golive)
    TextView text;

    /**
     * Limit on the width measured by TextWidthUtil, not on the character count.
     */
    int mMaxLenth = 30;
    // 计算后的输入内容长度
    int textLength;


    public void initView(Context context){
        View view = inflate(getContext(), R.layout.view_creat_live,this);
        // With this view passed as root, inflate returns this view, so bind fills this view's own
        // fields; they stay null until this runs.
        ButterKnife.bind(view);
        this.mContext = context;

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the live Editable rather than s so the cursor can be read from and set on
                // the same buffer.
                Editable editable = editText.getText();
                textLength = TextWidthUtil.getStringWidth(editable.toString());

                // 超过最大长度时截取
                if (textLength > mMaxLenth) {
                    // 获取输入框当前的光标位置
                    int selEndIndex = Selection.getSelectionEnd(editable);

                    // intercepted为按最大长度截取后的内容
                    String intercepted = TextWidthUtil.truncateToWidth(editable.toString(), mMaxLenth);

                    // setText replaces the buffer and fires this watcher again with the shortened
                    // text, so the Editable must be fetched again before the cursor is set.
                    editText.setText(intercepted);
                    editable = editText.getText();


                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        // Example: a cursor at 35 and a truncated text of 28 characters gives a
                        // cursor at 28, the end.
                        selEndIndex = editable.length();
                    }
                    // 设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    public CreatLiveView(Context context) {
        super(context);
        initView(context);
    }

    public CreatLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CreatLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * One listener serves all three controls, so it has to tell them apart by view id.
     */
    public void setListener(OnClickListener listener){
        room_live_chage_camera.setOnClickListener(listener);
        room_live_close.setOnClickListener(listener);
        text.setOnClickListener(listener);
    }

    public EditText getEditText(){
        return editText;
    }

    public String getTitle(){
        return editText.getText().toString();
    }


}
