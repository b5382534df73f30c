/*
 * Opens one SQLite file at version 1 through an SQLiteOpenHelper built on the application context,
 * and hands out DAOs as anonymous implementations that all share that helper. onCreate makes seven
 * tables the first time the file is opened. Every insert uses insertWithOnConflict with
 * CONFLICT_REPLACE, so writing a key that already exists overwrites that row instead of failing.
 * Single-row lookups return null when nothing matches, and list reads return rows in rowid order.
 */
package com.dravator.basic.dao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravator.basic.dao.db.entities.NRRPraiseData;
import com.dravator.basic.dao.db.entities.RecentlyUsedServiceData;
import com.dravator.basic.dao.db.entities.ServiceData;
import com.dravator.basic.dao.db.entities.XaRecentlyUsedServiceData;

import java.util.ArrayList;
import java.util.List;

import app.dao.XaRecentlyUsedServiceDao;
import app.db.entity.AttentionEntity;
import app.db.entity.PostPraiseEntity;
import com.dravator.basic.dao.model.response.user.MediaFollowData;
import dao.AttentionDao;
import dao.AttentionUserDao;
import dao.MediaFollowDao;
import dao.PostPraiseDao;
import app.db.NRRPraiseDao;
import app.db.RecentlyUsedServiceDao;
import app.db.ServiceDao;
import app.db.entity.MiniProgramBeanConverter;
import app.db.entity.ServiceBeanConverter;

/**
 * The app's local database (one file, one instance per process) and its DAOs, written over
 * Android's SQLite. Beans are stored as JSON text through the entity converters.
 */
public class AppDataBase {

    /**
     * volatile makes sure a thread reading the field outside the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile AppDataBase instance;

    private final SQLiteOpenHelper helper;

    private AppDataBase(Context context) {
        // Taking the application context keeps the process-wide instance from holding on to an
        // activity. The helper opens or creates the file only on the first getWritableDatabase or
        // getReadableDatabase call.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "app_database.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // IF NOT EXISTS makes each statement harmless when the table already exists. The
                // composite keys on nrr_praise, attention_table and post_praise_table make each
                // pair one row: the same id with two different users is two rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS recently_used_service (id TEXT NOT NULL PRIMARY KEY, serviceBean TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS xa_recently_used_service (id TEXT NOT NULL PRIMARY KEY, miniProgramBean TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS service (id TEXT NOT NULL PRIMARY KEY, serviceBean TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS nrr_praise (id TEXT NOT NULL, userId TEXT NOT NULL, PRIMARY KEY (id, userId))");
                db.execSQL("CREATE TABLE IF NOT EXISTS media_follow (mediaId TEXT NOT NULL PRIMARY KEY)");
                db.execSQL("CREATE TABLE IF NOT EXISTS attention_table (id INTEGER NOT NULL, name TEXT NOT NULL, PRIMARY KEY (id, name))");
                db.execSQL("CREATE TABLE IF NOT EXISTS post_praise_table (id INTEGER NOT NULL, userId TEXT NOT NULL, PRIMARY KEY (id, userId))");
            }

            // With the version fixed at 1 this never runs. Raising the version without adding code
            // here leaves the existing tables unchanged.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The same as {@link #getInstance}. */
    public static AppDataBase getDatabase(Context context) {
        return getInstance(context);
    }

    public static AppDataBase getInstance(Context context) {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building one. After the first call, the context
        // passed in is ignored.
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    instance = new AppDataBase(context);
                }
            }
        }
        return instance;
    }

    public RecentlyUsedServiceDao recentlyUsedServiceDao() {
        // Each call builds a fresh converter and DAO. They hold no state apart from the shared
        // helper, so any number of them read and write the same tables.
        ServiceBeanConverter converter = new ServiceBeanConverter();
        return new RecentlyUsedServiceDao() {
            @Override
            public void insert(RecentlyUsedServiceData data) {
                ContentValues values = new ContentValues();
                values.put("id", data.getId());
                values.put("serviceBean", converter.serialize(data.getServiceBean()));
                // REPLACE deletes the conflicting row and inserts a new one with a new rowid, so a
                // service inserted again moves to the end of getAll's order. For example,
                // inserting A, then B, then A again gives getAll order B, A.
                helper.getWritableDatabase().insertWithOnConflict("recently_used_service", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
            }

            @Override
            public List<RecentlyUsedServiceData> getAll() {
                List<RecentlyUsedServiceData> rows = new ArrayList<>();
                // try-with-resources closes the cursor even if deserialize throws. Column indexes
                // 0 and 1 follow the order of the SELECT list.
                try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                        "SELECT id, serviceBean FROM recently_used_service ORDER BY rowid", null)) {
                    while (cursor.moveToNext()) {
                        rows.add(new RecentlyUsedServiceData(cursor.getString(0), converter.deserialize(cursor.getString(1))));
                    }
                }
                return rows;
            }

            @Override
            public void deleteById(String id) {
                helper.getWritableDatabase().delete("recently_used_service", "id = ?", new String[]{id});
            }
        };
    }

    public ServiceDao serviceDao() {
        ServiceBeanConverter converter = new ServiceBeanConverter();
        return new ServiceDao() {
            @Override
            public void insertAll(List<ServiceData> data) {
                SQLiteDatabase db = helper.getWritableDatabase();
                // The whole list is written in one transaction. If an exception escapes the loop,
                // endTransaction runs without setTransactionSuccessful and none of this call's
                // rows are kept. An empty list commits nothing.
                db.beginTransaction();
                try {
                    for (ServiceData row : data) {
                        ContentValues values = new ContentValues();
                        values.put("id", row.getId());
                        values.put("serviceBean", converter.serialize(row.getServiceBean()));
                        db.insertWithOnConflict("service", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }

            @Override
            public List<ServiceData> getAll() {
                List<ServiceData> rows = new ArrayList<>();
                try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                        "SELECT id, serviceBean FROM service ORDER BY rowid", null)) {
                    while (cursor.moveToNext()) {
                        ServiceData row = new ServiceData();
                        row.setId(cursor.getString(0));
                        row.setServiceBean(converter.deserialize(cursor.getString(1)));
                        rows.add(row);
                    }
                }
                return rows;
            }

            @Override
            public void deleteById(String id) {
                helper.getWritableDatabase().delete("service", "id = ?", new String[]{id});
            }

            @Override
            public void deleteAll() {
                // A null where clause deletes every row in the table.
                helper.getWritableDatabase().delete("service", null, null);
            }
        };
    }

    public NRRPraiseDao nrrPraiseDao() {
        return new NRRPraiseDao() {
            @Override
            public void insert(NRRPraiseData data) {
                ContentValues values = new ContentValues();
                values.put("id", data.getId());
                values.put("userId", data.getUserId());
                helper.getWritableDatabase().insertWithOnConflict("nrr_praise", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
            }

            @Override
            public NRRPraiseData queryPraise(String id, String userId) {
                // Both id and userId must match, so a praise recorded by one user is not found for
                // another.
                try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                        "SELECT id, userId FROM nrr_praise WHERE id = ? AND userId = ?", new String[]{id, userId})) {
                    return cursor.moveToFirst() ? new NRRPraiseData(cursor.getString(0), cursor.getString(1)) : null;
                }
            }
        };
    }

    public XaRecentlyUsedServiceDao xaRecentlyUsedServiceDao() {
        MiniProgramBeanConverter converter = new MiniProgramBeanConverter();
        // The DAO is written as a lambda, so XaRecentlyUsedServiceDao has this insert as its only
        // abstract method.
        return data -> {
            ContentValues values = new ContentValues();
            values.put("id", data.getId());
            values.put("miniProgramBean", converter.serialize(data.getMiniProgramBean()));
            helper.getWritableDatabase().insertWithOnConflict("xa_recently_used_service", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        };
    }

    public MediaFollowDao mediaFollowDao() {
        return new MediaFollowDao() {
            @Override
            public void insert(MediaFollowData data) {
                ContentValues values = new ContentValues();
                values.put("mediaId", data.getMediaId());
                helper.getWritableDatabase().insertWithOnConflict("media_follow", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
            }

            @Override
            public void insertAll(List<MediaFollowData> list) {
                // Unlike serviceDao's insertAll, each row is a separate write with no transaction,
                // so a failure partway leaves the earlier rows stored. The same holds for the
                // other insertAll methods below.
                for (MediaFollowData data : list) {
                    insert(data);
                }
            }

            @Override
            public void deleteByMediaId(String mediaId) {
                helper.getWritableDatabase().delete("media_follow", "mediaId = ?", new String[]{mediaId});
            }

            @Override
            public void deleteAll() {
                helper.getWritableDatabase().delete("media_follow", null, null);
            }

            @Override
            public MediaFollowData queryByMediaId(String mediaId) {
                try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                        "SELECT mediaId FROM media_follow WHERE mediaId = ?", new String[]{mediaId})) {
                    return cursor.moveToFirst() ? new MediaFollowData(cursor.getString(0)) : null;
                }
            }
        };
    }

    public AttentionDao attentionDao() {
        return new AttentionDao() {
            @Override
            public void insert(AttentionEntity entity) {
                ContentValues values = new ContentValues();
                values.put("id", entity.getId());
                values.put("name", entity.getName());
                helper.getWritableDatabase().insertWithOnConflict("attention_table", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
            }

            @Override
            public void insertAll(List<AttentionEntity> list) {
                for (AttentionEntity entity : list) {
                    insert(entity);
                }
            }

            @Override
            public void delete(AttentionEntity entity) {
                // The int id is bound as text; SQLite applies the INTEGER column's affinity to it,
                // so it still matches the stored number.
                helper.getWritableDatabase().delete("attention_table", "id = ? AND name = ?",
                        new String[]{String.valueOf(entity.getId()), entity.getName()});
            }

            @Override
            public AttentionEntity query(int id, String name) {
                try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                        "SELECT id, name FROM attention_table WHERE id = ? AND name = ?",
                        new String[]{String.valueOf(id), name})) {
                    // The int id is read back with getInt, matching how it was inserted.
                    return cursor.moveToFirst() ? new AttentionEntity(cursor.getInt(0), cursor.getString(1)) : null;
                }
            }

            @Override
            public AttentionEntity findAttention(int id, String name) {
                // findAttention runs exactly the same lookup as query.
                return query(id, name);
            }
        };
    }

    /** The follow rows of community users (attention_table, kind 1 for a user). */
    public AttentionUserDao attentionUserDao() {
        // Every call delegates to an attentionDao on the same attention_table, so rows written
        // here and through attentionDao are the same rows; find runs the same lookup as query.
        AttentionDao rows = attentionDao();
        return new AttentionUserDao() {
            @Override
            public void insert(AttentionEntity entity) {
                rows.insert(entity);
            }

            @Override
            public void insertAll(List<AttentionEntity> list) {
                rows.insertAll(list);
            }

            @Override
            public void delete(AttentionEntity entity) {
                rows.delete(entity);
            }

            @Override
            public AttentionEntity query(int id, String name) {
                return rows.query(id, name);
            }

            @Override
            public AttentionEntity find(int id, String name) {
                return rows.query(id, name);
            }
        };
    }

    public PostPraiseDao postPraiseDao() {
        return new PostPraiseDao() {
            @Override
            public void insert(PostPraiseEntity entity) {
                ContentValues values = new ContentValues();
                values.put("id", entity.getId());
                values.put("userId", entity.getUserId());
                helper.getWritableDatabase().insertWithOnConflict("post_praise_table", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
            }

            @Override
            public void insertAll(List<PostPraiseEntity> list) {
                for (PostPraiseEntity entity : list) {
                    insert(entity);
                }
            }

            @Override
            public void delete(PostPraiseEntity entity) {
                helper.getWritableDatabase().delete("post_praise_table", "id = ? AND userId = ?",
                        new String[]{String.valueOf(entity.getId()), entity.getUserId()});
            }

            @Override
            public PostPraiseEntity query(int id, String userId) {
                // The id is bound as text here as well and matched by the column's INTEGER
                // affinity; no row gives null.
                try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                        "SELECT id, userId FROM post_praise_table WHERE id = ? AND userId = ?",
                        new String[]{String.valueOf(id), userId})) {
                    return cursor.moveToFirst() ? new PostPraiseEntity(cursor.getInt(0), cursor.getString(1)) : null;
                }
            }
        };
    }

    /** The same rows as postPraiseDao (the post praise table). */
    public PostPraiseDao praiseDao() {
        // Each call returns a new PostPraiseDao, but all of them work on post_praise_table.
        return postPraiseDao();
    }
}
