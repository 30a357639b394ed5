/*
 * Plain holder for one row of the habits table, with a field for each column. Database fills it
 * through the setters when reading and reads the getters when inserting. Fields that are never set
 * keep Java defaults: 0 for the id and both counters, null for the strings.
 */
package com.fenlabex.habittracker;

public class Habit {
    private int _id;
    private String _title;
    private String _reason;
    private String _priority;
    private String _type;
    private int _days_gone;
    private int _total_resets;
    /**
     * Held as text in the MM/dd/yyyy HH:mm:ss pattern used by the code that sets it.
     */
    private String _start_date;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String get_title() {
        return _title;
    }

    public void set_title(String _title) {
        this._title = _title;
    }

    public String get_reason() {
        return _reason;
    }

    public void set_reason(String _reason) {
        this._reason = _reason;
    }

    public String get_priority() {
        return _priority;
    }

    public void set_priority(String _priority) {
        this._priority = _priority;
    }

    public String get_type() {
        return _type;
    }

    public void set_type(String _type) {
        this._type = _type;
    }

    public int get_days_gone() {
        return _days_gone;
    }

    public void set_days_gone(int _days_gone) {
        this._days_gone = _days_gone;
    }

    public int get_total_resets() {
        return _total_resets;
    }

    public void set_total_resets(int _total_resets) {
        this._total_resets = _total_resets;
    }

    public String get_start_date() {
        return _start_date;
    }

    public void set_start_date(String _start_date) {
        this._start_date = _start_date;
    }
}
