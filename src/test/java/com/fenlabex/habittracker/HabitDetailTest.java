/*
 * Opens a habit's detail the way a user does, going from the dashboard to a list and then to a
 * row. It checks the tabs, the Overview values, reset and delete on Options, the Achievements
 * icons and where back leads. openRow gives the HabitDetail that the row tap started, built from
 * that tap's Intent.
 */
package com.fenlabex.habittracker;

import static com.fenlabex.habittracker.HabitListsTest.next;
import static com.fenlabex.habittracker.HabitListsTest.openFromDashboard;
import static com.fenlabex.habittracker.HabitListsTest.started;
import static com.fenlabex.habittracker.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A habit's detail, opened from a row of its list as a user opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class HabitDetailTest {

    /**
     * Used only to insert rows; the activities under test read these rows back.
     */
    private final Database db = new Database(RuntimeEnvironment.getApplication(), null, null, 1);

    @Test
    public void adoptRowOpensItsDetailWithThreeTabsAndBackGoesToAdoptList() throws Exception {
        db.addToHabits(DatabaseTest.habit("Run", "Adopt Habit", 1));
        db.addToHabits(DatabaseTest.habit("Walk", "Adopt Habit", 1));

        // Position 1 of the adopt list is Walk, the second row inserted, so the detail targets id
        // "2".
        Activity detail = openRow(R.id.navigation_habit, 1);
        assertEquals("2", HabitDetail.targetId);
        TabLayout tabs = detail.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Overview", tabs.getTabAt(0).getText());
        assertEquals("Options", tabs.getTabAt(1).getText());
        assertEquals("Achievements", tabs.getTabAt(2).getText());

        // Back starts the adopt list as a new activity.
        detail.onBackPressed();
        assertEquals(HabitActivity.class, started(detail));
    }

    @Test
    public void quitRowOpensItsDetailAndBackGoesToQuitList() throws Exception {
        db.addToHabits(DatabaseTest.habit("Run", "Adopt Habit", 1));
        db.addToHabits(DatabaseTest.habit("Smoke", "Quit Habit", 4));

        // The quit list holds only Smoke, so position 0 there is id 2, whose start four days ago
        // shows as "4".
        Activity detail = openRow(R.id.navigation_quit, 0);
        assertEquals("2", HabitDetail.targetId);
        assertEquals("4", text(detail, R.id.days_gone));

        detail.onBackPressed();
        assertEquals(QuitActivity.class, started(detail));
    }

    @Test
    public void overviewShowsDaysDatesProgressAndResets() throws Exception {
        Habit habit = DatabaseTest.habit("Smoke", "Quit Habit", 10);
        habit.set_total_resets(2);
        db.addToHabits(habit);

        Activity detail = openRow(R.id.navigation_quit, 0);
        assertEquals("10", text(detail, R.id.days_gone));
        assertEquals(habit.get_start_date(), text(detail, R.id.started_date));
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        // Only the leading date is compared, so any time shown after it need not match the test's
        // own clock.
        assertTrue(text(detail, R.id.current_date).startsWith(today));
        // The bar and its label both carry the 10 days, and the resets field shows the stored 2.
        assertEquals(10, ((ProgressBar) detail.findViewById(R.id.progressDays)).getProgress());
        assertEquals("10 Days", text(detail, R.id.txtProgress));
        assertEquals("2", text(detail, R.id.total_resets));
    }

    @Test
    public void resetRestartsTheHabitAndTheDetailShowsIt() throws Exception {
        db.addToHabits(DatabaseTest.habit("Run", "Adopt Habit", 9));

        Activity detail = openRow(R.id.navigation_habit, 0);
        // Reset starts a new HabitDetail on the same target, and that detail reads the habit
        // afresh.
        detail.findViewById(R.id.reset_button).performClick();

        Activity shown = next(detail);
        assertEquals(HabitDetail.class, shown.getClass());
        assertEquals("0", text(shown, R.id.days_gone));
        assertEquals("1", text(shown, R.id.total_resets));
        // The start shown is the new one that the reset wrote, not the date the row was inserted
        // with.
        assertEquals(db.getHabit(1).get_start_date(), text(shown, R.id.started_date));
    }

    @Test
    public void deleteRemovesTheHabitAndLandsOnItsList() throws Exception {
        db.addToHabits(DatabaseTest.habit("Smoke", "Quit Habit", 3));
        db.addToHabits(DatabaseTest.habit("Sugar", "Quit Habit", 2));

        // Smoke is the first quit row, so it is deleted and Sugar remains.
        Activity detail = openRow(R.id.navigation_quit, 0);
        detail.findViewById(R.id.delete_button).performClick();

        Activity list = next(detail);
        assertEquals(QuitActivity.class, list.getClass());
        HabitListsTest.assertRows(list, "Sugar", "Quit Habit", 2);
        assertEquals(1, db.getTotalAllHabits());
        // The detail finishes, so back does not return to a deleted habit.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void achievementsUnlockMilestonesReachedOnly() throws Exception {
        db.addToHabits(DatabaseTest.habit("Run", "Adopt Habit", 7));

        Activity detail = openRow(R.id.navigation_habit, 0);
        ((ViewPager) detail.findViewById(R.id.container)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        // At 7 days, each milestone up to and including 7 shows its unlocked icon and hides its
        // locked one. From 14 on, the locked icons stay and the unlocked ones are gone, as checked
        // here for 14.
        int[] unlocked = {R.id.imageDays1, R.id.imageDays3, R.id.imageDays7};
        int[] locked = {R.id.imageDisableDays14, R.id.imageDisableDays21, R.id.imageDisableDays30,
                R.id.imageDisableDays40, R.id.imageDisableDays60, R.id.imageDisableDays90,
                R.id.imageDisableDays180, R.id.imageDisableDays360};
        for (int id : unlocked) {
            assertEquals(View.VISIBLE, detail.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, detail.findViewById(R.id.imageDisableDays7).getVisibility());
        for (int id : locked) {
            assertEquals(View.VISIBLE, detail.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, detail.findViewById(R.id.imageDays14).getVisibility());
    }

    /** Opens a list from the dashboard and taps the row at that position. */
    private static Activity openRow(int navigationItem, int position) throws Exception {
        Activity list = openFromDashboard(navigationItem);
        ListView listView = list.findViewById(R.id.listView);
        // Clicks with the position also passed as the row id, then builds the activity that the
        // list started.
        listView.performItemClick(null, position, position);
        return next(list);
    }
}
