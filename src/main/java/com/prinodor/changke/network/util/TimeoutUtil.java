/*
 * Tracks outstanding requests keyed by their byte message number and keeps at most one heartbeat
 * alarm pending while any are counted. createTimeoutEvent stamps the message number into the
 * signal header, stores an event whose deadline is 5 seconds ahead and counts it;
 * removeTimeoutEvent uncounts only when an entry was really removed. check schedules one heartbeat
 * 20 seconds out when the count is positive and no heartbeat is marked pending. The mark stays set
 * until finish clears it and re-runs check, so no further heartbeat is scheduled until finish is
 * called.
 */
package com.prinodor.changke.network.util;

import com.prinodor.changke.application.App;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.network.event.TimeoutEvent;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.receiver.CKReceiver;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class TimeoutUtil {

	private static final long TIME_OUT_NUM = 5000L;
	private static ConcurrentHashMap<Byte, TimeoutEvent> reqMap = new ConcurrentHashMap<Byte, TimeoutEvent>();

	public final static int checkReqTimeoutHeartbeatMillseconds = 20 * 1000;

	private static AtomicBoolean checkThreadState = new AtomicBoolean(false);
	private static AtomicInteger taskCount = new AtomicInteger(0);
	private static String TAG = "TimeoutUtil2";

	private static synchronized void check() {
		int count = taskCount.get();
		if (count > 0 && !checkThreadState.get()) {
			synchronized (checkThreadState) {
				checkThreadState.compareAndSet(false, true);
			}

			SecheduleUtil.secheduleBroadcast(App.getContext(), CKReceiver.class,
					"yaya.check.timeout.heartbeat", checkReqTimeoutHeartbeatMillseconds);
		}
	}

	public static void createTimeoutEvent(final byte msgId, final TlvSignal signal, final boolean showDeadTimerTimeoutTip) {
		signal.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(signal), TlvUtil.getMsgCode(signal), msgId));

		// Deadline example: an event created at 1000 ms expires at 6000 ms.
		reqMap.put(msgId, new TimeoutEvent(msgId, System.currentTimeMillis() + TIME_OUT_NUM, signal));
		taskCount.incrementAndGet();

		check();
	}

	/**
	 * Marks the signal with result code -1 and the network-timeout text first, so the stored
	 * signal already holds that result when read back through getAllTimeout.
	 */
	public static void createTimeoutEvent(final Byte msgId, final TlvSignal signal) {
		signal.setResultCode((byte) -1); //服务响应资源码
		signal.setResultMsg(AppConstants.networkTimeoutText); //服务响应说明
		createTimeoutEvent(msgId, signal, true);
	}

	public synchronized static void finish() {

		synchronized (checkThreadState) {
			checkThreadState.set(false);
		}
		check();

	}

	/**
	 * A live view of the concurrent map, so callers can iterate while other threads add or remove
	 * entries.
	 */
	public static Set<Map.Entry<Byte, TimeoutEvent>> getAllTimeout() {
		return reqMap.entrySet();
	}

	/**
	 * 移除超时事件
	 * 
	 * @param msgId
	 */
	public static void removeTimeoutEvent(Byte msgId) {

		if (reqMap.remove(msgId) != null) {
			taskCount.decrementAndGet();
		}
	}
}
