/*
 * Runs FitnessDbManager against a real SQLite database under Robolectric and checks course history
 * order and cap, plan-source hash checks, music and lesson lookups, file lookup by name, row ids
 * from plan trains, cache clearing, and the upgrade of an older schema. Every test reaches the
 * manager through db(), which asks the singleton for an instance on each call. So setUp and
 * tearDown reset that singleton, and each test gets a new manager built on this test's context.
 * resetManager is public and static so other test classes that use the same singleton can call it
 * too.
 */
package com.pelrorex.tryfits.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelrorex.tryfits.common.db.entity.CourseInfoData;
import com.pelrorex.tryfits.common.db.entity.MusicSource;
import com.pelrorex.tryfits.common.db.entity.PlanSourceData;
import com.pelrorex.tryfits.common.db.entity.PlanTrains;
import com.pelrorex.tryfits.common.db.entity.SourceData;
import com.pelrorex.tryfits.common.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FitnessDbManagerTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        // The Robolectric application supplies both the database path and the Fitness folder path
        // used below.
        context = RuntimeEnvironment.getApplication();
        // Clearing before the test drops any manager another test class left behind; otherwise
        // getInstance could hand back one bound to an earlier context.
        resetManager();
    }

    @After
    public void tearDown() throws Exception {
        // Closing after the test releases the database file, so the next test opens it without a
        // helper that is still holding it.
        resetManager();
    }

    /** FitnessDbManager is a process-wide singleton; each test opens its own database. */
    public static void resetManager() throws Exception {
        // Reflection reaches the private static field by name; renaming instance or dbHelper in
        // FitnessDbManager makes this throw NoSuchFieldException.
        Field instance = FitnessDbManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        FitnessDbManager manager = (FitnessDbManager) instance.get(null);
        if (manager != null) {
            // The helper is closed before the reference is dropped, since dropping only the
            // manager would leave its connection open.
            Field helper = FitnessDbManager.class.getDeclaredField("dbHelper");
            helper.setAccessible(true);
            ((FitnessDbHelper) helper.get(manager)).close();
        }
        // A null target sets the static field, so the next getInstance call builds a new manager.
        instance.set(null, null);
    }

    /**
     * Not cached in a field, so each call sees whatever singleton exists at that moment.
     */
    private FitnessDbManager db() {
        return FitnessDbManager.getInstance(context);
    }

    /**
     * Builds a history entry whose course id is the lesson id plus "_p1". For example,
     * course("l3", 20000) gives id "l3_p1", name "Course l3" and time 20000, the value the history
     * order follows in the test below.
     */
    private static CourseInfoData course(String lessonId, long time) {
        return new CourseInfoData(lessonId + "_p1", lessonId, "p1", "Course " + lessonId, "http://h/c.jpg",
                20, "低", 150, "瑜伽垫", time);
    }

    /**
     * The local path is dir, a separator and the name, and the source id is "md5-" plus the name;
     * getLocalUrl later finds the record by its filename.
     */
    private static SourceData downloaded(String dir, String fileName) {
        SourceData data = new SourceData();
        data.setFilename(fileName);
        data.setFilesize("1024");
        data.setLocalurl(dir + File.separator + fileName);
        data.setSourceid("md5-" + fileName);
        return data;
    }

    @Test
    public void courseHistory_listsEightNewestFirst_andResaveMovesToTop() {
        // Nine entries with times 1000 to 9000 are saved and only eight come back. The oldest, l1,
        // is left out, so the last one, at index 7, is l2.
        for (int i = 1; i <= 9; i++) {
            db().saveCourseInfo(course("l" + i, 1000L * i));
        }
        List<CourseInfoData> list = db().getCourseInfos();
        assertEquals(8, list.size());
        assertEquals("l9_p1", list.get(0).getCourseId());
        assertEquals("l2_p1", list.get(7).getCourseId());

        // Saving l3 again with the newer time 20000 puts it first and l9 second, and the count
        // loop checks that l3_p1 still appears only once.
        db().saveCourseInfo(course("l3", 20000L));
        list = db().getCourseInfos();
        assertEquals(8, list.size());
        assertEquals("l3_p1", list.get(0).getCourseId());
        assertEquals("Course l3", list.get(0).getName());
        assertEquals("l9_p1", list.get(1).getCourseId());
        int count = 0;
        for (CourseInfoData c : list) {
            if ("l3_p1".equals(c.getCourseId())) count++;
        }
        assertEquals(1, count);
    }

    @Test
    public void planSources_upToDateOnlyForTheSavedHash() {
        // With nothing saved, no plan counts as up to date.
        assertFalse(db().isPlanUpToDate("l1", "lmd5", "p1", "pmd5-a"));
        db().savePlanSources(Collections.singletonList(
                new PlanSourceData(null, "l1", "p1", "pmd5-a", "http://h/p1.zip", "http://h/l1.zip", "lmd5", "l1")));

        // A different plan hash or a different plan id each gives false, so both must match the
        // saved row.
        assertTrue(db().isPlanUpToDate("l1", "lmd5", "p1", "pmd5-a"));
        assertFalse(db().isPlanUpToDate("l1", "lmd5", "p1", "pmd5-b"));
        assertFalse(db().isPlanUpToDate("l1", "lmd5", "p2", "pmd5-a"));

        // The plan changed on the server and was downloaded again: the new hash is the current one.
        db().savePlanSources(Collections.singletonList(
                new PlanSourceData(null, "l1", "p1", "pmd5-b", "http://h/p1.zip", "http://h/l1.zip", "lmd5", "l1")));
        assertTrue(db().isPlanUpToDate("l1", "lmd5", "p1", "pmd5-b"));
        // After the second save, the earlier hash no longer counts as current for the same lesson
        // and plan.
        assertFalse(db().isPlanUpToDate("l1", "lmd5", "p1", "pmd5-a"));
    }

    @Test
    public void musicAndLessonSources_areFoundAfterSaving() {
        // Lookup is by exact id: bgm1 is found once it is saved, and bgm2 never is.
        assertFalse(db().hasMusicSource("bgm1"));
        db().saveMusicSource(new MusicSource("bgm1", "calm", "md5", "http://h/media/calm.mp3"));
        assertTrue(db().hasMusicSource("bgm1"));
        assertFalse(db().hasMusicSource("bgm2"));

        // Only the part after the host is kept, so another host serving the same path matches.
        db().saveLessonSource("http://media.example.com/lessons/l102.zip");
        assertTrue(db().hasLessonSource("https://cdn.example.org/lessons/l102.zip"));
        // l103 differs only in the file name, so the whole path after the host has to match.
        assertFalse(db().hasLessonSource("http://media.example.com/lessons/l103.zip"));

        // The port belongs to the kept part.
        db().saveLessonSource("http://127.0.0.1:8080/lessons/l101.zip");
        assertTrue(db().hasLessonSource("http://127.0.0.1:8080/lessons/l101.zip"));
        assertTrue(db().hasLessonSource("http://cdn.example.org:8080/lessons/l101.zip"));
        // Port 9090 and no port both fail against the saved 8080, even though the host and path
        // are the same.
        assertFalse(db().hasLessonSource("http://127.0.0.1:9090/lessons/l101.zip"));
        assertFalse(db().hasLessonSource("http://127.0.0.1/lessons/l101.zip"));
    }

    @Test
    public void getLocalUrl_findsADownloadedFileByItsName() {
        // getLocalUrl returns the stored path string; no file is created in this test, so the
        // result depends only on the saved row.
        String dir = FileUtils.getFitnessDirPath(context);
        db().saveSource(downloaded(dir, "squat.mp4"));

        assertEquals(dir + File.separator + "squat.mp4", db().getLocalUrl("squat.mp4"));
        // A name with no saved row gives null.
        assertNull(db().getLocalUrl("lunge.mp4"));
    }

    @Test
    public void savePlanTrains_returnsTheRowId() {
        // The return value is the row id, and it is also written back to the entity. On an empty
        // table the first insert gets 1, the second gets 2, and second.getId() then holds 2.
        PlanTrains first = new PlanTrains();
        first.setLessonId("l1");
        first.setPlanId("p1");
        first.setData(19000);
        long id1 = db().savePlanTrains(first);
        PlanTrains second = new PlanTrains();
        second.setLessonId("l2");
        // The second entry leaves its plan id unset, and the insert still succeeds.
        second.setData(19001);
        long id2 = db().savePlanTrains(second);

        assertEquals(1L, id1);
        assertEquals(2L, id2);
        assertEquals(Long.valueOf(2L), second.getId());
    }

    @Test
    public void clearCache_emptiesResourcesAndFitnessFolder_keepsCourseHistory() throws Exception {
        String dir = FileUtils.getFitnessDirPath(context);
        // mkdirs returns false if the folder already exists, so the test needs it to be new. A
        // real three-byte file lets the test check that clearCache deletes files on disk as well
        // as rows.
        assertTrue(new File(dir).mkdirs());
        FileOutputStream out = new FileOutputStream(new File(dir, "squat.mp4"));
        out.write(new byte[]{1, 2, 3});
        out.close();
        db().saveSource(downloaded(dir, "squat.mp4"));
        db().savePlanSources(Collections.singletonList(
                new PlanSourceData(null, "l1", "p1", "pmd5", "http://h/p1.zip", "http://h/l1.zip", "lmd5", "l1")));
        db().saveMusicSource(new MusicSource("bgm1", "calm", "md5", "http://h/media/calm.mp3"));
        db().saveLessonSource("http://h.example.com/lessons/l1.zip");
        // One course history entry is saved next to entries of every other store, to check that it
        // is kept.
        db().saveCourseInfo(course("l1", 1000L));

        db().clearCache(context);

        // Each check covers one store: sources, plan hashes, music, lesson paths and the file on
        // disk are all emptied, while the single history entry is still there.
        assertTrue(db().getAllSources().isEmpty());
        assertNull(db().getLocalUrl("squat.mp4"));
        assertFalse(db().isPlanUpToDate("l1", "lmd5", "p1", "pmd5"));
        assertFalse(db().hasMusicSource("bgm1"));
        assertFalse(db().hasLessonSource("http://h.example.com/lessons/l1.zip"));
        assertFalse(new File(dir, "squat.mp4").exists());
        assertEquals(1, db().getCourseInfos().size());
    }

    @Test
    public void olderSchema_isUpgradedAndRowsSurvive() {
        // A database as an older version left it: schema version 1, SOURCE_DATA still with a URL
        // column, COURSE_INFO_DATA without TIME, and several tables not there yet.
        File file = context.getDatabasePath("fitness.db");
        file.getParentFile().mkdirs();
        // The file is written directly, before any manager exists. The manager's helper then opens
        // a database whose stored version is 1, which sends it down its upgrade path.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE \"SOURCE_DATA\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"URL\" TEXT,"
                + "\"FILENAME\" TEXT,\"FILESIZE\" TEXT,\"LOCALURL\" TEXT,\"SOURCEID\" TEXT)");
        old.execSQL("CREATE TABLE \"MUSIC_SOURCE\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"NAME\" TEXT,\"MD5\" TEXT,\"URL\" TEXT)");
        old.execSQL("CREATE TABLE \"COURSE_INFO_DATA\" (\"COURSE_ID\" TEXT PRIMARY KEY NOT NULL ,\"LESSON_ID\" TEXT,"
                + "\"PLAN_ID\" TEXT,\"NAME\" TEXT,\"COVER\" TEXT)");
        old.execSQL("INSERT INTO SOURCE_DATA (URL, FILENAME, FILESIZE, LOCALURL, SOURCEID) VALUES (?, ?, ?, ?, ?)",
                new Object[]{"http://h/media/squat.mp4", "squat.mp4", "1024", "/data/Fitness/squat.mp4", "md5"});
        old.execSQL("INSERT INTO MUSIC_SOURCE (ID, NAME, MD5, URL) VALUES (?, ?, ?, ?)",
                new Object[]{"bgm1", "calm", "md5", "http://h/media/calm.mp3"});
        old.execSQL("INSERT INTO COURSE_INFO_DATA (COURSE_ID, LESSON_ID, PLAN_ID, NAME, COVER) VALUES (?, ?, ?, ?, ?)",
                new Object[]{"l1_p1", "l1", "p1", "Morning yoga", "http://h/c.jpg"});
        old.setVersion(1);
        // Closing releases the file before the first db() call opens it through the helper.
        old.close();

        // Rows survive the upgrade: the old local path, the music row and the course name all read
        // back, and the TIME column that was missing before reads as 0.
        assertEquals("/data/Fitness/squat.mp4", db().getLocalUrl("squat.mp4"));
        assertEquals(1, db().getAllSources().size());
        assertTrue(db().hasMusicSource("bgm1"));
        List<CourseInfoData> courses = db().getCourseInfos();
        assertEquals(1, courses.size());
        assertEquals("Morning yoga", courses.get(0).getName());
        assertEquals(0L, courses.get(0).getTime());
        // Tables the old version did not have exist now.
        assertEquals(1L, db().savePlanTrains(new PlanTrains()));
    }
}
