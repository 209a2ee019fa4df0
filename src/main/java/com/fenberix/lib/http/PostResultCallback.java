package com.fenberix.lib.http;

public interface PostResultCallback {

	public void onSuccess(String result);

	public void onFailure(String err);
}
