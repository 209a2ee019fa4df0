// Stand-in for the app's backend (no server can be had): starts the TLV server (Apache Mina) and the HTTP side on loopback.
package com.prinodor.changke.stub;

import com.prinodor.changke.network.tlv.DefaultTlvStore;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvUtil;

import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The backend stand-in: one process, two loopback ports.
 * <ul>
 * <li>TCP (Apache Mina, the app's own TLV codec and protocol classes): every request the app's
 * logic layer sends is answered with its paired response (see StubHandler).</li>
 * <li>HTTP: file upload, stored files, the order page (see StubHttp).</li>
 * </ul>
 * Settings (Java system properties): changke.port (TCP, default 16666), changke.httpPort (HTTP,
 * default 16667), changke.seed (seed file, default stubs/server/seed.json), changke.stub.log=false
 * to silence the log. Port 0 takes a free port. The app is pointed here by changke.host,
 * changke.port, changke.uploadUrl and changke.orderUrl (config/LocalEnv); exportClientSettings()
 * sets them for an app running in the same JVM.
 */
public class StubServer {

    public static final String HOST = "127.0.0.1";
    public static final int DEFAULT_PORT = 16666;
    public static final int DEFAULT_HTTP_PORT = 16667;

    private final int wantedPort;
    private final int wantedHttpPort;
    private NioSocketAcceptor acceptor;
    private StubHttp http;
    private StubHandler handler;
    private StubState state;
    private DefaultTlvStore store;
    /** request types left unanswered (see unanswered) */
    private final Set<Class<?>> unanswered = ConcurrentHashMap.newKeySet();

    /** ports from the settings changke.port / changke.httpPort */
    public StubServer() {
        this(Integer.getInteger("changke.port", DEFAULT_PORT), Integer.getInteger("changke.httpPort", DEFAULT_HTTP_PORT));
    }

    public StubServer(int port, int httpPort) {
        this.wantedPort = port;
        this.wantedHttpPort = httpPort;
    }

    public synchronized StubServer start() throws Exception {
        if (acceptor != null) {
            return this;
        }
        store = tlvStore();
        http = new StubHttp(this);
        http.start(HOST, wantedHttpPort);
        state = StubState.load(filesBase());
        handler = new StubHandler(state, store, filesBase());
        acceptor = new NioSocketAcceptor();
        acceptor.setReuseAddress(true);
        acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new StubCodecFactory(store, state.roomInstances)));
        acceptor.getFilterChain().addLast("unanswered", new IoFilterAdapter() {
            @Override
            public void messageReceived(NextFilter next, IoSession session, Object message) throws Exception {
                if (unanswered.contains(message.getClass())) {
                    log("<- " + message.getClass().getSimpleName() + " left unanswered");
                } else {
                    next.messageReceived(session, message);
                }
            }
        });
        acceptor.setHandler(handler);
        try {
            acceptor.bind(new InetSocketAddress(HOST, wantedPort));
        } catch (IOException e) {
            stop();
            throw e;
        }
        log("stand-in backend up: tcp " + HOST + ":" + getPort() + ", http " + HOST + ":" + getHttpPort());
        return this;
    }

    public synchronized void stop() {
        if (acceptor != null) {
            acceptor.unbind();
            acceptor.dispose(true);
            acceptor = null;
        }
        if (http != null) {
            http.stop();
            http = null;
        }
    }

    public int getPort() {
        return ((InetSocketAddress) acceptor.getLocalAddress()).getPort();
    }

    public int getHttpPort() {
        return http.port();
    }

    public String filesBase() {
        return "http://" + HOST + ":" + http.port() + "/files";
    }

    public String getUploadUrl() {
        return "http://" + HOST + ":" + getHttpPort() + "/small/file/upload";
    }

    public String getOrderUrl() {
        return "http://" + HOST + ":" + getHttpPort() + "/order/request.do";
    }

    /** sets changke.host/port/uploadUrl/orderUrl so the app (EnvManager, LocalEnv) talks to this server */
    public void exportClientSettings() {
        System.setProperty("changke.host", HOST);
        System.setProperty("changke.port", String.valueOf(getPort()));
        System.setProperty("changke.uploadUrl", getUploadUrl());
        System.setProperty("changke.orderUrl", getOrderUrl());
    }

    /** the server's state; lock it (synchronized (state)) while changing it */
    public StubState getState() {
        return state;
    }

    public DefaultTlvStore getTlvStore() {
        return store;
    }

    /** stored upload by file name, or null */
    public byte[] getUploadedFile(String name) {
        return http.file(name);
    }

    /**
     * Sends a server push (UserPushInfoToUserResp with a new pushId) to every connection logged in
     * as userId. type 1-6 select the messageInfo JSON form the app parses (1 system, 2 comment, 3
     * like, 4 follow, 5 feed, 6 customer service). Returns the number of connections reached.
     */
    public int push(long userId, int type, String messageInfo) throws Exception {
        return handler.push(userId, type, messageInfo);
    }

    public int connectionCount() {
        return handler.connectionCount();
    }

    /** while on, requests of type req get no answer, as from a server that never replies */
    public void unanswered(Class<?> req, boolean on) {
        if (on) {
            unanswered.add(req);
        } else {
            unanswered.remove(req);
        }
    }

    /** closes every connection from the server's side, as a server going away does; the port stays open */
    public void dropConnections() {
        for (IoSession s : acceptor.getManagedSessions().values()) {
            s.closeNow();
        }
    }

    /** a room message from fromUserId to everyone in the room (see StubHandler.roomText) */
    public int roomText(long roomId, long fromUserId, int msgType, String text) throws Exception {
        return handler.roomText(roomId, fromUserId, msgType, text);
    }

    /** userId comes into the room (see StubHandler.roomJoin) */
    public int roomJoin(long roomId, long userId) throws Exception {
        return handler.roomJoin(roomId, userId);
    }

    /** giverId gives a gift in the room (see StubHandler.roomGift); returns the reply's result */
    public long roomGift(long roomId, long giverId, long receiverId, long giftId, int goodsItems) throws Exception {
        return handler.roomGift(roomId, giverId, receiverId, giftId, goodsItems).getResult();
    }

    // ------------------------------------------------------------------ TLV registry

    /**
     * The app's registry (TlvUtil.initialTlvStore). Should it fail, every @TlvMsg class of
     * network/protocol found on the class path is registered one by one.
     */
    static DefaultTlvStore tlvStore() throws Exception {
        DefaultTlvStore store = new DefaultTlvStore();
        try {
            TlvUtil.initialTlvStore(store);
        } catch (Throwable e) {
            log("TlvUtil.initialTlvStore failed (" + e + "), registering @TlvMsg classes found on the class path");
            for (Class<?> cls : protocolClasses()) {
                if (cls.getAnnotation(TlvMsg.class) != null) {
                    try {
                        store.addTypeMetaCache(cls);
                    } catch (Exception ex) {
                        log("skip " + cls.getName() + ": " + ex.getMessage());
                    }
                }
            }
        }
        return store;
    }

    static List<Class<?>> protocolClasses() throws Exception {
        String pkg = "com/prinodor/changke/network/protocol";
        List<String> names = new ArrayList<String>();
        Enumeration<URL> roots = StubServer.class.getClassLoader().getResources(pkg);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("file".equals(url.getProtocol())) {
                collect(new File(URLDecoder.decode(url.getPath(), "UTF-8")), pkg, names);
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String n = e.nextElement().getName();
                    if (n.startsWith(pkg + "/") && n.endsWith(".class")) {
                        names.add(n);
                    }
                }
            }
        }
        List<Class<?>> out = new ArrayList<Class<?>>();
        for (String n : names) {
            if (!n.contains("$")) {
                try {
                    out.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.')));
                } catch (Throwable e) {
                    log("skip " + n + ": " + e);
                }
            }
        }
        return out;
    }

    private static void collect(File dir, String path, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, path + "/" + f.getName(), names);
            } else if (f.getName().endsWith(".class")) {
                names.add(path + "/" + f.getName());
            }
        }
    }

    static void log(String line) {
        if (!"false".equals(System.getProperty("changke.stub.log"))) {
            System.out.println("[stub] " + line);
        }
    }

    /**
     * Starts the stand-in alone: java ... com.prinodor.changke.stub.StubServer [tcpPort [httpPort]]
     * and runs until killed.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("changke.port", DEFAULT_PORT);
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("changke.httpPort", DEFAULT_HTTP_PORT);
        final StubServer server = new StubServer(port, httpPort).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("StubServer (stand-in backend) tcp " + HOST + ":" + server.getPort()
                + " http " + HOST + ":" + server.getHttpPort());
        System.out.println("app settings: -Dchangke.host=" + HOST + " -Dchangke.port=" + server.getPort()
                + " -Dchangke.uploadUrl=" + server.getUploadUrl() + " -Dchangke.orderUrl=" + server.getOrderUrl());
        Thread.currentThread().join();
    }
}
