package com.fenberix.lib.dragview;

import android.app.Activity;

import com.fenberix.lib.bean.GetTaskResp;

final class LoadBitmapTask implements Runnable {
	final Activity activity;
	final int offset;
	final GetTaskResp task;

	LoadBitmapTask(GetTaskResp task, Activity activity, int offset) {
		this.task = task;
		this.activity = activity;
		this.offset = offset;
	}

	@Override
	public void run() {
		DragViewManager.bitmap = DragViewManager.loadBitmap(this.task
				.getPictureUrl());
		this.activity.runOnUiThread(new ShowViewTask(this));
	}
}
