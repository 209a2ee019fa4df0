package com.prinodor.changke.push.query;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import com.prinodor.changke.dao.DaoManager;
import com.prinodor.changke.dao.PushInfoDao;

/**
 * Loads the stored pushes of one message type, newest first, as a cursor over the PUSH_INFO table.
 */
public class PushInfoCursorLoader extends CursorLoader {

    private final long type;

    public PushInfoCursorLoader(Context context, long type) {
        super(context);
        this.type = type;
    }

    @Override
    public Cursor loadInBackground() {
        PushInfoDao dao = DaoManager.getInstance().getDaoSession().getPushInfoDao();
        Cursor cursor = dao.queryBuilder()
                .where(PushInfoDao.Properties.Type.eq(type))
                .orderDesc(PushInfoDao.Properties.Id)
                .buildCursor().query();
        if (cursor != null) {
            // Fills the cursor window here, on the loader's thread.
            cursor.getCount();
        }
        return cursor;
    }
}
