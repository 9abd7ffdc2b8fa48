/*
 * Single app-wide access point to the fitness database. getInstance creates one instance under
 * double-checked locking; the constructor opens the database through FitnessDbHelper and keeps two
 * greenDAO sessions, one on the readable handle and one on the writable one. Writes always go
 * through writeSession, while queries use either session. The methods cache downloaded source
 * files, plan hashes, music and lesson records, training progress and course info, and clearCache
 * wipes the cache tables along with the files on disk. Only some methods are synchronized on the
 * instance.
 */
package com.pelrorex.tryfits.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.pelrorex.tryfits.common.db.entity.CourseInfoData;
import com.pelrorex.tryfits.common.db.entity.LessonSourceData;
import com.pelrorex.tryfits.common.db.entity.MusicSource;
import com.pelrorex.tryfits.common.db.entity.PlanSourceData;
import com.pelrorex.tryfits.common.db.entity.PlanTrains;
import com.pelrorex.tryfits.common.db.entity.SourceData;
import com.pelrorex.tryfits.common.db.gen.CourseInfoDataDao;
import com.pelrorex.tryfits.common.db.gen.MusicSourceDao;
import com.pelrorex.tryfits.common.db.gen.PlanSourceDataDao;
import com.pelrorex.tryfits.common.db.gen.SourceDataDao;
import com.pelrorex.tryfits.common.db.gen.TryfitsDaoMaster;
import com.pelrorex.tryfits.common.db.gen.TryfitsDaoSession;
import com.pelrorex.tryfits.common.utils.FileUtils;
import com.pelrorex.tryfits.common.utils.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * 数据库操作类
 **/
public class FitnessDbManager {
    /**
     * volatile makes a fully constructed instance visible to other threads before they skip the
     * lock in getInstance.
     */
    private static volatile FitnessDbManager instance;
    private TryfitsDaoSession readSession, writeSession;
    private FitnessDbHelper dbHelper;
    private Context context;

    private static final String DB_NAME = "fitness.db";

    /**
     * Opening the readable handle first lets FitnessDbHelper run onCreate or onUpgrade if needed,
     * before either session exists. Both sessions are created once here and never replaced.
     */
    private FitnessDbManager(Context context) {
        this.context = context;
        dbHelper = new FitnessDbHelper(context, DB_NAME, null);
        TryfitsDaoMaster readDaoMaster = new TryfitsDaoMaster(openReadableDb());

        readSession = readDaoMaster.newSession();
        TryfitsDaoMaster writeDaoMaster = new TryfitsDaoMaster(openWritableDb());
        writeSession = writeDaoMaster.newSession();
    }

    public static FitnessDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FitnessDbManager.class) {
                if (instance == null) {
                    // The application context is kept so that the singleton does not hold an
                    // Activity alive.
                    instance = new FitnessDbManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    private SQLiteDatabase openReadableDb() {
        // Rebuilds the helper only if it is missing; the constructor sets it before either open
        // method runs.
        if (dbHelper == null)
            dbHelper = new FitnessDbHelper(context, DB_NAME, null);
        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase openWritableDb() {
        if (dbHelper == null)
            dbHelper = new FitnessDbHelper(context, DB_NAME, null);
        return dbHelper.getWritableDatabase();
    }

    /**
     * @param data 资源信息
     * @Description 保存资源与地址
     */
    public synchronized void saveSource(SourceData data) {
        // Null data is ignored. insertOrReplace overwrites any existing row with the same key.
        if (data == null) {
            return;
        }
        if(null != writeSession) {
            writeSession.getSourceDataDao().insertOrReplace(data);
        }
    }

    /**
     * 获取所有的资源
     */
    public synchronized List<SourceData> getAllSources() {
        return readSession.getSourceDataDao().queryBuilder().list();
    }


    /**
     * 根据地址来查找本地缓存资源
     *
     * @param fileName 资源文件名（地址的最后一段）
     * @return 本地地址，没有则返回 null
     */
    public String getLocalUrl(String fileName) {

        // Only the first row with this file name is checked. An empty localurl counts as not
        // cached, the same as no row.
        List<SourceData> lists = readSession.getSourceDataDao().queryBuilder()
                .where(SourceDataDao.Properties.Filename.eq(fileName)).list();
        if (lists != null && lists.size() > 0) {
            String localurl = lists.get(0).getLocalurl();
            if(!TextUtils.isEmpty(localurl)) {
                return localurl;
            }
        }
        return null;
    }

    /**
     * @param datas 计划下的资源集合
     * @Description 保存计划下的所有资源
     */
    public synchronized void savePlanSources(List<PlanSourceData> datas) {
        // Null or empty lists are skipped. insertOrReplaceInTx writes the whole list in a single
        // transaction.
        if (datas != null && datas.size() > 0 && writeSession != null ) {
            writeSession.getPlanSourceDataDao().insertOrReplaceInTx(datas);
        }

    }
    
    /**
     * @param lessonId  课程id
     * @param lessonMd5 课程hash
     * @param planId    计划id
     * @param planMd5   计划hash
     * @return Boolean 是否存在
     * @Description 当前数据库中的hash是否有效和一致，用于判断课程，计划资源是否已经下载
     */
    public boolean isPlanUpToDate(String lessonId, String lessonMd5, String planId, String planMd5) {
        // Any empty id or hash counts as not up to date and is logged.
        if (TextUtils.isEmpty(lessonId) || TextUtils.isEmpty(lessonMd5) || TextUtils.isEmpty(planId)
                || TextUtils.isEmpty(planMd5)) {
            Logger.logError("GreenDaoUtile", "lessonid or lessonMd5 or planid or planMd5 is empty!");
            Logger.logError("GreenDaoUtile", "lessonid =  " + lessonId +
                    ", lessonMd5 = " + lessonMd5 + ", planid = " + planId + ", planMd5 = " + planMd5);
            return false;
        } else {
            // Rows must match both the lesson id and the plan id. Only the first match is
            // compared, and only against planMd5; lessonMd5 is used solely in the emptiness check
            // above.
            List<PlanSourceData> planSources = writeSession.getPlanSourceDataDao().queryBuilder()
                    .where(PlanSourceDataDao.Properties.Lessonid.eq(lessonId))
                    .where(PlanSourceDataDao.Properties.Planid.eq(planId))
                    .list();
            if (planSources == null || planSources.size() < 1) {
                return false;
            }

            PlanSourceData planSourceData = null;

            if (planSources != null) {
                planSourceData = planSources.get(0);
            }
            // For example, a stored plan hash of abc with planMd5 abc gives true, and with planMd5
            // abd gives false.
            return planSourceData == null ? false :planSourceData.getPlanhash().equals(planMd5) ;

        }


    }




    /**
     * 保存课程的学习进度
     * @param planTrains 课程的学习进度
     * @return 插入行的 ID
     */
    public long savePlanTrains(PlanTrains planTrains) {
        // Returns the row id greenDAO reports for the inserted or replaced row; a row with an
        // existing key is overwritten.
        return writeSession.getPlanTrainsDao().insertOrReplace(planTrains);
    }

    /**
     * 清空缓存
     */
    public void clearCache(Context context) {
        // Only cache tables are emptied here; the training progress, course info and user tables
        // are kept. The elapsed time is logged in milliseconds.
        long startTime = System.currentTimeMillis();
        writeSession.getSourceDataDao().deleteAll();
        writeSession.getPlanSourceDataDao().deleteAll();
        writeSession.getMusicSourceDao().deleteAll();
        writeSession.getLessonSourceDataDao().deleteAll();
        writeSession.getActionDataDao().deleteAll();
        // Table rows are deleted first and the files afterwards, with no transaction around the
        // steps.
        FileUtils.clearFitnessDir(context);
        Logger.logInfo("GreenDaoUtile", "删除缓存耗时：" + (System.currentTimeMillis() - startTime));
    }


    /**
     * 判断音频数据是否存在
     * @return boolean
     */
    public boolean hasMusicSource(String musicId){
        if(TextUtils.isEmpty(musicId)){
            return false;
        }

        List<MusicSource> musicSources = readSession.getMusicSourceDao().queryBuilder()
                .where(MusicSourceDao.Properties.Id.eq(musicId))
                .list();
        return musicSources != null && musicSources.size() > 0;
    }

    /**
     * 保存音频数据
     *
     */
    public void saveMusicSource(MusicSource musicSource){
        writeSession.getMusicSourceDao().insertOrReplace(musicSource);
    }


    /**
     * 判断课程是否存在
     * @param lessonUrl url
     * @return boolean
     */
    public boolean hasLessonSource(String lessonUrl){
        try {
            // Only the part after the host is compared, so the same path on another host still
            // matches. For example, a url whose host is followed by /a/b.mp4 reduces to /a/b.mp4.
            // split treats the host as a regular expression, so each dot in it matches any
            // character.
            String host = new URL(lessonUrl).getHost();
            // 只比较主机名之后的部分
            String[] split = lessonUrl.split(host);
            // A url that ends right at the host splits into a single part, because split drops the
            // trailing empty string, so it counts as absent.
            if(split.length < 2){
                return false;
            }

            lessonUrl = split[1];
        } catch (MalformedURLException e) {
            return false;
        }


        // Loads every lesson row and compares them in memory, so the cost grows with the size of
        // the table.
        List<LessonSourceData> lessonSourceDataList = writeSession.getLessonSourceDataDao().loadAll();
        boolean containsLesson = false;
        for (LessonSourceData lessonSourceData : lessonSourceDataList){
            if(lessonSourceData.getLessonurl().equals(lessonUrl)){
                containsLesson = true;
                break;
            }
        }

        return  containsLesson;
    }

    /**
     * 保存课程资源地址（主机名之后的部分）
     */
    public void saveLessonSource(String lessonUrl){
        String host = null;
        try {
            host = new URL(lessonUrl).getHost();
            // The url is reduced here exactly as in hasLessonSource, so a stored path compares
            // equal to a later lookup of the same url.
            String[] split = lessonUrl.split(host);
            if(split.length < 2){
                return;
            }

            lessonUrl = split[1];
        } catch (MalformedURLException e) {
            return;
        }
        LessonSourceData lessonSourceData = new LessonSourceData();
        lessonSourceData.setLessonurl(lessonUrl);

        // save chooses between insert and update based on the entity's key.
        writeSession.getLessonSourceDataDao().save(lessonSourceData);
    }


    //************************* course info start ******************
    public void saveCourseInfo(CourseInfoData courseInfo) {
        // Passing one entity to insertOrReplaceInTx wraps that single write in a transaction.
        writeSession.getCourseInfoDataDao().insertOrReplaceInTx(courseInfo);
    }

    public List<CourseInfoData> getCourseInfos() {
         // Returns at most the 8 most recent course records, ordered by Time with the newest
         // first.
         return writeSession.getCourseInfoDataDao().queryBuilder().orderDesc(CourseInfoDataDao.Properties.Time).limit(8).build().list();
    }
}
