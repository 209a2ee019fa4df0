/*
 * Android service that owns the network session. On creation it builds the shared TLV store,
 * creates a TcpConnection, starts a session event handler before the connection, starts the push
 * presenter, and registers a receiver for the heartbeat action. onDestroy closes the connection,
 * stops the handler and presenter, unregisters the receiver and cancels the repeating heartbeat
 * broadcast alarm. It cannot be bound and asks not to be restarted after the system kills it.
 */
package com.prinodor.changke.serivce;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.network.tcp.TcpConnection;
import com.prinodor.changke.network.tlv.DefaultTlvStore;
import com.prinodor.changke.network.tlv.TlvStore;
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.network.util.SecheduleUtil;

public class CKService extends Service {
    private final static String TAG = CKService.class.getSimpleName();
    private TcpConnection tcpConnection = null;
    private SessionEventHandler tcpSender;
    private com.prinodor.changke.receiver.CKReceiver receiver;
    /**
     * Static so code outside the service can reach it.
     */
    public static TlvStore tlvStore;
    private PushPresenter pushPresenter;

    public CKService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private void initTlvStore() {
        // If construction or initialTlvStore throws, the error is only logged and the service
        // keeps running with the store unset or partly initialised.
        try {
            tlvStore = new DefaultTlvStore();
            TlvUtil.initialTlvStore((DefaultTlvStore) tlvStore);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "initial tlv store failure.exception:" + e.getStackTrace());
        }

    }


    public void stopHeartbeat() {
        // 停止超时检查广播
        SecheduleUtil.stopPollingBroadcast(this, com.prinodor.changke.receiver.CKReceiver.class,
                "yaya.check.timeout.heartbeat");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG);
        initTlvStore();
        tcpConnection = new TcpConnection();

        IntentFilter filter = new IntentFilter();
        // Highest priority so, for ordered broadcasts of this action, this receiver runs before
        // others.
        filter.setPriority(Integer.MAX_VALUE);
        filter.addAction("yaya.check.timeout.heartbeat");
        filter.addDataScheme("package");
        receiver = new com.prinodor.changke.receiver.CKReceiver();
        registerReceiver(receiver, filter);

        // The handler takes the connection, so the connection must exist before this line.
        tcpSender = new SessionEventHandler(tcpConnection);
        tcpSender.start();
        // Started once the sender listens, so the session-opened event (visitor login) is not missed.
        tcpConnection.start();

        pushPresenter = new PushPresenter(this);
        pushPresenter.start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference is cleared after closing so nothing later uses a closed connection.
        if (tcpConnection != null) {
            tcpConnection.close(false);
            tcpConnection = null;
        }
        tcpSender.stop();
        pushPresenter.stop();
        // Must match the registerReceiver call in onCreate, or Android throws for an unknown
        // receiver.
        unregisterReceiver(receiver);
        stopHeartbeat();

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the process is killed the system does not recreate the service until something starts
        // it again.
        return Service.START_NOT_STICKY;
    }
}
