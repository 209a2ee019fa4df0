package com.fenberix.lib.http;

import java.util.List;

public interface AppListCallback {
	public void onResult(List app);
}
