/*
 * Shows a full-width notice dialog with one confirm button that the user cannot leave by the back
 * key or an outside tap. The constructor stores the message and onCreate applies it. A confirm
 * click dismisses the dialog, then calls the DialogInterface.OnClickListener with which set to 0.
 */
package com.prinodor.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.xingle.R;

public class ExitRoomDialog extends Dialog implements View.OnClickListener {

  @BindView(R.id.btn_confim) Button  btn_confim;
  @BindView(R.id.tv_content) TextView tv_content;

  private boolean cancelable;
  private String                   contentText;
  private DialogInterface.OnClickListener listener;


  public ExitRoomDialog(
      Context context, String content,boolean cancelable, DialogInterface.OnClickListener listener) {
    super(context, R.style.dialog3);
    this.contentText = content;
    this.listener = listener;
    this.cancelable = cancelable;
  }

  /**
   * Only the width is set to the display width; the height stays as the theme and layout give it.
   */
  public void setFullWidth(){
    Window window = getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    Display display = window.getWindowManager().getDefaultDisplay();
    layoutParams.width = display.getWidth();
    window.setAttributes(layoutParams);
  }

  /**
   * tv_content is bound in onCreate, so this works only once the dialog has been created, for
   * example after show().
   */
  public void setContent(String content){
    tv_content.setText(content);
  }

  @Override
  public void onClick(View v) {
    dismiss();
    switch (v.getId()) {
      case R.id.btn_confim:
        if (listener != null) {
          listener.onClick(this, 0);
        }
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_exit_room);
    ButterKnife.bind(this);
    setFullWidth();
    setCanceledOnTouchOutside(false);

    tv_content.setText(contentText);

    btn_confim.setOnClickListener(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean b;
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // 返回键被拦截，不关闭对话框
        b=true;
        break;
      default:
        // Back presses are consumed above, and every other key keeps the default Dialog handling.
        b=super.onKeyDown(keyCode,event);
    }
    return b;
  }
}
