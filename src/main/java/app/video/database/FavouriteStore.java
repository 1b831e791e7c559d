/*
 * SQLiteOpenHelper over videos.db with two tables of the same shape, favourites and downloads,
 * each keeping a video's fields as text with id as the primary key. The public methods pick a
 * table and hand it to contains, put and list, so both tables share one code path. put replaces
 * any row with the same id, so adding a video twice keeps one updated row. list turns rows back
 * into VideoItem models in rowid order.
 */
package app.video.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.video.model.VideoResponse;

import java.util.ArrayList;

/**
 * Local SQLite store of the liked videos (favourites) and of the finished downloads, both keyed
 * by video id.
 */
public class FavouriteStore extends SQLiteOpenHelper {
    public static final String FAVOURITES = "favourites";
    public static final String DOWNLOADS = "downloads";

    public FavouriteStore(Context context) {
        super(context, "videos.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables get the same column order: id, path, image, views, downloads, likes, title.
        // list reads the columns by index, so it depends on this order.
        for (String table : new String[]{FAVOURITES, DOWNLOADS}) {
            db.execSQL("CREATE TABLE " + table + " (id TEXT PRIMARY KEY, path TEXT, image TEXT, views TEXT,"
                    + " downloads TEXT, likes TEXT, title TEXT)");
        }
    }

    /**
     * The constructor's version is 1 and this method does nothing, so raising the version would
     * keep the existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isFavourite(String id) {
        return contains(FAVOURITES, id);
    }

    public void addFavourite(String id, String path, String image, String views, String downloads, String likes, String title) {
        put(FAVOURITES, id, path, image, views, downloads, likes, title);
    }

    public void removeFavourite(String id) {
        // Deleting an id that is not stored changes nothing.
        getWritableDatabase().delete(FAVOURITES, "id = ?", new String[]{id});
    }

    public ArrayList<VideoResponse.VideoItem> getAllFavourites() {
        return list(FAVOURITES);
    }

    public boolean isDownloaded(String id) {
        return contains(DOWNLOADS, id);
    }

    /** Records a finished download with the video's fields. */
    public void addDownload(String id, String path, String image, String views, String downloads, String likes, String title) {
        put(DOWNLOADS, id, path, image, views, downloads, likes, title);
    }

    public ArrayList<VideoResponse.VideoItem> getSavedVideos() {
        return list(DOWNLOADS);
    }

    public boolean contains(String table, String id) {
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{"id"}, "id = ?",
                new String[]{id}, null, null, null)) {
            // moveToFirst is true when a row matched; because id is the primary key, at most one
            // row can match.
            return cursor.moveToFirst();
        }
    }

    public void put(String table, String id, String path, String image, String views, String downloads, String likes, String title) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("path", path);
        values.put("image", image);
        values.put("views", views);
        values.put("downloads", downloads);
        values.put("likes", likes);
        values.put("title", title);
        // CONFLICT_REPLACE deletes the old row with the same id and inserts a new one, so the
        // replaced video gets a new rowid and moves to the end of the list order.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<VideoResponse.VideoItem> list(String table) {
        ArrayList<VideoResponse.VideoItem> videos = new ArrayList<>();
        // A null projection returns every column in table order, and sorting by rowid lists rows
        // in the order they were inserted or last replaced.
        try (Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                VideoResponse.VideoItem video = new VideoResponse.VideoItem();
                // The id is stored as text but parsed back to an int; a stored id that is null or
                // not a decimal integer throws NumberFormatException and ends the listing.
                video.videoId = Integer.parseInt(cursor.getString(0));
                video.videoPath = cursor.getString(1);
                video.imagePath = cursor.getString(2);
                video.viewCount = cursor.getString(3);
                video.downloadCount = cursor.getString(4);
                video.likeCount = cursor.getString(5);
                video.videoTitle = cursor.getString(6);
                videos.add(video);
            }
        }
        return videos;
    }
}
