/*
 * Wraps the app's SQLite database file PriceListData.db, creating its four tables and offering
 * small helpers that insert, update, delete and query rows. Inserts, updates and deletes take
 * table and column names as strings with values passed through ContentValues or bound arguments,
 * while reads take whole SQL text from the caller. Each helper opens the database through
 * getWritableDatabase or getReadableDatabase when called rather than keeping a connection in a
 * field.
 */
package com.lorvelio.pricelistpro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class solData extends SQLiteOpenHelper {
    /**
     * SQLite matches table and column names without regard to case, so queries written against
     * items or items_categories reach these tables.
     */
    private String CreateItems_Statement = "CREATE TABLE " + " if not exists " + " Items " + " (id integer PRIMARY KEY NOT NULL,iname text,sel real,pur real,cat_id integer,com_id integer,o_balance real)";
    private String CreateItemsCategories_Statement = "CREATE TABLE " + " if not exists " + " Items_categories " + " (id integer PRIMARY KEY NOT NULL,cname text,notes text)";
    private String CreateItemsCompanies_Statement = "CREATE TABLE " + " if not exists " + " Items_companies " + " (id integer PRIMARY KEY NOT NULL,cname text,notes text)";
    private String CreateDataSettings_Statement = "CREATE TABLE " + " if not exists " + " DataSettings " + " (dname text,ddata text)";

    public solData(Context context) {
        // The number 2 is the schema version that onUpgrade receives as newVersion.
        super(context, "PriceListData.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CreateItems_Statement);
        db.execSQL(CreateItemsCategories_Statement);
        db.execSQL(CreateItemsCompanies_Statement);
        db.execSQL(CreateDataSettings_Statement);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step from 1 to 2 is handled; it creates DataSettings, and the if not exists
        // clause makes this harmless when the table already exists.
        if (oldVersion == 1 && newVersion == 2) {
            db.execSQL(CreateDataSettings_Statement);
        }
    }

    public boolean insertData(String table_name, String[] cols, String[] vals) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // cols and vals are paired by index, so vals needs at least as many entries as cols.
        for (int i = 0; i < cols.length; i++)
            contentValues.put(cols[i], vals[i]);
        // insert returns -1 when the row could not be written, which becomes false.
        long result = db.insert(table_name, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }

    public boolean UpdateData(String table_name, String id, String[] cols, String[] vals) {
        return UpdateData(table_name, id, "id", cols, vals);
    }

    public boolean UpdateData(String table_name, String id, String idcol, String[] cols, String[] vals) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < cols.length; i++)
            contentValues.put(cols[i], vals[i]);
        // The id is bound as an argument, while the key column name is joined into the where
        // clause.
        db.update(table_name, contentValues, idcol + "=?", new String[]{id}
        );
        return true;
    }

    public Cursor getAllData(String table_name) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The caller owns the returned cursor and must close it.
        return db.rawQuery("select * from " + table_name, null);
    }

    public Cursor getLimitData(String sql) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery(sql, null);
    }

    public boolean checkIsInTable(String sqlSelectId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sqlSelectId, null);
        // Any row at all means true; the cursor is closed on both paths.
        if (cursor.getCount() == 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    public Integer deletebyId(String table_name, String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of rows deleted; "ID" matches the id column because SQLite ignores
        // case in names.
        return db.delete(table_name, "ID=?", new String[]{id});
    }

    public Integer deletebyId(String table_name, String id, String colName) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(table_name, colName + "=?", new String[]{id});
    }

    public String getOneValue(String sql) {
        String c = "";
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cur = db.rawQuery(sql, null);
            // Each row overwrites c, so the first column of the last row wins; a NULL there yields
            // null, no rows yield "", and any error also yields "".
            while (cur.moveToNext()) {
                c = cur.getString(0);
            }
            cur.close();
        } catch (Throwable e) {
        }
        return c;
    }

    /**
     * Returns "0" instead of "" when nothing is found or the value is NULL. Errors are not caught here.
     */
    public String getOneValue(String sql, int col) {
        Cursor cursor = getLimitData(sql);
        String c = "";
        // As in the other overload, the last row's value in column col is the one kept.
        while (cursor.moveToNext()) {
            c = cursor.getString(col);
        }
        cursor.close();
        if (c == null || c.length() == 0)
            return "0";
        else
            return c;

    }

    /**
     * Gives 0 for a NULL value, such as a sum over no rows. Throws NumberFormatException when
     * getOneValue returns "".
     */
    public Double getOneValueDouble(String sql) {
        String value = getOneValue(sql);
        return value == null ? 0.0 : Double.valueOf(value);
    }

    public int getTableCount(String table_name) {
        // count(id) returns exactly one row, so its number is parsed; if the query fails,
        // getOneValue returns "" and parseInt throws NumberFormatException.
        return Integer.parseInt(getOneValue("select count(id) from " + table_name));
    }

    public void ExcuteSql(String sql) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Exceptions are swallowed, so a failed statement gives the caller no signal.
            db.execSQL(sql);
        } catch (Exception e) {
        }
    }
}
