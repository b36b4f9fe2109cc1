/*
 * Gives one unit of work its own set of the seven DAOs. The constructor copies each DaoConfig from
 * the map that DaoMaster built, attaches an identity scope of the requested type, and builds the
 * DAO on that copy. registerDao then links each entity class to its DAO, so the generic insert,
 * load and delete methods inherited from AbstractDaoSession find the right DAO from the entity's
 * class. Sessions share the database handle but not their caches.
 */
package com.nortavo.eva.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig electricBeanDaoConfig;
    public final DaoConfig moduleTeleControlBeanDaoConfig;
    public final DaoConfig projectBeanDaoConfig;
    public final DaoConfig pushMessageBeanDaoConfig;
    public final DaoConfig stationBeanDaoConfig;
    public final DaoConfig subentryNameBeanDaoConfig;
    public final DaoConfig userBeanDaoConfig;

    public final ElectricBeanDao electricBeanDao;
    public final ModuleTeleControlBeanDao moduleTeleControlBeanDao;
    public final ProjectBeanDao projectBeanDao;
    public final PushMessageBeanDao pushMessageBeanDao;
    public final StationBeanDao stationBeanDao;
    public final SubentryNameBeanDao subentryNameBeanDao;
    public final UserBeanDao userBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that the identity scope set up next belongs to this session
        // alone, and sessions do not share cached entities. A DAO class missing from the map makes
        // get return null, and this line then throws NullPointerException.
        electricBeanDaoConfig = daoConfigMap.get(ElectricBeanDao.class).clone();
        // With IdentityScopeType.Session, loading the same row twice in this session returns the
        // same object, and with None nothing is cached.
        electricBeanDaoConfig.initIdentityScope(type);

        moduleTeleControlBeanDaoConfig = daoConfigMap.get(ModuleTeleControlBeanDao.class).clone();
        moduleTeleControlBeanDaoConfig.initIdentityScope(type);

        projectBeanDaoConfig = daoConfigMap.get(ProjectBeanDao.class).clone();
        projectBeanDaoConfig.initIdentityScope(type);

        pushMessageBeanDaoConfig = daoConfigMap.get(PushMessageBeanDao.class).clone();
        pushMessageBeanDaoConfig.initIdentityScope(type);

        stationBeanDaoConfig = daoConfigMap.get(StationBeanDao.class).clone();
        stationBeanDaoConfig.initIdentityScope(type);

        subentryNameBeanDaoConfig = daoConfigMap.get(SubentryNameBeanDao.class).clone();
        subentryNameBeanDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config exists, because each DAO takes its finished
        // config together with this session.
        electricBeanDao = new ElectricBeanDao(electricBeanDaoConfig, this);
        moduleTeleControlBeanDao = new ModuleTeleControlBeanDao(moduleTeleControlBeanDaoConfig, this);
        projectBeanDao = new ProjectBeanDao(projectBeanDaoConfig, this);
        pushMessageBeanDao = new PushMessageBeanDao(pushMessageBeanDaoConfig, this);
        stationBeanDao = new StationBeanDao(stationBeanDaoConfig, this);
        subentryNameBeanDao = new SubentryNameBeanDao(subentryNameBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);

        // Without this mapping, session-level calls that pass an entity of that class cannot find
        // a DAO.
        registerDao(ElectricBean.class, electricBeanDao);
        registerDao(ModuleTeleControlBean.class, moduleTeleControlBeanDao);
        registerDao(ProjectBean.class, projectBeanDao);
        registerDao(PushMessageBean.class, pushMessageBeanDao);
        registerDao(StationBean.class, stationBeanDao);
        registerDao(SubentryNameBean.class, subentryNameBeanDao);
        registerDao(UserBean.class, userBeanDao);
    }

    /**
     * This empties the entity caches of all seven DAOs. Entities loaded earlier stay usable, but
     * later loads build new objects from the database.
     */
    public void clear() {
        electricBeanDaoConfig.clearIdentityScope();
        moduleTeleControlBeanDaoConfig.clearIdentityScope();
        projectBeanDaoConfig.clearIdentityScope();
        pushMessageBeanDaoConfig.clearIdentityScope();
        stationBeanDaoConfig.clearIdentityScope();
        subentryNameBeanDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
    }

    public ElectricBeanDao getElectricBeanDao() {
        return electricBeanDao;
    }

    public ModuleTeleControlBeanDao getModuleTeleControlBeanDao() {
        return moduleTeleControlBeanDao;
    }

    public ProjectBeanDao getProjectBeanDao() {
        return projectBeanDao;
    }

    public PushMessageBeanDao getPushMessageBeanDao() {
        return pushMessageBeanDao;
    }

    public StationBeanDao getStationBeanDao() {
        return stationBeanDao;
    }

    public SubentryNameBeanDao getSubentryNameBeanDao() {
        return subentryNameBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
