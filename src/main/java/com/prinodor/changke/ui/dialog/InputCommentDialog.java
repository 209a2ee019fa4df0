/*
 * Shows a full-width comment box at the bottom of the screen whose send button hands the typed
 * text to a CommentSendListener. The hint and user id passed to the constructor travel with the
 * comment: onCreate puts the hint into the EditText, and onClick reads it back from there.
 */
package com.prinodor.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.xingle.R;

public class InputCommentDialog extends Dialog implements View.OnClickListener {

  @BindView(R.id.et_comment) EditText etComment;
  @BindView(R.id.tv_send) TextView tvSend;

  public CommentSendListener listener;
  private String hint;
  private Long userId;

  public InputCommentDialog(
      Context context, CommentSendListener listener, String hint, Long userId) {
    super(context, R.style.inputDialog);
    this.listener = listener;
    this.hint = hint;
    this.userId = userId;
  }

  /**
   * Spans the display width and pins the window to the bottom edge; it runs after onCreate has set
   * the layout.
   */
  private void setWindowLayout(){
    Window window = getWindow();
    WindowManager.LayoutParams payout = window.getAttributes();
    Display d = window.getWindowManager().getDefaultDisplay();
    payout.width = d.getWidth();
    payout.gravity = Gravity.BOTTOM;
    window.setAttributes(payout);
  }

  @Override
  public void onClick(View v) {
    // The dialog stays open after sending; closing it is left to the listener, which receives this
    // dialog.
    switch (v.getId()) {
      case R.id.tv_send:
        // With a non-empty hint the comment is tagged with that hint and userId; with an empty
        // hint it is sent with an empty hint and user id 0.
        if (!TextUtils.isEmpty(etComment.getHint().toString())) {
          listener.onCommentSend(this, etComment.getText().toString(),
              etComment.getHint().toString(), userId);
        } else {
          listener.onCommentSend(this, etComment.getText().toString(), "", 0L);
        }
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.input_edit_layout);
    ButterKnife.bind(this);
    setCanceledOnTouchOutside(true);
    setWindowLayout();
    tvSend.setOnClickListener(this);

    etComment.setHint(hint);

  }

  public interface CommentSendListener {
    void onCommentSend(Dialog dialog, String comment, String hint, Long userId);
  }
}
