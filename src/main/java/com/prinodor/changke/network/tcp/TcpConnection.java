/*
 * Keeps one Apache MINA TCP session open to the host and port that EnvManager supplies, and relays
 * traffic between that session and the EventBus. run() resolves the host name, then connect()
 * builds a connector with a codec filter and a heartbeat filter and retries until a session opens.
 * Incoming messages are posted to EventBus as TlvSignal, and write() encodes requests onto the
 * current session. The connector, ioSession, host and isReconnect fields are shared by several
 * threads: the connecting thread, MINA's I/O threads, the reconnect thread that sessionClosed
 * starts, and callers of close() and write().
 */
package com.prinodor.changke.network.tcp;

import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.config.EnvManager;
import com.prinodor.changke.network.event.NetEvent;
import com.prinodor.changke.network.tlv.TlvCodecUtil;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.serivce.CKService;
import com.prinodor.changke.utils.TextWidthUtil;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.security.AccessControlException;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler;
import org.apache.mina.filter.logging.LogLevel;
import org.apache.mina.filter.logging.LoggingFilter;
import org.apache.mina.transport.socket.SocketConnector;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.greenrobot.eventbus.EventBus;

/**
 * Thread whose run() resolves the configured host, then blocks in connect() until a session opens
 * or close(false) clears isReconnect.
 * After that, the handler reconnects on close for as long as isReconnect stays true.
 */
public class TcpConnection extends Thread {

	private final static String TAG = TcpConnection.class.getSimpleName();

	private String host;
	private int port;

	private static final int MAX_BUFFER_SIZE = 8192;

	private static final int REQ_TIMEOUT_MILL_SECONDS = 20 * 1000;// 连接超时时间（毫秒）
	private static final int IDEL_TIMEOUT_MILL_SECONDS = 90;// 空闲超时时间（秒）
	private static final int HEART_INTERVAL_TIME = 40;// 心跳检测间隔时间（秒）
	private static final int HEART_TIMEOUT_MILL_SECONDS = 10;// 心跳超时时间（秒）

	private IoSession ioSession = null;
	private SocketConnector connector = null;
	private InetSocketAddress inetSocketAddress;

	public static String secretKey = null;

	/**
	 * Read by the reconnect loop that sessionClosed starts. It starts true, so a dropped session
	 * is retried every five seconds.
	 */
	private volatile boolean isReconnect = true;

	/**
	 * Returns the textual IP of the address the name resolves to; an IP literal resolves to
	 * itself. If the name can't be resolved, it prints the stack trace and returns null.
	 */
	public static String GetInetAddress(String host) {
		String IP = null;

		try {
			InetAddress taddress = InetAddress.getByName(host);
			IP = taddress.getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return IP;
	}

	public TcpConnection() {

		// Read once here. The retry paths reread the host from EnvManager but keep this port.
		host = EnvManager.getInstance().getHost();
		port = EnvManager.getInstance().getPort();

		String hStr = "host:" + host + " port:" + port;

		LogUtils.d(hStr);
	}

	static {
		// 不优先使用IPv6地址
		try {
			System.setProperty("java.net.preferIPv6Addresses", "false");
		} catch (AccessControlException ace) {
			// 没有权限设置系统属性时忽略
		}
	}

	public void close(boolean isRenconnect) {
		// The flag is set before closing, so after close(false) the reconnect thread that
		// sessionClosed starts sees false and exits instead of dialling again.
		this.isReconnect = isRenconnect;
		if (connector == null) {
			return;
		}

		if (ioSession != null) {
			ioSession.close(true);
			// Blocks until the close completes, so the connector is disposed only after the
			// session is gone.
			ioSession.getCloseFuture().awaitUninterruptibly();
		}

		// With true, the connector stays alive for the reconnect loop to reuse. With false, it is
		// released and both fields are nulled, so isConnection() then reports false.
		if (!isRenconnect) {
			connector.dispose();
			ioSession = null;
			connector = null;
		}
	}

	public void connect() {
		connector = new NioSocketConnector();

		// 设置连接超时时间
		connector.setConnectTimeoutMillis(REQ_TIMEOUT_MILL_SECONDS);

		// Sets 8192-byte socket buffers; TCP no-delay sends small frames without Nagle batching.
		connector.getSessionConfig().setReceiveBufferSize(MAX_BUFFER_SIZE);
		connector.getSessionConfig().setSendBufferSize(MAX_BUFFER_SIZE);
		connector.getSessionConfig().setIdleTime(IdleStatus.BOTH_IDLE,
				IDEL_TIMEOUT_MILL_SECONDS);
		connector.getSessionConfig().setKeepAlive(true);
		// Raises idle events after 5 s with no reads; sessionIdle below only logs them.
		connector.getSessionConfig().setReaderIdleTime(5);
		connector.getSessionConfig().setTcpNoDelay(true);

		// Added before the heartbeat filter, so heartbeat requests that filter writes pass through
		// this codec on the way out, and inbound frames are decoded before the heartbeat filter
		// sees them.
		this.connector.getFilterChain().addLast("codec",
				new ProtocolCodecFilter(new ProxyCoderFactory()));

		// 心跳包和超时设置
		KeepAliveFactoryImpl factory = new KeepAliveFactoryImpl();
		// After 40 s with no traffic in either direction, a heartbeat request goes out. If no
		// reply comes within 10 s, the CLOSE handler closes the session, which leads to
		// sessionClosed and a reconnect.
		KeepAliveFilter filter = new KeepAliveFilter(factory,
				IdleStatus.BOTH_IDLE, KeepAliveRequestTimeoutHandler.CLOSE);
		filter.setForwardEvent(false);
		filter.setRequestInterval(HEART_INTERVAL_TIME);
		filter.setRequestTimeout(HEART_TIMEOUT_MILL_SECONDS);
		this.connector.getFilterChain().addLast("heartbeat", filter);

		// 日志过滤器设置（未加入过滤链）
		LoggingFilter lf = new LoggingFilter();
		lf.setSessionClosedLogLevel(LogLevel.NONE);
		lf.setSessionCreatedLogLevel(LogLevel.NONE);
		lf.setSessionOpenedLogLevel(LogLevel.NONE);
		lf.setMessageReceivedLogLevel(LogLevel.NONE);
		lf.setMessageSentLogLevel(LogLevel.NONE);

		// 设置事件处理器
		this.connector.setHandler(new ProxyIoHanderAdapter());

		// Retries until a session is connected or close(false) clears the flag. Each failure
		// re-resolves the configured host and waits five seconds.
		while (isReconnect) {
			try {
				// Building a new InetSocketAddress resolves host again on every attempt.
				inetSocketAddress = new InetSocketAddress(host, port);
				ConnectFuture future = connector.connect(inetSocketAddress);
				future.awaitUninterruptibly();
				ioSession = future.getSession();
				if (ioSession.isConnected()) {
					SocketAddress sAddr = ioSession.getServiceAddress();
					String ip = sAddr.toString();
					int idx = ip.indexOf(":");
					ip = ip.substring(ip.indexOf("/") + 1, idx);

					host = ip;
					return;

				}
			} catch (Exception e) {
				LogUtils.d(TAG, "连接异常");
				// On failure, the name is reread from EnvManager and resolved afresh. If that
				// yields nothing, host stays the plain name for the next pass.
				host = EnvManager.getInstance().getHost();
				String IP = GetInetAddress(host);
				if (TextWidthUtil.isNotBlank(IP)) {
					host = IP;
				}
				try {
					// Interruption is only logged, so interrupt() does not end this loop; only
					// isReconnect does.
					Thread.sleep(5000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	public class ProxyIoHanderAdapter extends IoHandlerAdapter {

		public void exceptionCaught(IoSession session, Throwable cause)
				throws Exception {
			super.exceptionCaught(session, cause);

			// Nothing here closes the session or changes isReconnect.
			Log.w(TAG,"exceptionCaught" +  cause.getMessage() );

		}

		@Override
		public void messageReceived(IoSession session, Object message)
				throws Exception {
			// Every decoded message is cast to TlvSignal; any other type throws ClassCastException
			// out of this method.
			TlvSignal tlvResp = (TlvSignal) message;
			EventBus.getDefault().post(tlvResp);
		}

		public void sessionClosed(IoSession session) {

			Log.e(TAG, "sessionClosed");

			// Not on the I/O thread that reported the close: a new session may be handed to that
			// same thread, and reconnect() would wait on it for ever.
			new Thread(this::reconnect).start();
		}

		/**
		 * Loops every five seconds until a session connects or close(false) clears the flag.
		 */
		private void reconnect() {
			while (isReconnect) {
				try {
					LogUtils.d(TAG, "重连");
					// The sleep comes first, so even the first retry starts five seconds after the
					// close.
					Thread.sleep(5000);
					inetSocketAddress = new InetSocketAddress(host, port);
					ConnectFuture future = connector.connect(inetSocketAddress);
					future.awaitUninterruptibly();
					ioSession = future.getSession();
					if (ioSession.isConnected()) {
						LogUtils.d(TAG, "重连成功");
						String ip = ioSession.getServiceAddress().toString();
						int idx = ip.indexOf(":");
						ip = ip.substring(ip.indexOf("/") + 1, idx);

						host = ip;
						break;
					}
				} catch (Exception e) {
					// Unlike connect(), this path does not resolve the name here; the next
					// InetSocketAddress does that.
					host = EnvManager.getInstance().getHost();
					e.printStackTrace();
				}
			}

		}

		public void sessionOpened(IoSession session){
			LogUtils.d(TAG, "sessionOpened");
			// The connect loop may not have stored the session yet; requests sent on this event need it.
			ioSession = session;
			// Posted on every open, both the first connect and each reconnect.
			EventBus.getDefault().post(new NetEvent(1));

		}

		@Override
		public void sessionIdle(IoSession session, IdleStatus status)
				throws Exception {
			LogUtils.d(TAG, "sessionIdle");
		}

	}

	public boolean isConnection() {
		return ioSession != null && ioSession.isConnected();
	}

	@Override
	public void run() {
		// Resolved once up front so the first attempt can dial an IP. If resolution gives nothing,
		// the configured name is kept.
		String IP = GetInetAddress(host);
		if (TextWidthUtil.isNotBlank(IP)) {
			host = IP;
		}
		LogUtils.d("host_ip:" + IP);
		connect();

	}

	public void write(TlvReqSignal tlvReq) {
		try {
			WriteFuture future;
			if (ioSession != null && ioSession.isConnected()) {
				// Sends only when a connected session exists; otherwise the request is dropped
				// without any error to the caller.
				future = ioSession.write(TlvCodecUtil.encodeSignal(null,
						tlvReq, CKService.tlvStore));
				// Blocks the calling thread for up to 10 s, until the write completes or the wait
				// times out.
				future.awaitUninterruptibly(10000);
				future.isWritten();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
