/*
 * Drives the adopt and quit lists as a user reaches them from the dashboard: which rows show,
 * where back leads, and the add dialog with its empty-field warning. Its static helpers open
 * screens from started Intents, fill the dialog and check list rows, and HabitDetailTest and
 * MainActivityTest use them as well.
 */
package com.fenlabex.habittracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The two lists and the add dialog, reached from the dashboard as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class HabitListsTest {

    private final Database db = new Database(RuntimeEnvironment.getApplication(), null, null, 1);

    @Test
    public void adoptListShowsOnlyParsableAdoptHabitsAndBackGoesToDashboard() throws Exception {
        db.addToHabits(DatabaseTest.habit("Run", "Adopt Habit", 5));
        db.addToHabits(DatabaseTest.habit("Smoke", "Quit Habit", 2));
        Habit broken = DatabaseTest.habit("Broken", "Adopt Habit", 0);
        // Smoke is left out by its type and Broken because its date cannot be parsed, so the list
        // shows Run alone.
        broken.set_start_date("yesterday");
        db.addToHabits(broken);

        Activity list = openFromDashboard(R.id.navigation_habit);
        assertRows(list, "Run", "Adopt Habit", 5);

        list.onBackPressed();
        assertEquals(MainActivity.class, started(list));
    }

    @Test
    public void quitListShowsOnlyParsableQuitHabits() throws Exception {
        db.addToHabits(DatabaseTest.habit("Run", "Adopt Habit", 5));
        db.addToHabits(DatabaseTest.habit("Smoke", "Quit Habit", 2));
        Habit broken = DatabaseTest.habit("Broken", "Quit Habit", 0);
        // An empty date is left out the same way as unparsable text.
        broken.set_start_date("");
        db.addToHabits(broken);

        Activity list = openFromDashboard(R.id.navigation_quit);
        assertRows(list, "Smoke", "Quit Habit", 2);

        list.onBackPressed();
        assertEquals(MainActivity.class, started(list));
    }

    @Test
    public void addAdoptHabitThroughDialog() throws Exception {
        Activity list = openFromDashboard(R.id.navigation_habit);
        // The spinner starts on Medium, and that is the importance saved.
        assertEquals("Medium", addThroughDialog(list, "Floss", "Teeth"));

        // Applying starts the list again, and its single row is the new habit at 0 days.
        assertRows(next(list), "Floss", "Adopt Habit", 0);
        Habit stored = db.getHabit(1);
        assertEquals("Teeth", stored.get_reason());
        assertEquals("Medium", stored.get_priority());
        assertEquals(0, stored.get_total_resets());
        // A new habit starts now, with no resets.
        assertEquals(0, Backwork.getDaysBetweenDatesFromToday(stored.get_start_date()));
    }

    @Test
    public void addQuitHabitThroughDialog() throws Exception {
        Activity list = openFromDashboard(R.id.navigation_quit);
        assertEquals("Medium", addThroughDialog(list, "Sugar", "Health"));

        assertRows(next(list), "Sugar", "Quit Habit", 0);
        assertEquals("Health", db.getHabit(1).get_reason());
    }

    @Test
    public void emptyTitleOrReasonShowsSorryAndSavesNothing() throws Exception {
        Activity adopt = openFromDashboard(R.id.navigation_habit);
        // An empty title here, and an empty reason on the quit list, each bring up the Sorry
        // alert.
        addThroughDialog(adopt, "", "Teeth");
        assertSorry();
        Activity quit = openFromDashboard(R.id.navigation_quit);
        addThroughDialog(quit, "Sugar", "");
        assertSorry();

        assertEquals(0, db.getTotalAllHabits());
        // Nothing is stored and no list is restarted, unlike after a valid add.
        assertEquals(null, shadowOf(adopt).getNextStartedActivity());
        assertEquals(null, shadowOf(quit).getNextStartedActivity());
    }

    static Activity openFromDashboard(int navigationItem) throws Exception {
        // setup runs the activity through create, start and resume, so the navigation view is live
        // before the click.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(navigationItem).performClick();
        return next(main);
    }

    static Class<?> started(Activity from) throws Exception {
        // getNextStartedActivity takes the Intent off the queue, so a second call sees the next
        // start, or null.
        return Class.forName(shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Builds the activity that the given one started last. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Built with the Intent itself, so any extras it carries reach the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Fills the add dialog, applies it and gives the importance that was preselected. */
    static String addThroughDialog(Activity list, String title, String reason) {
        list.findViewById(R.id.add_button).performClick();
        // The add button shows a dialog, and it is the latest dialog Robolectric has seen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.habit_title)).setText(title);
        ((EditText) dialog.findViewById(R.id.habit_description)).setText(reason);
        String importance = ((Spinner) dialog.findViewById(R.id.importance_spinner))
                .getSelectedItem().toString();
        dialog.findViewById(R.id.apply_button).performClick();
        return importance;
    }

    /** The list holds exactly one row, showing these values. */
    static void assertRows(Activity list, String title, String type, int days) {
        ListView listView = list.findViewById(R.id.listView);
        // Exactly one row, so a leftover row or one of the wrong type fails the test.
        assertEquals(1, listView.getAdapter().getCount());
        // The row view is built fresh from the adapter, with no recycled view.
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals(title, ((TextView) row.findViewById(R.id.name_request)).getText().toString());
        assertEquals(type, ((TextView) row.findViewById(R.id.subDetail)).getText().toString());
        assertEquals("" + days, ((TextView) row.findViewById(R.id.marks)).getText().toString());
        // Days show both as text and as the progress of the row's bar, with the same number.
        assertEquals(days, ((ProgressBar) row.findViewById(R.id.determinateBar)).getProgress());
    }

    static void assertSorry() {
        Dialog sorry = ShadowDialog.getLatestDialog();
        assertTrue(sorry.isShowing());
        // The title view id comes from the support library's alert layout, so the warning is an
        // appcompat AlertDialog.
        assertEquals("Sorry", ((TextView) sorry.findViewById(
                android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Kindly Fill the data first.",
                ((TextView) sorry.findViewById(android.R.id.message)).getText().toString());
    }
}
