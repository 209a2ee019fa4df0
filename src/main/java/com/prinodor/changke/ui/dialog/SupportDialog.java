/*
 * Confirmation dialog that shows a caller-supplied title and content with a sure and a cancel
 * button. The constructor only stores the strings; onCreate pushes them into the bound TextViews
 * after setContentView and ButterKnife.bind. Cancel dismisses, while sure hands the dialog to
 * OnSupportConfirmListener and leaves closing to it.
 */
package com.prinodor.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.xingle.R;

public class SupportDialog extends Dialog implements View.OnClickListener {
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_content)
	TextView tvContent;
	@BindView(R.id.btn_sure)
	Button btSure;
	@BindView(R.id.btn_cancel)
	Button btnCancel;
	public OnSupportConfirmListener listener;
	private String title;
	private String content;

	public interface OnSupportConfirmListener {
		void onConfirm(Dialog dialog);
	}

	public SupportDialog(Context context, String title, String content, OnSupportConfirmListener listener) {
		super(context, R.style.dialog3);
		this.listener = listener;
		this.title = title;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			dismiss();
			break;
		case R.id.btn_sure:
			// There is no null check here, so a non-null listener must be passed to the
			// constructor.
			listener.onConfirm(this);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_support);
		ButterKnife.bind(this);
		// A touch outside the window cancels the dialog just like the cancel button.
		setCanceledOnTouchOutside(true);
		tvTitle.setText(title);
		tvContent.setText(content);
		btSure.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}
}
