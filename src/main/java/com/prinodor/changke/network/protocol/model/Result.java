/*
 * Maps numeric result codes to localized messages read from Android string resources. The Context
 * and the message table are static, so every Result object shares one table. getInstance creates
 * an instance once and returns that instance afterwards, while each call to the public constructor
 * refills the shared table.
 */
package com.prinodor.changke.network.protocol.model;

import android.content.Context;

import com.prinodor.xingle.R;

import java.util.HashMap;
import java.util.Map;

public class Result {
	public static final int OK = 0;
	public static final int ERR_SYSTEM = 2;
	public static final int ERR_USER = 3;
	public static final int ERR_PWD = 4;
	public static final int ERR_USER_STATUS = 5;
	public static final int ERR_DAY_REGISTER_LIMIT = 6;
	public static final int ERR_SYSTEM_TIMEOUT = 7;
	public static final int ERR_PARAM = 8;
	
	
	public static final int ERR_USER_BALANCE = 9;
	
	public static final int ERR_GOODS_ID = 10; 
    public static final int ERR_GOODS_STATE = 11;
	public static final int ERR_LIVES_ID = 12;
	public static final int ERR_LIVES_FREE = 13;
	public static final int ERR_LIVES_END = 14;
	public static final int ERR_LIVES_FULL = 15;
	private static Context mContext;
	private static Map<Integer, String> errorMsgs = new HashMap<Integer, String>();
	private static Result mResult=null;
	public Result(Context context) {
		mContext=context;
		initMsg();
	}
	public static Result getInstance(Context context){
		if(mResult==null){
			mResult=new Result(context);
		}
		return mResult;
	}
	
	/**
	 * Clears and rebuilds the whole map, so a second construction leaves no stale strings behind.
	 * The keys are literals that match the constants above; codes 2 and 8 share one message, and
	 * so do codes 10 and 11.
	 */
	private void initMsg(){
		// With a null Context nothing is filled, and getErrorMsg then returns null for every code.
		if(mContext!=null){
			errorMsgs.clear();
			errorMsgs.put(OK, mContext.getResources().getString(R.string.appoint_success));
			errorMsgs.put(2, mContext.getResources().getString(R.string.system_error_operat_agin));
			errorMsgs.put(3, mContext.getResources().getString(R.string.user_name_not_exist));
			errorMsgs.put(4, mContext.getResources().getString(R.string.pass_not_ok));
			errorMsgs.put(5, mContext.getResources().getString(R.string.room_weijin_closed));
			errorMsgs.put(6, mContext.getResources().getString(R.string.over_user_regist_limit));
			errorMsgs.put(7, mContext.getResources().getString(R.string.network_timeout));
			errorMsgs.put(8, mContext.getResources().getString(R.string.system_error_operat_agin));
			errorMsgs.put(9, mContext.getResources().getString(R.string.no_money));
			errorMsgs.put(10, mContext.getResources().getString(R.string.gift_not_exist));
			errorMsgs.put(12, mContext.getResources().getString(R.string.live_room_not_exist));
			errorMsgs.put(11, mContext.getResources().getString(R.string.gift_not_exist));
			errorMsgs.put(13, mContext.getResources().getString(R.string.live_not_charge));
			errorMsgs.put(14, mContext.getResources().getString(R.string.live_is_over));
			errorMsgs.put(15, mContext.getResources().getString(R.string.ticket_over));
		}
	}
	
	/**
	 * Returns null for any code not in the table, such as 1, which has neither a constant nor an
	 * entry; the int key is boxed to Integer for the HashMap lookup.
	 */
	public String getErrorMsg(int key) {
		return errorMsgs.get(key);
	}
}
