// Stand-in for the app's backend (no server can be had): in-memory state of the stand-in, seeded from stubs/server/seed.json.
package com.prinodor.changke.stub;

import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Everything the stand-in knows. Seed records are plain Gson objects; the protocol objects sent to
 * the app are built from them by StubHandler. All access goes through the StubHandler, which
 * synchronizes on this object.
 */
public class StubState {

    // ------------------------------------------------------------------ seed / record types

    public static class User {
        public long userId;
        public String phone;
        public String password;
        public String nickname;
        public byte sex;
        public int age;
        public String iconUrl;
        public String birthday;
        public String city;
        public String signature;
        public String constell;
        public byte type;
        public String authenticRole;
        /** the author category (classify id of type 1) the user's songs are listed under, 0 for none */
        public int authorType;
        public String selfRole;
        public String backgroundUrl;
        public long gold;
        /** third-party account ("pipe:account") or null */
        public String thirdAccount;
        public boolean visitor;
    }

    public static class Relation {
        public long from;
        public long to;
        /** 1 follows, 2 blacklisted */
        public int state = 1;
    }

    public static class Mv {
        public long mvId;
        public String mvName;
        public String mvStyle;
        /** 1 MV (video), 2 song (audio) */
        public byte fileType = 1;
        public long userId;
        public int playCount;
        public String mvUrl;
        public String mvPicUrl;
        public String description;
        public long createTime;
        public int relayCount;
    }

    public static class SongList {
        public long id;
        public String listName;
        public String url;
        public String description;
        public int playNum;
        public long createTime;
        public List<Long> songs = new ArrayList<Long>();
    }

    public static class Classify {
        public int id;
        /** 1 author type, 2 style */
        public byte type;
        public String typeName;
    }

    public static class Room {
        public long roomId;
        public long userId;
        public byte type;
        public String liveName;
        public String liveIntro;
        public String liveTag;
        public String cdnLurl;
        public List<String> livePic = new ArrayList<String>();
        public byte playNow;
        public byte channel = 1;
        public long liveTime;
        public boolean hidden;
        public String mvName;
        /** ticket price in gold of a paid (type 2) room; 0 for free rooms */
        public long price;
    }

    public static class Gift {
        public long giftId;
        public String itemName;
        public String currencyType;
        public int price;
        public String image_url;
        public String big_image_url;
        public String describe;
        /** "1" shows image_url, anything else big_image_url (the app's GiftInfo.specialType) */
        public String specialType = "1";
    }

    public static class Topic {
        public int topicId;
        public String topicImg;
        public String topicContent;
        public int topicType;
        public int resouceId;
        public int resouceUserId;
        public String resouceTile;
        public String payRsouceUrl;
    }

    public static class Feed {
        public long resouceId;
        public long userId;
        public String describe;
        public String resouceUrl;
        public String viewUrl;
        public int resouceType;
        public int uploadType;
        public long createTime;
        public Long transpondId;
        public Long attentionUser;
        public Long mvId;
        public int mvType;
        public int checkNumber;
    }

    public static class Banner {
        public int type;
        public int adGenre;
        public String imageUrl;
        public int goToType;
        public String goToLink;
        public long startTime;
        public long endTime;
    }

    public static class SysMsg {
        public int msgId;
        public String headline;
        public String content;
        public String url;
        public int advicesType;
        public String createTime;
    }

    public static class Recharge {
        public long userId;
        public int type;
        public String typeName;
        public int amount;
        public String transactionId;
        public String payStatus;
        public long createTime;
    }

    public static class Version {
        public String versionName;
        public int versionNo;
        public String content;
        public String url;
        public String size;
        public int is_use;
        public long createTime;
    }

    /** Comment on an MV/song, a feed or a topic; also a leave-message. */
    public static class Comment {
        public long id;
        /** mvId, feed resouceId, topicId or musician userId */
        public long targetId;
        public long userId;
        public long toUserId;
        public String content;
        public long createTime;
        public Long playSec;
        public Set<Long> likes = new LinkedHashSet<Long>();
    }

    public static class Seed {
        public List<User> users = new ArrayList<User>();
        public List<Relation> relations = new ArrayList<Relation>();
        public List<Mv> mvs = new ArrayList<Mv>();
        public List<SongList> songLists = new ArrayList<SongList>();
        public List<Classify> classify = new ArrayList<Classify>();
        public List<Room> rooms = new ArrayList<Room>();
        public List<Gift> gifts = new ArrayList<Gift>();
        public List<Topic> topics = new ArrayList<Topic>();
        public List<Feed> feeds = new ArrayList<Feed>();
        public List<Banner> banners = new ArrayList<Banner>();
        public List<SysMsg> sysMsgs = new ArrayList<SysMsg>();
        public List<Recharge> recharges = new ArrayList<Recharge>();
        public Version version;
    }

    /** A like/praise event, newest last: who liked what of whose. */
    public static class Like {
        public long userId;
        public long ownerId;
        public long resourceId;
        /** 0 MV, 1 song, 3 song list, 5 feed */
        public int contentType;
        public String title;
        public long time;
    }

    /** A report the app sent: of a feed, an MV/song or a user (in a room when roomId is set). */
    public static class Report {
        /** "feed", "mv" or "user" */
        public String what;
        public long userId;
        public long targetId;
        public int reportType;
        public long roomId;
    }

    public static class Opinion {
        public long userId;
        public String nickname;
        public String content;
        public long time;
        /** customer service's answer, or null */
        public String reply;
    }

    // ------------------------------------------------------------------ state

    public final Map<Long, User> users = new LinkedHashMap<Long, User>();
    /** from -> (to -> 1 follows / 2 blacklisted) */
    public final Map<Long, Map<Long, Integer>> relations = new HashMap<Long, Map<Long, Integer>>();
    public final Map<Long, Mv> mvs = new LinkedHashMap<Long, Mv>();
    public final Map<Long, SongList> songLists = new LinkedHashMap<Long, SongList>();
    public final List<Classify> classify = new ArrayList<Classify>();
    public final Map<Long, Room> rooms = new LinkedHashMap<Long, Room>();
    public final List<Gift> gifts = new ArrayList<Gift>();
    public final Map<Integer, Topic> topics = new LinkedHashMap<Integer, Topic>();
    /** newest first */
    public final List<Feed> feeds = new ArrayList<Feed>();
    public final List<Banner> banners = new ArrayList<Banner>();
    public final List<SysMsg> sysMsgs = new ArrayList<SysMsg>();
    public final List<Recharge> recharges = new ArrayList<Recharge>();
    public Version version;
    /** phone -> SMS code handed out by UserValidateReq, checked by VerificaReq */
    public final Map<String, Integer> smsCodes = new java.util.concurrent.ConcurrentHashMap<String, Integer>();
    /** phones that passed VerificaReq with their code, until UserRgisterReq registers them or sets their password */
    public final Set<String> verifiedPhones = new LinkedHashSet<String>();

    /** mvId -> users who like it (in order) */
    public final Map<Long, Set<Long>> mvLikes = new HashMap<Long, Set<Long>>();
    /** song list id -> users who like it */
    public final Map<Long, Set<Long>> songListLikes = new HashMap<Long, Set<Long>>();
    /** feed id -> users who like it */
    public final Map<Long, Set<Long>> feedLikes = new HashMap<Long, Set<Long>>();
    /** topic id -> users who praise it */
    public final Map<Integer, Set<Long>> topicPraises = new HashMap<Integer, Set<Long>>();
    /** user -> mvIds played, most recent first */
    public final Map<Long, List<Long>> playHistory = new HashMap<Long, List<Long>>();

    /** newest last in each list */
    public final List<Comment> mvComments = new ArrayList<Comment>();
    public final List<Comment> feedComments = new ArrayList<Comment>();
    public final List<Comment> topicComments = new ArrayList<Comment>();
    public final List<Comment> leaveWords = new ArrayList<Comment>();
    public final List<Like> likes = new ArrayList<Like>();
    public final List<Opinion> opinions = new ArrayList<Opinion>();
    /** newest last */
    public final List<Report> reports = new ArrayList<Report>();
    /** userId -> confItem -> status */
    public final Map<Long, Map<Integer, Byte>> noticeConf = new HashMap<Long, Map<Integer, Byte>>();
    /** roomId -> users in the room */
    public final Map<Long, Set<Long>> roomMembers = new HashMap<Long, Set<Long>>();
    /** roomId -> user -> gold given */
    public final Map<Long, Map<Long, Integer>> roomGivers = new HashMap<Long, Map<Long, Integer>>();
    /** roomId -> chat lines (targetId = roomId), newest last */
    public final Map<Long, List<Comment>> roomChat = new HashMap<Long, List<Comment>>();
    /** roomId -> users (other than the anchor) who came in since the live started */
    public final Map<Long, Set<Long>> roomVisitors = new HashMap<Long, Set<Long>>();
    /** roomId -> users holding a ticket or a booking of the (type 2) room */
    public final Map<Long, Set<Long>> roomTickets = new HashMap<Long, Set<Long>>();
    /** room instance id handed out on room login -> roomId; room heartbeats and chat come with it as header moduleId */
    public final Map<Integer, Long> roomInstances = new java.util.concurrent.ConcurrentHashMap<Integer, Long>();
    /** roomId -> room heartbeats received */
    public final Map<Long, Integer> roomHeartbeats = new HashMap<Long, Integer>();

    private final AtomicLong ids = new AtomicLong(900000);
    private final AtomicLong userIds = new AtomicLong(100100);

    public long nextId() {
        return ids.incrementAndGet();
    }

    public long nextUserId() {
        return userIds.incrementAndGet();
    }

    // ------------------------------------------------------------------ loading

    /**
     * Reads the seed: the file named by system property changke.seed, else stubs/server/seed.json
     * under the working directory, else the classpath resource /seed.json. {files} in any string
     * becomes filesBase (e.g. http://127.0.0.1:16667/files).
     */
    public static StubState load(String filesBase) throws Exception {
        String json = null;
        String path = System.getProperty("changke.seed");
        File file = new File(path != null ? path : "stubs/server/seed.json");
        if (file.isFile()) {
            json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } else {
            InputStream in = StubState.class.getResourceAsStream("/seed.json");
            if (in == null) {
                throw new IllegalStateException("seed not found: " + file.getAbsolutePath());
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[4096];
            int n;
            while ((n = reader.read(buf)) > 0) {
                sb.append(buf, 0, n);
            }
            reader.close();
            json = sb.toString();
        }
        json = json.replace("{files}", filesBase);
        return fromSeed(new Gson().fromJson(json, Seed.class));
    }

    public static StubState fromSeed(Seed seed) {
        StubState s = new StubState();
        long maxUser = 100100;
        for (User u : seed.users) {
            s.users.put(u.userId, u);
            maxUser = Math.max(maxUser, u.userId);
        }
        s.userIds.set(maxUser);
        for (Relation r : seed.relations) {
            s.setRelation(r.from, r.to, r.state);
        }
        for (Mv m : seed.mvs) {
            s.mvs.put(m.mvId, m);
        }
        for (SongList l : seed.songLists) {
            s.songLists.put(l.id, l);
        }
        s.classify.addAll(seed.classify);
        for (Room r : seed.rooms) {
            s.rooms.put(r.roomId, r);
        }
        s.gifts.addAll(seed.gifts);
        for (Topic t : seed.topics) {
            s.topics.put(t.topicId, t);
        }
        s.feeds.addAll(seed.feeds);
        Collections.sort(s.feeds, (a, b) -> Long.compare(b.createTime, a.createTime));
        s.banners.addAll(seed.banners);
        s.sysMsgs.addAll(seed.sysMsgs);
        s.recharges.addAll(seed.recharges);
        s.version = seed.version;
        return s;
    }

    // ------------------------------------------------------------------ helpers

    public int relation(long from, long to) {
        Map<Long, Integer> m = relations.get(from);
        Integer v = m == null ? null : m.get(to);
        return v == null ? 0 : v;
    }

    public void setRelation(long from, long to, int state) {
        Map<Long, Integer> m = relations.get(from);
        if (m == null) {
            m = new LinkedHashMap<Long, Integer>();
            relations.put(from, m);
        }
        m.remove(to);
        if (state != 0) {
            m.put(to, state);
        }
    }

    /** users that userId follows (state 1) or has blacklisted (state 2), oldest first */
    public List<Long> related(long userId, int state) {
        List<Long> out = new ArrayList<Long>();
        Map<Long, Integer> m = relations.get(userId);
        if (m != null) {
            for (Map.Entry<Long, Integer> e : m.entrySet()) {
                if (e.getValue() == state) {
                    out.add(e.getKey());
                }
            }
        }
        return out;
    }

    public List<Long> fans(long userId) {
        List<Long> out = new ArrayList<Long>();
        for (Map.Entry<Long, Map<Long, Integer>> e : relations.entrySet()) {
            Integer v = e.getValue().get(userId);
            if (v != null && v == 1) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    public static <T> Set<T> set(Map<?, Set<T>> map, Object key) {
        @SuppressWarnings("unchecked")
        Map<Object, Set<T>> m = (Map<Object, Set<T>>) map;
        Set<T> s = m.get(key);
        if (s == null) {
            s = new LinkedHashSet<T>();
            m.put(key, s);
        }
        return s;
    }

    public List<Mv> mvsOf(long userId, int fileType) {
        List<Mv> out = new ArrayList<Mv>();
        for (Mv m : mvs.values()) {
            if (m.userId == userId && (fileType == 0 || m.fileType == fileType)) {
                out.add(m);
            }
        }
        return out;
    }

    public List<Feed> feedsOf(long userId) {
        List<Feed> out = new ArrayList<Feed>();
        for (Feed f : feeds) {
            if (f.userId == userId) {
                out.add(f);
            }
        }
        return out;
    }

    public Feed feed(long id) {
        for (Feed f : feeds) {
            if (f.resouceId == id) {
                return f;
            }
        }
        return null;
    }

    public List<Comment> commentsOn(List<Comment> all, long targetId) {
        List<Comment> out = new ArrayList<Comment>();
        for (Comment c : all) {
            if (c.targetId == targetId) {
                out.add(c);
            }
        }
        return out;
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** the page-th page (0-based) of size pageSize; pageSize <= 0 means 20 */
    public static <T> List<T> page(List<T> list, int page, int pageSize) {
        int size = pageSize <= 0 ? 20 : pageSize;
        int from = Math.max(page, 0) * size;
        if (from >= list.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** reverse copy (newest first for lists kept newest last) */
    public static <T> List<T> reversed(List<T> list) {
        List<T> out = new ArrayList<T>(list);
        Collections.reverse(out);
        return out;
    }
}
