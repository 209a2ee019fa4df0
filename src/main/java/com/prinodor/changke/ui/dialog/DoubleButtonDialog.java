/*
 * Shows a full-screen confirm dialog with a title, a message and one or two buttons, and reports
 * the user's choice through DoubleButtonClickListener. The constructor only stores the texts and
 * the listener. onCreate inflates the layout, binds the views, applies the texts and sends every
 * click to onClick. onClick dismisses the dialog, then calls back with true for confirm or false
 * for cancel or a tap on the root layout.
 */
package com.prinodor.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.xingle.R;

public class DoubleButtonDialog extends Dialog implements View.OnClickListener {

  /**
   * 按钮回调接口
   */
  public interface DoubleButtonClickListener {
    /**
     * positive is true only for the confirm button, and the listener receives this dialog after it
     * has been dismissed.
     */
    void onDoubleButtonClick(Dialog dialog, boolean positive);
  }

  @BindView(R.id.dialog_root) RelativeLayout dialogRoot;
  @BindView(R.id.btn_cancel) Button        btn_cancel;
  @BindView(R.id.view_line) View          viewLine;
  @BindView(R.id.btn_confim) Button        btn_confim;
  @BindView(R.id.tv_content) TextView      tv_content;
  @BindView(R.id.tv_title) TextView      tvTitle;

  private String                   confirmText;
  private String                   cancelText;
  private String                   contentText;
  private String                   titleText;
  private DoubleButtonClickListener listener;

  public DoubleButtonDialog(
      Context context, String cancelText, String confirmText, String title, String content,
      DoubleButtonClickListener listener) {
    super(context, R.style.dialog3);
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.titleText = title;
    this.contentText = content;
    this.listener = listener;
  }

  /**
   * Stretches the window to the default display's width and height, so dialog_root fills the
   * screen; it needs getWindow(), so onCreate calls it after the content view is set.
   */
  public void setFullScreenSize(){
    Window window = getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    Display display = window.getWindowManager().getDefaultDisplay();
    layoutParams.width = display.getWidth();
    layoutParams.height = display.getHeight();
    window.setAttributes(layoutParams);
  }

  @Override
  public void onClick(View v) {
    // Because dismissal comes first, any of the three clicks closes the dialog even when no
    // listener was given.
    dismiss();
    switch (v.getId()) {
      case R.id.btn_confim:
        if (listener != null) {
          listener.onDoubleButtonClick(this, true);
        }
        break;
      case R.id.btn_cancel:
      case R.id.dialog_root:
        if (listener != null) {
          listener.onDoubleButtonClick(this, false);
        }
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_double_button);
    ButterKnife.bind(this);
    setFullScreenSize();
    setCanceledOnTouchOutside(false);

    // A null or empty cancelText gives a one-button dialog: the cancel button and its divider line
    // are removed from the layout.
    if (TextUtils.isEmpty(cancelText)) {
      btn_cancel.setVisibility(View.GONE);
      viewLine.setVisibility(View.GONE);
    }

    btn_confim.setText(confirmText);
    tv_content.setText(contentText);
    tvTitle.setText(titleText);

    btn_cancel.setOnClickListener(this);
    btn_confim.setOnClickListener(this);
    dialogRoot.setOnClickListener(this);
  }
}
