package com.fenberix.lib.download.callback;

import java.io.File;

public interface DownloadListener {

	void onCancel();

	void onProgress(int progress);

	void onError(int status, String error);

	void onFinish(File file);

	void onStart(String filename, String cUrl, int fileSize);

	void onPause();

	void onStatus(int status);
}
