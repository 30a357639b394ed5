/*
 * Checks Database against SQLite through Robolectric: inserts, reads of all habits and of each
 * type, the counts, reset, the three kinds of delete, cursor closing, a row with a null field, and
 * Backwork's day count. Each test builds its rows with the habit helper and expects an empty
 * store, so the first insert gets id 1.
 */
package com.fenlabex.habittracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The store's calls and the day count, on a real SQLite database.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Database db = new Database(RuntimeEnvironment.getApplication(), null, null, 1);

    /** A habit as the lists store it, started the given number of whole days ago. */
    static Habit habit(String title, String type, int daysAgo) {
        Habit h = new Habit();
        h.set_title(title);
        h.set_reason("because");
        h.set_priority("Medium");
        h.set_type(type);
        h.set_total_resets(0);
        // Subtracting whole days in milliseconds from now makes the count come back as daysAgo:
        // for 3 the gap is 259200000 ms plus the few ms the test takes, which toDays truncates to
        // 3.
        Date start = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo));
        // Same pattern that Backwork parses, so stored dates can be read back by the day count.
        h.set_start_date(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(start));
        return h;
    }

    @Test
    public void storedHabitsComeBackAndTypedListsHoldOnlyTheirType() {
        Habit run = habit("Run", "Adopt Habit", 2);
        db.addToHabits(run);
        db.addToHabits(habit("Smoke", "Quit Habit", 1));

        assertEquals(2, db.getAllHabits().size());
        // Ids follow insert order from 1, so id 1 is Run.
        Habit stored = db.getHabit(1);
        assertEquals(1, stored.get_id());
        assertEquals("Run", stored.get_title());
        assertEquals("because", stored.get_reason());
        assertEquals("Medium", stored.get_priority());
        assertEquals("Adopt Habit", stored.get_type());
        assertEquals(run.get_start_date(), stored.get_start_date());
        // The typed lists filter on the exact type text, and each holds just its one habit.
        assertEquals("Run", title(db.getAllAdoptHabits(), 1));
        assertEquals("Smoke", title(db.getAllQuitHabits(), 1));
    }

    @Test
    public void totalsCountByTypeAndResetHabitsOnlyWhenResetsAreNotZero() {
        db.addToHabits(habit("Run", "Adopt Habit", 2));
        Habit reset = habit("Read", "Adopt Habit", 2);
        reset.set_total_resets(3);
        db.addToHabits(reset);
        db.addToHabits(habit("Smoke", "Quit Habit", 1));

        assertEquals(3, db.getTotalAllHabits());
        assertEquals(2, db.getTotalAdoptHabits());
        assertEquals(1, db.getTotalQuitHabits());
        // Counts habits whose resets are not zero, not the sum of resets: Read has 3 resets but
        // adds only 1.
        assertEquals(1, db.getTotalResetsHabits());
    }

    @Test
    public void resetHabitRestartsOnlyThatHabit() throws ParseException {
        db.addToHabits(habit("Run", "Adopt Habit", 5));
        Habit other = habit("Smoke", "Quit Habit", 5);
        db.addToHabits(other);

        // A reset adds one to the count and moves the start date to now, which then reads as 0
        // days; the other habit keeps its resets and its date.
        db.resetHabit(1);

        assertEquals(1, db.getHabit(1).get_total_resets());
        assertEquals(0, Backwork.getDaysBetweenDatesFromToday(db.getHabit(1).get_start_date()));
        assertEquals(0, db.getHabit(2).get_total_resets());
        assertEquals(other.get_start_date(), db.getHabit(2).get_start_date());
    }

    @Test
    public void deletesRemoveOnlyTheirHabitAndEmptiedTablesTakeNewHabits() {
        db.addToHabits(habit("Run", "Adopt Habit", 1));
        db.addToHabits(habit("Read", "Adopt Habit", 1));
        db.addToHabits(habit("Smoke", "Quit Habit", 1));

        db.deleteHabit(1);
        // Both deletes take an id; after removing 1 and 3, only Read is left.
        db.deleteItemFromHabits(3);
        assertEquals("Read", title(db.getAllHabits(), 1));

        db.deleteAllFromHabits();
        assertEquals(0, db.getTotalAllHabits());
        db.addToHabits(habit("Walk", "Adopt Habit", 1));
        assertEquals("Walk", title(db.getAllHabits(), 1));

        // After dropAll the store still takes inserts, and the typed reads still work.
        db.dropAll();
        assertEquals(0, db.getTotalAllHabits());
        db.addToHabits(habit("Swim", "Quit Habit", 1));
        assertEquals("Swim", title(db.getAllQuitHabits(), 1));
    }

    @Test
    public void readsCloseEveryCursorTheyOpen() {
        final ArrayList<Cursor> opened = new ArrayList<>();
        // The third argument acts as a cursor factory, so every cursor the reads open passes
        // through it and is recorded.
        Database counted = new Database(RuntimeEnvironment.getApplication(), null,
                (database, driver, table, query) -> {
                    Cursor cursor = new SQLiteCursor(driver, table, query);
                    opened.add(cursor);
                    return cursor;
                }, 1);
        counted.addToHabits(habit("Run", "Adopt Habit", 1));

        counted.getHabit(1);
        counted.getAllHabits();
        counted.getAllQuitHabits();
        counted.getAllAdoptHabits();

        // The insert adds none to the count, so each of the four reads opens exactly one cursor,
        // and all of them must be closed on return.
        assertEquals(4, opened.size());
        for (Cursor cursor : opened) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void rowWithNullFieldIsKeptAsEmptyHabit() {
        Habit untitled = habit(null, "Adopt Habit", 1);
        db.addToHabits(untitled);

        ArrayList all = db.getAllHabits();
        assertEquals(1, all.size());
        // A null title still gives a row in the list, but as a Habit with id 0 and no type rather
        // than with the stored values.
        assertEquals(0, ((Habit) all.get(0)).get_id());
        assertNull(((Habit) all.get(0)).get_type());
    }

    @Test
    public void dayCountGivesWholeDaysAndRejectsOtherText() throws ParseException {
        // A start 0 days ago reads as 0 and one 3 days ago as 3; text in any other form throws
        // ParseException instead of giving a count.
        assertEquals(0, Backwork.getDaysBetweenDatesFromToday(habit("", "", 0).get_start_date()));
        assertEquals(3, Backwork.getDaysBetweenDatesFromToday(habit("", "", 3).get_start_date()));
        try {
            Backwork.getDaysBetweenDatesFromToday("3 days ago");
            fail("text that is no date must throw");
        } catch (ParseException expected) {
        }
    }

    /** The title of the only habit in the list. */
    private static String title(ArrayList habits, int size) {
        // Checks the size first, so a list with extra rows fails instead of passing on its first
        // title.
        assertEquals(size, habits.size());
        return ((Habit) habits.get(0)).get_title();
    }
}
