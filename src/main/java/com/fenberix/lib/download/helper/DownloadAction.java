package com.fenberix.lib.download.helper;

import android.content.Context;

public interface DownloadAction {

	void run(Context context, String filePath);
}
