/*
 * Gson reads the JSON keys "result" and "url" into these fields; both are boxed, so a missing key
 * leaves null.
 */
package com.prinodor.changke.network.protocol.file;

import com.google.gson.annotations.SerializedName;

public class SmallFileUploadResp {

	@SerializedName("result")
	private Integer result;

	@SerializedName("url")
	private String url;

	public Integer getResult() {
		return result;
	}

	public String getUrl() {
		return url;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "SmallFileUploadResp [result=" + result + ", url=" + url + "]";
	}
}
