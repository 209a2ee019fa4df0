package com.fenberix.lib.bean;

public interface UniqdataResponseListener {
	public void uniqdataInfo(GetTaskResp s);
}
