/*
 * Gives one session its own DAO for each of seven entity types, built on copies of the master's
 * configs. The constructor first clones every config from the master's map and gives each copy an
 * identity cache of the requested type. It then builds each DAO on its copy, and last registers
 * each DAO under its entity class so the base session's generic calls can find it. The getters
 * return those same instances for the session's lifetime.
 */
package com.pelrorex.tryfits.common.db.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.pelrorex.tryfits.common.db.entity.ActionData;
import com.pelrorex.tryfits.common.db.entity.CourseInfoData;
import com.pelrorex.tryfits.common.db.entity.LessonSourceData;
import com.pelrorex.tryfits.common.db.entity.MusicSource;
import com.pelrorex.tryfits.common.db.entity.PlanSourceData;
import com.pelrorex.tryfits.common.db.entity.PlanTrains;
import com.pelrorex.tryfits.common.db.entity.SourceData;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class TryfitsDaoSession extends AbstractDaoSession {

    /**
     * Per-session copies, each with its own identity scope, so separate sessions don't share
     * cached entities.
     */
    private final DaoConfig sourceDataDaoConfig;
    private final DaoConfig planSourceDataDaoConfig;
    private final DaoConfig musicSourceDaoConfig;
    private final DaoConfig lessonSourceDataDaoConfig;
    private final DaoConfig actionDataDaoConfig;
    private final DaoConfig planTrainsDaoConfig;
    private final DaoConfig courseInfoDataDaoConfig;

    private final SourceDataDao sourceDataDao;
    private final PlanSourceDataDao planSourceDataDao;
    private final MusicSourceDao musicSourceDao;
    private final LessonSourceDataDao lessonSourceDataDao;
    private final ActionDataDao actionDataDao;
    private final PlanTrainsDao planTrainsDao;
    private final CourseInfoDataDao courseInfoDataDao;

    public TryfitsDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get must find this key, which TryfitsDaoMaster's constructor registers. Cloning leaves
        // the master's entry untouched when the scope is set next.
        sourceDataDaoConfig = daoConfigMap.get(SourceDataDao.class).clone();
        // For Session this creates a key-to-object cache; for None the config is left without one.
        sourceDataDaoConfig.initIdentityScope(type);

        planSourceDataDaoConfig = daoConfigMap.get(PlanSourceDataDao.class).clone();
        planSourceDataDaoConfig.initIdentityScope(type);

        musicSourceDaoConfig = daoConfigMap.get(MusicSourceDao.class).clone();
        musicSourceDaoConfig.initIdentityScope(type);

        lessonSourceDataDaoConfig = daoConfigMap.get(LessonSourceDataDao.class).clone();
        lessonSourceDataDaoConfig.initIdentityScope(type);

        actionDataDaoConfig = daoConfigMap.get(ActionDataDao.class).clone();
        actionDataDaoConfig.initIdentityScope(type);

        planTrainsDaoConfig = daoConfigMap.get(PlanTrainsDao.class).clone();
        planTrainsDaoConfig.initIdentityScope(type);

        courseInfoDataDaoConfig = daoConfigMap.get(CourseInfoDataDao.class).clone();
        courseInfoDataDaoConfig.initIdentityScope(type);

        // The configs are ready before any DAO is built, because each DAO takes its identity scope
        // from its config at construction.
        sourceDataDao = new SourceDataDao(sourceDataDaoConfig, this);
        planSourceDataDao = new PlanSourceDataDao(planSourceDataDaoConfig, this);
        musicSourceDao = new MusicSourceDao(musicSourceDaoConfig, this);
        lessonSourceDataDao = new LessonSourceDataDao(lessonSourceDataDaoConfig, this);
        actionDataDao = new ActionDataDao(actionDataDaoConfig, this);
        planTrainsDao = new PlanTrainsDao(planTrainsDaoConfig, this);
        courseInfoDataDao = new CourseInfoDataDao(courseInfoDataDaoConfig, this);

        // Maps the entity class to its DAO, so generic session calls such as insert(entity) or
        // load(SourceData.class, key) reach the right one. An entity class not registered here has
        // no DAO for those calls to use.
        registerDao(SourceData.class, sourceDataDao);
        registerDao(PlanSourceData.class, planSourceDataDao);
        registerDao(MusicSource.class, musicSourceDao);
        registerDao(LessonSourceData.class, lessonSourceDataDao);
        registerDao(ActionData.class, actionDataDao);
        registerDao(PlanTrains.class, planTrainsDao);
        registerDao(CourseInfoData.class, courseInfoDataDao);
    }

    /**
     * Each getter returns the instance built in the constructor, which shares this session's
     * identity scope.
     */
    public SourceDataDao getSourceDataDao() {
        return sourceDataDao;
    }

    public PlanSourceDataDao getPlanSourceDataDao() {
        return planSourceDataDao;
    }

    public MusicSourceDao getMusicSourceDao() {
        return musicSourceDao;
    }

    public LessonSourceDataDao getLessonSourceDataDao() {
        return lessonSourceDataDao;
    }

    public ActionDataDao getActionDataDao() {
        return actionDataDao;
    }

    public PlanTrainsDao getPlanTrainsDao() {
        return planTrainsDao;
    }

    public CourseInfoDataDao getCourseInfoDataDao() {
        return courseInfoDataDao;
    }

}
