package com.prinodor.changke.ui.person.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.utils.StringUtil;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Des:普通单行编辑文本框--用户更改昵称
 */

public class EditActivity extends BaseActivity implements ToolbarHost {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  /**
   * Shows maxCount minus the weighted length, or 0 while the text is over the limit.
   */
  @BindView(R.id.tv_edite_count)
  TextView tv_edite_count;
  //昵称
  RelativeLayout nicknameLayout;
  /**
   * Set by initInput from one of two rows, not by ButterKnife.
   */
  EditText nicknameEdit;
  ImageView clearButton;

  //最大显示
  int maxCount = 0;
  /**
   * The weighted length of the current text, computed by countCharLength and not by
   * String.length().
   */
  private int currentCount = 0;
  private String editType;
  int pendingCount = 0;

  /**
   * Created in showKeyboardDelayed, so it is non-null only after onCreate.
   */
  private Timer timer; //定时器

  private void setupToolbar() {

    if (mToolbarHelper != null) {
      mToolbarHelper.setTitle(editType);
    }
  }

  private void initInput() {
    Intent intent = getIntent();
    editType = intent.getStringExtra("type");
    // The "type" extra is required, because editType is dereferenced here. Any type other than
    // nickname or city uses the second row with limit 100.
    if (!editType.equals(getResources().getString(R.string.nice_name)) && !editType.equals
        (getResources().getString(R.string.city_))) {
      maxCount = 100;
      nicknameLayout = (RelativeLayout) this.findViewById(R.id.rl_nickname2);
      nicknameEdit = (EditText) this.findViewById(R.id.et_nickname2);
      clearButton = (ImageView) this.findViewById(R.id.iv_delete2);
    } else {
      maxCount = 32;
      nicknameLayout = (RelativeLayout) this.findViewById(R.id.rl_nickname);
      nicknameEdit = (EditText) this.findViewById(R.id.et_nickname);
      clearButton = (ImageView) this.findViewById(R.id.iv_delete);

      if (editType.equals(getResources().getString(R.string.city_))) {
        // City shares the nickname row but lowers the limit from 32 to 18.
        maxCount = 18;
      }

    }

    // Only the chosen row is made visible, so the other row's views stay in their layout state.
    nicknameLayout.setVisibility(View.VISIBLE);
    if (!TextUtils.isEmpty(intent.getStringExtra("text"))) {
      nicknameEdit.setText(intent.getStringExtra("text"));
      nicknameEdit.setSelection(intent.getStringExtra("text").length());
      // For example, "ab中" counts 1+1+2 = 4, so a nickname shows 32 - 4 = 28 remaining.
      currentCount = countCharLength(nicknameEdit.getText().toString());
      tv_edite_count.setText(getString(R.string.eidt_cont, maxCount - currentCount));

      LogUtils.d(currentCount);
    }

    nicknameEdit.addTextChangedListener(new TextWatcher() {


      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = nicknameEdit.getText();
        currentCount = countCharLength(editable.toString());
        if (currentCount > maxCount) {
          //剩余字数为0
          tv_edite_count.setText(getString(R.string.eidt_cont, 0));
          int selEndIndex = Selection.getSelectionEnd(editable);//获取当前光标位置
          String str = editable.toString();

          //截取新字符
          String newStr = truncateToLength(str, maxCount);
          // setText runs onTextChanged again. The trimmed text fits the limit, so that nested pass
          // takes the else branch and replaces the 0 label. For example, with the city limit of
          // 18, "a" plus 8 Chinese characters weighs 17; adding one more Chinese character weighs
          // 19, which is trimmed back to 17, and the label shows 1.
          nicknameEdit.setText(newStr);
          editable = nicknameEdit.getText();

          int newLen = editable.length();
          // The text is now shorter, so the old cursor position is clamped to the new end.
          if (selEndIndex > newLen) {
            selEndIndex = editable.length();
          }
          //设置新光标所在的位置
          Selection.setSelection(editable, selEndIndex);
        } else {

          tv_edite_count.setText(getString(R.string.eidt_cont, maxCount - currentCount));
        }

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }


  /**
   * 软键盘延迟弹出
   */
  private void showKeyboardDelayed() {
    // Focus is requested now and the keyboard is shown 500 ms later. submitText, onBackPressed
    // and onDestroy cancel the timer.
    timer = new Timer();
    nicknameEdit.setFocusableInTouchMode(true);
    // Focus is requested at once; only the keyboard waits for the timer.
    nicknameEdit.requestFocus();
    timer.schedule(new TimerTask() {
      // Runs on the Timer's own background thread, not on the main thread.
      public void run() {
        InputMethodManager inputManager = (InputMethodManager) nicknameEdit
            .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(nicknameEdit, 0);
      }
    }, 500);
  }

  /**
   * 获取字符长度。一个汉字长度为 2
   */
  public int countCharLength(String str) {
    // Works per char: a character outside the BMP is two surrogate chars, both inside the range,
    // so one emoji counts 4.
    int length = 0;
    for (int i = 0; i < str.length(); i++) {
      String temp = str.substring(i, i + 1);
      if (temp.matches("[\u0391-\uFFE5]")) {
        length += 2;
      } else {
        length += 1;
      }
    }
    return length;
  }

  /**
   * 截取字符到 maxLength 长度。超过长度时：一个汉字长度为 2
   */
  public String truncateToLength(String str, int maxLength) {
    // Returns the longest prefix whose weighted length is at most maxLength, or str unchanged if
    // it never goes over. For example, "ab中文" with maxLength 4 gives "ab中", because "ab中文" weighs
    // 6.
    for (int i = 0; i < str.length(); i++) {
      if (countCharLength(str.substring(0, i + 1)) > maxLength) {
        str = str.substring(0, i);
        break;
      }
    }
    return str;
  }

  public void submitText() {
    // Input that is blank after trim is rejected first, with the type name at the start of the
    // toast.
    if (StringUtil.isEmpty(nicknameEdit.getText().toString().trim())) {
      ToastUtil.showShortToastMessage(this, editType + getResources().getString(R.string
          .no_nul));
      return;
    } else if (editType.equals(getResources().getString(R.string.nice_name)) || editType.equals
        (getResources().getString(R.string.city_))) {
      // Nickname and city reject a leading space and need at least 2 chars after trim; other types
      // need at least 4. These checks count chars, not the weighted length.
      if (nicknameEdit.getText().toString().startsWith(" ")) {
        ToastUtil.showShortToastMessage(this, editType + getResources().getString(R.string
            .first_no_nul));
        return;
      } else if (nicknameEdit.getText().toString().trim().length() < 2) {
        ToastUtil.showShortToastMessage(this, editType + getResources().getString(R.string
            .xiaoyu_2));
        return;
      }
    } else if (nicknameEdit.getText().toString().trim().length() < 4) {
      ToastUtil.showShortToastMessage(this, editType + getResources().getString(R.string
          .xiaoyu_4));
      return;
    }


    Intent intent = new Intent();
    // The returned text is not trimmed.
    intent.putExtra("text", nicknameEdit.getText().toString());
    setResult(Activity.RESULT_OK, intent);
    finish();
    // Cancelling stops the keyboard task if it has not run yet; cancel has no effect once the
    // timer is already cancelled.
    timer.cancel();
  }

  @Override
  public float getToolbarAlpha() {
    return 1;
  }

  @Override
  public boolean isTransparentStatusBar() {
    return true;
  }

  @Override
  public boolean hasToolbar() {
    return false;
  }

  @OnClick(R.id.rl_delete)
  void clearNickname() {
    // Setting the text to empty runs the watcher, which resets the label to maxCount.
    nicknameEdit.setText("");
  }

  @OnClick(R.id.rl_delete2)
  void clearNickname2() {
    nicknameEdit.setText("");
  }

  @Override
  public void finish() {
    super.finish();
    // The field's window token is used to hide the keyboard that the field opened.
    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    // The field holds the keyboard; the window may have no focused view (getCurrentFocus() null).
    inputManager.hideSoftInputFromWindow(nicknameEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_edit_nickname;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    // initInput must run first: setupToolbar uses editType, and showKeyboardDelayed uses
    // nicknameEdit.
    initInput();
    setupToolbar();
    showKeyboardDelayed();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.edit_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {   //点击Toobar做的操作
    // Home only logs; any other menu item tries to submit, and both cases fall through to super.
    if (item.getItemId() == android.R.id.home) {
      LogUtils.d("onOptionsItemSelected_0");
    } else {
      LogUtils.d("onOptionsItemSelected_1");
      submitText();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    LogUtils.d("onBackPressed");
    Intent intent = new Intent();
    // Back reports RESULT_CANCELED with an empty intent, and no text is returned.
    setResult(Activity.RESULT_CANCELED, intent);
    timer.cancel();
  }

  @Override
  protected void onDestroy() {
    // This runs again after submitText or onBackPressed, which already cancelled the timer; a
    // repeat cancel does nothing.
    timer.cancel();
    super.onDestroy();
  }
}
