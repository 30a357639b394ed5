/*
 * Starts the app's launcher activity as the manifest names it, with four habits stored. It checks
 * that the launcher is MainActivity, that it shows the totals and that its navigation starts both
 * lists.
 */
package com.fenlabex.habittracker;

import static com.fenlabex.habittracker.HabitListsTest.started;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the launcher that the manifest names shows the stored totals and opens the lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTotalsAndNavigatesToBothLists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Database db = new Database(app, null, null, 1);
        db.addToHabits(DatabaseTest.habit("Run", "Adopt Habit", 2));
        db.addToHabits(DatabaseTest.habit("Read", "Adopt Habit", 0));
        db.addToHabits(DatabaseTest.habit("Walk", "Adopt Habit", 1));
        db.addToHabits(DatabaseTest.habit("Smoke", "Quit Habit", 5));
        db.resetHabit(1);
        // Two of the four habits now have one reset each, so the reset total reads 2; three adopt
        // habits and one quit habit make up the other totals.
        db.resetHabit(4);

        // Resolving the launcher through the package manager ties the test to the manifest, not
        // just to the class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(MainActivity.class, main.getClass());
        assertEquals("All habits: 4", text(main, R.id.all_habits));
        assertEquals("Habits to adopt: 3", text(main, R.id.adopt_habits));
        assertEquals("Habits to quit: 1", text(main, R.id.quit_habits));
        assertEquals("Habits reset: 2", text(main, R.id.reset_habits));

        main.findViewById(R.id.navigation_habit).performClick();
        assertEquals(HabitActivity.class, started(main));
        // Each click queues one start and started takes the oldest, so the two checks match the
        // two clicks in order.
        main.findViewById(R.id.navigation_quit).performClick();
        assertEquals(QuitActivity.class, started(main));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
