/*
 * Reads and writes rows of the `club` table in `BuzzDatabase`. `get` returns null when no row
 * matches and always closes its cursor. `put` writes one club from JSON and replaces a conflicting
 * row. Missing fields are written as 0 or "".
 */
package com.zalsabex.club.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalsabex.buzz.dao.BuzzDatabase;
import com.zalsabex.club.orm.bean.DBClubInfo;

import org.json.JSONObject;

public final class ClubInfoDao {
    ClubInfoDao() {
    }

    public DBClubInfo get(int clubId) {
        Cursor c = BuzzDatabase.get().rawQuery("SELECT id, name, icon, lat, lng FROM club WHERE id = ?",
                new String[]{String.valueOf(clubId)});
        try {
            // Column indexes follow the SELECT list: id, name, icon, lat, lng.
            return c.moveToFirst() ? new DBClubInfo(c.getInt(0), c.getString(1), c.getLong(2), c.getFloat(3), c.getFloat(4)) : null;
        } finally {
            c.close();
        }
    }

    public void put(JSONObject json) {
        ContentValues values = new ContentValues();
        values.put("id", json.optInt("id"));
        values.put("name", json.optString("name"));
        values.put("icon", json.optLong("icon"));
        // Written as doubles but read back as floats by `get`, so precision beyond float is lost.
        values.put("lat", json.optDouble("lat", 0));
        values.put("lng", json.optDouble("lng", 0));
        BuzzDatabase.get().insertWithOnConflict("club", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
