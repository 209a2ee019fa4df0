/*
 * Dialog that offers an update described by a CheckerInfo and then shows download progress in
 * place of the choice buttons. The constructor inflates the layout, binds views, sizes the window
 * and fills the texts, so the dialog is usable as soon as it is built. User choices are reported
 * through UpdateCallback: onStartUpdate when the update is accepted, and onDismiss with the force
 * flag when it is declined or backed out of. The caller drives the progress display through
 * updateProgress.
 */
package com.prinodor.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.ui.updater.CheckerInfo;
import com.prinodor.changke.ui.updater.UpdateCallback;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.xingle.R;

public class UpdateDialog extends Dialog implements View.OnClickListener {
	@BindView(R.id.tv_update_des)
	TextView mTvDes;
	@BindView(R.id.btn_update_no)
	TextView  mBtnNo;
	@BindView(R.id.btn_update_yes)
	TextView  mBtnYes;
	@BindView(R.id.pb_update)
	ProgressBar  mPbProgress;
	@BindView(R.id.tv_update_progress)
	TextView  mTvProgress;
	@BindView(R.id.tv_update_title)
	TextView  mTvTitle;
	@BindView( R.id.btn_update_dismiss)
	TextView  mBtnDismiss;
	@BindView(R.id.rl_update_progress)
	RelativeLayout mRlProgress;
	@BindView(R.id.rl_update_selecte)
	RelativeLayout mRlSelecte;
	private Context context;
	private CheckerInfo updateInfo;
	private Window window;
	private UpdateCallback updateListener;

	public UpdateDialog(Context context, CheckerInfo updateInfo, UpdateCallback updateListener) {
		super(context, R.style.user_info_dialog_theme);
		this.context = context;
		this.updateInfo = updateInfo;
		this.updateListener = updateListener;
		setContentView(LayoutInflater.from(this.context).inflate(R.layout.dialog_update, null));
		ButterKnife.bind(this);
		initWindow();
		bindData();
	}

	private void bindData() {
		mTvDes.setText(updateInfo.getDescription());
		mTvTitle.setText(updateInfo.getTitle());

		mBtnNo.setOnClickListener(this);
		mBtnYes.setOnClickListener(this);
		mBtnDismiss.setOnClickListener(this);

		// A forced update cannot be cancelled by an outside touch and hides both ways out: the
		// dismiss button keeps its space as INVISIBLE, while the no button is removed with GONE.
		if (updateInfo.isForce()) {
			setCanceledOnTouchOutside(false);
			mBtnDismiss.setVisibility(View.INVISIBLE);
			mBtnNo.setVisibility(View.GONE);
		} else {
			setCanceledOnTouchOutside(true);
			mBtnDismiss.setVisibility(View.VISIBLE);
		}
	}

	public void initWindow() {
		window = getWindow();
		window.setWindowAnimations(R.style.dialog_anim);
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.gravity = Gravity.CENTER;
		window.getWindowManager().getDefaultDisplay();
		// Fixed 340 dp width centred on screen, converted to pixels for the current display
		// through DensityUtils.dp2px.
		attributes.width = DensityUtils.dp2px(context, 340.0F);
		window.setAttributes(attributes);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * max must be above zero. Multiplying by 1.0 makes the division floating point; for example,
	 * max 2048 and progress 512 give 0.25, so the label reads "25%" and the bar gets 25.
	 */
	public void updateProgress(long max, long progress) {
		mTvProgress.setText(String.valueOf((int) ((progress * 1.0 / max) * 100)) + "%");
		mPbProgress.setProgress((int) ((progress * 1.0 / max) * 100));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (updateListener != null) {
			updateListener.onDismiss(updateInfo.isForce());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_update_yes:
			mRlSelecte.setVisibility(View.GONE);
			mRlProgress.setVisibility(View.VISIBLE);
			if (updateListener != null) {
				updateListener.onStartUpdate(updateInfo);
			}
			break;
		// Declining only notifies the callback; closing the dialog is left to it.
		case R.id.btn_update_no:
			if (updateListener != null) {
				updateListener.onDismiss(updateInfo.isForce());
			}
			break;
		case R.id.btn_update_dismiss:
			dismiss();
			break;
		default:
			break;
		}
	}
}
