/*
 * Local SQLite store for two lists of videos, downloads and likes, which share one column layout.
 * The helper creates both tables on first open, and its upgrade step is empty. Inserts go through
 * insertRow with a table name, and the lookups report whether any row has a given videoid.
 * removeLiked deletes the first matching like by its row id, and getDownloads reads every download
 * into DownloadItem objects. Each reading method closes the database it opened before returning.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.DownloadItem;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // The schema is version 1, and onUpgrade does nothing, so raising this number alone leaves
        // the existing tables unchanged.
        super(context,"LoveVideoStatus", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables have the same seven columns: id is the SQLite integer primary key, and every
        // other value is stored as TEXT.
        db.execSQL("CREATE TABLE tbl_download(id INTEGER PRIMARY KEY,videoid TEXT,videopath TEXT,videotitle TEXT,videoview TEXT,videodownload TEXT,imagepath TEXT)");
        db.execSQL("CREATE TABLE tbl_liked(id INTEGER PRIMARY KEY,videoid TEXT,videopath TEXT,videotitle TEXT,videoview TEXT,videodownload TEXT,imagepath TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    public  void insertLiked(String videoid, String videopath, String imagepath, String videotitle, String videoview, String videodownload) {
        insertRow("tbl_liked", videoid, videopath, imagepath, videotitle, videoview, videodownload);
    }
    /**
     * Adds a finished download; isDownloaded then finds it by videoid.
     */
    public void insertDownload(String videoid, String videopath, String imagepath, String videotitle, String videoview, String videodownload) {
        insertRow("tbl_download", videoid, videopath, imagepath, videotitle, videoview, videodownload);
    }
    /**
     * Shared by both insert methods, so table must name one of the two created tables. The id
     * column is left out so SQLite assigns it, and a videoid that is already stored is not
     * rejected.
     */
    public void insertRow(String table, String videoid, String videopath, String imagepath, String videotitle, String videoview, String videodownload) {
        SQLiteDatabase rdb = getWritableDatabase();
        ContentValues contentValuesLiked = new ContentValues();
        contentValuesLiked.put("videoid", videoid);
        contentValuesLiked.put("videopath", videopath);
        contentValuesLiked.put("imagepath", imagepath);
        contentValuesLiked.put("videotitle", videotitle);
        contentValuesLiked.put("videoview", videoview);
        contentValuesLiked.put("videodownload", videodownload);
        rdb.insert(table, null, contentValuesLiked);
    }
    /**
     * True when at least one liked row has this videoid; a video stored twice still gives a single
     * true.
     */
    public boolean isLiked(String id) {
        boolean myvideo = false;
        SQLiteDatabase rdb = getWritableDatabase();
        Cursor cur = rdb.rawQuery("SELECT * FROM tbl_liked  WHERE videoid = ? ", new String[]{String.valueOf(id)});
        if (cur.getCount() <= 0) {
            myvideo = false;
            cur.close();
            rdb.close();
        } else {
            myvideo = true;
            cur.close();
            rdb.close();
        }
        return myvideo;
    }
    /**
     * Same check as isLiked, run against the downloads table.
     */
    public boolean isDownloaded(String id) {
        boolean myvideo = false;
        SQLiteDatabase rdb = getWritableDatabase();
        Cursor cur = rdb.rawQuery("SELECT * FROM tbl_download  WHERE videoid = ? ", new String[]{String.valueOf(id)});
        if (cur.getCount() <= 0) {
            myvideo = false;
            cur.close();
            rdb.close();
        } else {
            myvideo = true;
            cur.close();
            rdb.close();
        }
        return myvideo;
    }
    public void removeLiked(String id) {

        SQLiteDatabase rdb = getWritableDatabase();
        Cursor cursor = rdb.rawQuery("SELECT * FROM tbl_liked WHERE videoid = ?", new String[]{String.valueOf(id)});
        cursor.moveToNext();
        // Falls back to row id 0 when the video is not in the table.
        String uid = "0";
        // moveToFirst rewinds past the earlier moveToNext, so the id of the first matching row is
        // used. If the same videoid is stored more than once, each call deletes only one row.
        if (cursor.moveToFirst()) {
            uid = cursor.getString(cursor.getColumnIndex("id"));
        }
        cursor.close();
        rdb.execSQL("DELETE FROM tbl_liked WHERE id='" + uid + "'");
        rdb.close();
    }

/**
 * An empty table gives an empty list, not null. Rows come in whatever order SQLite returns for a
 * SELECT with no ORDER BY.
 */
public ArrayList<DownloadItem> getDownloads() {
    ArrayList<DownloadItem> downloads = new ArrayList<DownloadItem>();
    SQLiteDatabase rdb = getWritableDatabase();
    Cursor cur = rdb.rawQuery("SELECT * FROM tbl_download", null);
    if (cur.getCount() > 0) {
        for (int i = 0; i < cur.getCount(); i++) {
            cur.moveToNext();
            DownloadItem item = new DownloadItem();
            cur.getString(cur.getColumnIndex("id"));
            String videoid = cur.getString(cur.getColumnIndex("videoid"));
            String videopath = cur.getString(cur.getColumnIndex("videopath"));
            String imagepath = cur.getString(cur.getColumnIndex("imagepath"));
            String videotitle = cur.getString(cur.getColumnIndex("videotitle"));
            String videoview = cur.getString(cur.getColumnIndex("videoview"));
            String videodownload = cur.getString(cur.getColumnIndex("videodownload"));


            item.videoId = videoid;
            item.videoPath = videopath;
            item.imagePath = imagepath;
            item.videoTitle = videotitle;
            item.videoView = videoview;
            item.videoDownload = videodownload;
            downloads.add(item);
        }
    }
    cur.close();
    rdb.close();
    return downloads;
}

}
