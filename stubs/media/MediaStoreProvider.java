/*
 * Stand-in for the phone's media store (the device's media provider, which Robolectric lacks): a
 * ContentProvider over SQLite for MediaStore.Video.Media.EXTERNAL_CONTENT_URI with the columns the
 * app reads and writes. Register it for the "media" authority (Robolectric.setupContentProvider).
 */
package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.File;

public class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "video";
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, duration INTEGER,"
                        + " _size INTEGER, _display_name TEXT, datetaken INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI is never read (nor in delete or update), so an item URI with an id matches every
        // row, unlike the media store.
        return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "video/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insert(TABLE, null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // As the phone's media store does, a deleted row's file (its _data) goes with it.
        try (Cursor files = query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            while (files.moveToNext()) {
                new File(files.getString(0)).delete();
            }
        }
        return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }
}
