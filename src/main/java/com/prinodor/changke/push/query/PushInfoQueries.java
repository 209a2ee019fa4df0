package com.prinodor.changke.push.query;

import com.prinodor.changke.dao.DaoManager;
import com.prinodor.changke.dao.PushInfoDao;
import com.prinodor.changke.push.model.PushConstants.ReadState;
import com.prinodor.changke.push.model.PushInfo;

import java.util.List;

/**
 * Read-state updates on stored pushes. They touch the database, so callers run them off the main
 * thread.
 */
public final class PushInfoQueries {

    private PushInfoQueries() {
    }

    /**
     * Marks every unread push of the given message type read.
     */
    public static void markRead(Long type) {
        PushInfoDao dao = DaoManager.getInstance().getDaoSession().getPushInfoDao();
        List<PushInfo> unread = dao.queryBuilder()
                .where(PushInfoDao.Properties.Type.eq(type), PushInfoDao.Properties.ReadState.eq(ReadState.UNREAD))
                .build().list();
        if (!unread.isEmpty()) {
            for (PushInfo info : unread) {
                info.setReadState(ReadState.READ);
            }
            dao.updateInTx(unread);
        }
    }

    /**
     * Number of unread pushes of the given message type (4 new fans; 1, 2, 5 the notice tabs).
     */
    public static long countUnread(Long type) {
        PushInfoDao dao = DaoManager.getInstance().getDaoSession().getPushInfoDao();
        return dao.queryBuilder()
                .where(PushInfoDao.Properties.Type.eq(type), PushInfoDao.Properties.ReadState.eq(ReadState.UNREAD))
                .buildCount().count();
    }

    /** 系统消息 */
    public static void markReadType1() {
        markRead(1L);
    }

    /** 评论 */
    public static void markReadType2() {
        markRead(2L);
    }

    /** 动态 */
    public static void markReadType5() {
        markRead(5L);
    }
}
