/*
 * Opens the app's SQLite file through SQLiteOpenHelper and creates the single table Wrong_log,
 * with an autoincrement id and three text columns, the first time the file is opened.
 */
package com.valratra.geekhen.myapplication;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//错题本数据库：每道搜过的题一行，code 是题目页的地址
public class WrongWriteDb extends SQLiteOpenHelper {
    public WrongWriteDb(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table Wrong_log (id integer primary key autoincrement, code text, question_source text, answer_source text)");
    }

    /**
     * Left empty, so opening with a higher version only records the new number and leaves
     * Wrong_log and its rows as they were.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
