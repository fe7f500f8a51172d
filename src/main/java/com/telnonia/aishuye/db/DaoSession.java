/*
 * Builds the per-session DAOs. For each entity it clones the shared config from the master's map,
 * gives the clone its own identity scope, creates the DAO on it and registers it under the entity
 * class, so generic session calls can find it. Callers reach the DAOs through the two getters.
 */
package com.telnonia.aishuye.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.telnonia.aishuye.bean.GetTabBean;
import com.telnonia.aishuye.bean.InfoBean;

/**
 * {@inheritDoc}
 *
 * In the form greenDAO 3.2.2's generator gives it (written by hand, as no generator runs in this
 * build).
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig getTabBeanDaoConfig;
    private final DaoConfig infoBeanDaoConfig;

    private final GetTabBeanDao getTabBeanDao;
    private final InfoBeanDao infoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so this session's identity scope stays separate from other sessions built from
        // the same map. If the DAO class was never registered in DaoMaster, get returns null and
        // clone throws.
        getTabBeanDaoConfig = daoConfigMap.get(GetTabBeanDao.class).clone();
        getTabBeanDaoConfig.initIdentityScope(type);

        infoBeanDaoConfig = daoConfigMap.get(InfoBeanDao.class).clone();
        infoBeanDaoConfig.initIdentityScope(type);

        getTabBeanDao = new GetTabBeanDao(getTabBeanDaoConfig, this);
        infoBeanDao = new InfoBeanDao(infoBeanDaoConfig, this);

        registerDao(GetTabBean.class, getTabBeanDao);
        registerDao(InfoBean.class, infoBeanDao);
    }

    public GetTabBeanDao getGetTabBeanDao() {
        return getTabBeanDao;
    }

    public InfoBeanDao getInfoBeanDao() {
        return infoBeanDao;
    }

}
