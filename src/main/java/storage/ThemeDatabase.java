/*
 * Keeps saved custom themes in one SQLite table: addTheme inserts a row, and getThemes reads all
 * rows back in id order as ThemeItem objects.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import utils.ThemeItem;

/**
 * The custom themes saved from the theme editor, oldest first.
 */
public final class ThemeDatabase extends SQLiteOpenHelper {

    public ThemeDatabase(Context context) {
        // Version 1 of "themes.db"; onUpgrade is empty, so a higher version would change no
        // tables.
        super(context, "themes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids never repeat, even after rows are deleted, so id order is insertion
        // order.
        db.execSQL("CREATE TABLE themes (id INTEGER PRIMARY KEY AUTOINCREMENT, background TEXT NOT NULL, "
                + "background_color INTEGER NOT NULL, key_background INTEGER NOT NULL, text_color INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long addTheme(ThemeItem theme) {
        ContentValues values = new ContentValues();
        // The item's id is not written, so the table chooses it.
        values.put("background", theme.background);
        values.put("background_color", theme.backgroundColor);
        values.put("key_background", theme.keyBackground);
        values.put("text_color", theme.textColor);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        return getWritableDatabase().insert("themes", null, values);
    }

    public ArrayList<ThemeItem> getThemes() {
        ArrayList<ThemeItem> themes = new ArrayList<>();
        // A null projection returns the columns in table order, which the indexes 0 to 4 below
        // rely on. Sorting by id gives oldest first, and the try block closes the cursor.
        try (Cursor cursor = getReadableDatabase().query("themes", null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                themes.add(new ThemeItem(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getInt(4)));
            }
        }
        // An empty table gives an empty list, never null.
        return themes;
    }
}
