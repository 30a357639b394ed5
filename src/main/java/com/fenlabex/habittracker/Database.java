/*
 * Stores habits in a single SQLite table and converts rows to and from Habit objects. The
 * activities create an instance, insert with addToHabits, read lists through the getAll methods or
 * one row through getHabit, restart a habit with resetHabit, and read totals through the count
 * methods. Habit type is compared against the exact strings "Adopt Habit" and "Quit Habit", both
 * in the count queries and in the Java filters of the list methods. Start dates are kept as text
 * in the MM/dd/yyyy HH:mm:ss pattern.
 */
package com.fenlabex.habittracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Database extends SQLiteOpenHelper {

    /**
     * Passed to SQLiteOpenHelper; raising the version makes it call onUpgrade, which here drops
     * every stored row.
     */
    private static final String DATABASE_NAME = "habits.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_HABITS = "habits";


    private static final String COLUMN_ID = "id";
    private static final String COLUMN_TITLE = "title";
    private static final String COLUMN_REASON = "reason";
    private static final String COLUMN_PRIORITY = "priority";
    private static final String COLUMN_HABIT_TYPE = "habit_type";
    private static final String COLUMN_DAYS_GONE = "days_gone";
    private static final String COLUMN_TOTAL_RESETS = "total_resets";
    private static final String COLUMN_START_DATE = "start_date";



    /**
     * The name and version arguments are ignored, so every instance opens habits.db at version 1
     * and all instances share the same file.
     */
    public Database(Context context, String name,
                    SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id uses AUTOINCREMENT, so SQLite does not hand out an id again after its row is deleted;
        // days_gone and total_resets are integers and every other column is text.
        String query = "create table " + TABLE_HABITS + " (" +
                COLUMN_ID + " integer primary key AUTOINCREMENT, " +
                COLUMN_TITLE + " text," +
                COLUMN_REASON + " text," +
                COLUMN_PRIORITY + " text," +
                COLUMN_HABIT_TYPE + " text," +
                COLUMN_DAYS_GONE + " integer," +
                COLUMN_TOTAL_RESETS + " integer," +
                COLUMN_START_DATE + " text)";

        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Stored habits are discarded, not migrated, and the table is recreated empty.
        db.execSQL("drop table if exists " + TABLE_HABITS);
        onCreate(db);
    }

    //Drop All SQLites tables
    public void dropAll(){
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("drop table if exists " + TABLE_HABITS);
        onCreate(db);

    }

    //Add a new Habit
    public void addToHabits(Habit habit) {

        //Create ContentValues
        ContentValues values = new ContentValues();
        // No id is put, so SQLite assigns the next one and any _id already set on the Habit is
        // ignored on insert.
        values.put(COLUMN_TITLE, habit.get_title());
        values.put(COLUMN_REASON, habit.get_reason());
        values.put(COLUMN_PRIORITY, habit.get_priority());
        values.put(COLUMN_HABIT_TYPE, habit.get_type());
        values.put(COLUMN_DAYS_GONE, habit.get_days_gone());
        values.put(COLUMN_TOTAL_RESETS, habit.get_total_resets());
        values.put(COLUMN_START_DATE, habit.get_start_date());

        //Open DB
        SQLiteDatabase db = getWritableDatabase();

        //Insert
        db.insert(TABLE_HABITS, null, values);

        //Close
        db.close();
    }

    //Delete a habit from database
    public void deleteItemFromHabits(int habitID) {

        //create query
        String query = "delete from " + TABLE_HABITS + " WHERE " + COLUMN_ID + " =" + habitID;

        //open
        SQLiteDatabase db = getWritableDatabase();

        //Execute query
        db.execSQL(query);
    }

    //Delete all habits from database
    public void deleteAllFromHabits() {

        //create query
        String query = "delete from " + TABLE_HABITS;

        //open
        SQLiteDatabase db = getWritableDatabase();

        //Execute query
        db.execSQL(query);
    }

    //Delete a habit by id
    public void deleteHabit(int habitID){
        SQLiteDatabase db = getWritableDatabase();
        // Runs the same delete as deleteItemFromHabits; an id that matches no row deletes nothing.
        db.execSQL("delete from " + TABLE_HABITS + " where " + COLUMN_ID + "=" + habitID);
    }

    public void resetHabit(int habitID) {
        SQLiteDatabase db = getWritableDatabase();
        Calendar cal = Calendar.getInstance();
        // Same pattern HabitActivity uses when it adds a habit, so stored start dates share one
        // format.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String asString = sdf.format(cal.getTime());
        ContentValues values = new ContentValues();
        values.put(COLUMN_START_DATE, asString); // start Date
        // Only start_date changes in this step; days_gone keeps its stored value.
        db.update(TABLE_HABITS, values, COLUMN_ID + " = ?",
                new String[] { String.valueOf(habitID) });

        // The increment runs in SQL on the current stored value, so a habit with 2 resets moves to
        // 3; SQLite turns the bound text "1" into a number for the addition.
        db.execSQL("UPDATE habits SET total_resets = total_resets + ? WHERE id = ?", new String[]{"1", String.valueOf(habitID)});
        db.close();
    }

    public long getTotalAllHabits() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts every row, whatever its type or field values.
        long cnt = DatabaseUtils.queryNumEntries(db, TABLE_HABITS);
        return cnt;
    }

    public long getTotalAdoptHabits() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Exact match on the type string, so "adopt habit" in lower case is not counted.
        long cnt = DatabaseUtils.queryNumEntries(db, TABLE_HABITS,
                COLUMN_HABIT_TYPE+"=?",new String[]{"Adopt Habit"});
        return cnt;
    }

    public long getTotalQuitHabits() {
        SQLiteDatabase db = this.getReadableDatabase();
        long cnt = DatabaseUtils.queryNumEntries(db, TABLE_HABITS,
                COLUMN_HABIT_TYPE+"=?",new String[]{"Quit Habit"});
        return cnt;
    }

    public long getTotalResetsHabits() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts habits reset at least once, not the sum of resets: rows with 3, 0 and 1 resets
        // give 2.
        long cnt = DatabaseUtils.queryNumEntries(db, TABLE_HABITS,
                COLUMN_TOTAL_RESETS+"!=?",new String[]{"0"});
        return cnt;
    }

    public ArrayList getAllHabits() {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList habits = new ArrayList();
        // In SQLite "where 1" is always true, so every row comes back; any filtering happens in
        // Java.
        String query = "select * from habits where 1";
        Cursor c = db.rawQuery(query, null);
        // On an empty table the cursor is already past the last row after moveToFirst, so the loop
        // never runs and an empty list is returned.
        c.moveToFirst();
        while (c.isAfterLast() == false) {
            Habit habit = new Habit();
            // A row whose title, reason or priority is null is still added at the end of the loop,
            // as a Habit left at its defaults: id 0 and null strings.
            if (c.getString(c.getColumnIndex("title")) != null && c.getString(c.getColumnIndex("reason")) != null && c.getString(c.getColumnIndex("priority")) != null) {
                habit.set_id(c.getInt(c.getColumnIndex("id")));
                habit.set_title(c.getString(c.getColumnIndex("title")));
                habit.set_reason(c.getString(c.getColumnIndex("reason")));
                habit.set_priority(c.getString(c.getColumnIndex("priority")));
                habit.set_type(c.getString(c.getColumnIndex("habit_type")));
                habit.set_days_gone(c.getInt (c.getColumnIndex("days_gone")));
                habit.set_total_resets(c.getInt (c.getColumnIndex("total_resets")));
                habit.set_start_date(c.getString (c.getColumnIndex("start_date")));
            }

            habits.add(habit);
            c.moveToNext();
        }
        c.close();
        // Each list method closes both the cursor and the connection before returning.
        db.close();
        return habits;
    }

    public ArrayList getAllQuitHabits() {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList habits = new ArrayList();
        String query = "select * from habits where 1";
        Cursor c = db.rawQuery(query, null);
        c.moveToFirst();
        while (c.isAfterLast() == false) {
            Habit habit = new Habit();
            // equals is called on habit_type, so that column must be non-null for any row that
            // passes the first three checks; unlike getAllHabits, rows that fail are skipped
            // rather than added empty.
            if (c.getString(c.getColumnIndex("title")) != null && c.getString(c.getColumnIndex("reason")) != null && c.getString(c.getColumnIndex("priority")) != null && c.getString(c.getColumnIndex("habit_type")).equals("Quit Habit")) {
                habit.set_id(c.getInt(c.getColumnIndex("id")));
                habit.set_title(c.getString(c.getColumnIndex("title")));
                habit.set_reason(c.getString(c.getColumnIndex("reason")));
                habit.set_priority(c.getString(c.getColumnIndex("priority")));
                habit.set_type(c.getString(c.getColumnIndex("habit_type")));
                habit.set_days_gone(c.getInt (c.getColumnIndex("days_gone")));
                habit.set_total_resets(c.getInt (c.getColumnIndex("total_resets")));
                habit.set_start_date(c.getString (c.getColumnIndex("start_date")));
                habits.add(habit);
            }
            c.moveToNext();
        }
        c.close();
        db.close();
        return habits;
    }

    public ArrayList getAllAdoptHabits() {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList habits = new ArrayList();
        String query = "select * from habits where 1";
        Cursor c = db.rawQuery(query, null);
        c.moveToFirst();
        while (c.isAfterLast() == false) {
            Habit habit = new Habit();
            // Same filtering as getAllQuitHabits, keeping only "Adopt Habit" rows.
            if (c.getString(c.getColumnIndex("title")) != null && c.getString(c.getColumnIndex("reason")) != null && c.getString(c.getColumnIndex("priority")) != null && c.getString(c.getColumnIndex("habit_type")).equals("Adopt Habit")) {
                habit.set_id(c.getInt(c.getColumnIndex("id")));
                habit.set_title(c.getString(c.getColumnIndex("title")));
                habit.set_reason(c.getString(c.getColumnIndex("reason")));
                habit.set_priority(c.getString(c.getColumnIndex("priority")));
                habit.set_type(c.getString(c.getColumnIndex("habit_type")));
                habit.set_days_gone(c.getInt (c.getColumnIndex("days_gone")));
                habit.set_total_resets(c.getInt (c.getColumnIndex("total_resets")));
                habit.set_start_date(c.getString (c.getColumnIndex("start_date")));
                habits.add(habit);
            }
            c.moveToNext();
        }
        c.close();
        db.close();
        return habits;
    }

    public Habit getHabit(int habitID) {
        SQLiteDatabase db = getWritableDatabase();
        // habitID is an int, so only a number is joined into the query text.
        String query = "select * from habits where id="+habitID;
        Cursor c = db.rawQuery(query, null);
        // Precondition: a row with this id must exist, since fields are read without checking what
        // moveToFirst returned.
        c.moveToFirst();
        Habit habit = new Habit();
        habit.set_id(c.getInt(c.getColumnIndex("id")));
        habit.set_title(c.getString(c.getColumnIndex("title")));
        habit.set_reason(c.getString(c.getColumnIndex("reason")));
        habit.set_priority(c.getString(c.getColumnIndex("priority")));
        habit.set_type(c.getString(c.getColumnIndex("habit_type")));
        habit.set_days_gone(c.getInt (c.getColumnIndex("days_gone")));
        habit.set_total_resets(c.getInt (c.getColumnIndex("total_resets")));
        habit.set_start_date(c.getString (c.getColumnIndex("start_date")));
        c.close();
        db.close();
        return habit;
    }

}
