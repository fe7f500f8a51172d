/*
 * Static helpers over the DbCore session that keep one local row per user profile and a single tab
 * entry. Rows are matched by the server Id, not by the local _id key. Saving copies the local key
 * of a row already cached under that Id, so the save aims at the existing row.
 */
package com.telnonia.aishuye.util;

import com.telnonia.aishuye.bean.GetTabBean;
import com.telnonia.aishuye.bean.InfoBean;
import com.telnonia.aishuye.db.DbCore;
import com.telnonia.aishuye.db.InfoBeanDao;
import com.telnonia.aishuye.db.helper.GetTabHelper;
import com.telnonia.aishuye.db.helper.UserInfoHelper;

/**
 * The local cache of the user profile and of the extra main tab, over the DbCore session. A user
 * profile is found by its server Id, and saving it again replaces the cached row.
 */
public class DBUtils {

    private DBUtils() {
        throw new AssertionError();
    }

    private static UserInfoHelper userInfoHelper() {
        // A new helper is made on every call, over the session's InfoBean DAO.
        return new UserInfoHelper(DbCore.getDaoSession().getInfoBeanDao());
    }

    /** Returns the cached profile of that user, or null when there is none. */
    public static InfoBean queryInfoBean(String userId) {
        if (userId == null) {
            return null;
        }
        // limit(1) keeps the query to at most one row, so unique returns that row, or null when
        // nothing matches.
        return userInfoHelper().queryBuilder().where(InfoBeanDao.Properties.Id.eq(userId)).limit(1).unique();
    }

    public static void saveInfoBean(InfoBean infoBean) {
        // A bean with a null Id finds no cached row, because queryInfoBean returns null for it.
        InfoBean cached = queryInfoBean(infoBean.getId());
        if (cached != null) {
            // Copying the local key makes the save target the cached row rather than a fresh one.
            infoBean.set_id(cached.get_id());
        }
        userInfoHelper().save(infoBean);
    }

    public static void deleteInfoBean(InfoBean infoBean) {
        InfoBean cached = queryInfoBean(infoBean.getId());
        if (cached != null) {
            // The cached instance is the one deleted, since it carries the local key; when nothing
            // is cached, nothing happens.
            userInfoHelper().delete(cached);
        }
    }

    /** Keeps only the latest tab. */
    public static void saveGetTabBean(GetTabBean getTabBean) {
        GetTabHelper helper = new GetTabHelper(DbCore.getDaoSession().getGetTabBeanDao());
        // Every stored tab is removed first, so at most one remains after the save.
        helper.deleteAll();
        helper.save(getTabBean);
    }
}
