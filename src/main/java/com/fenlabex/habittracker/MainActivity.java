/*
 * Shows four totals read from Database once, when the screen is created. Its bottom navigation
 * sends the user to the dashboard or to either list by starting a new activity. The counts are not
 * refreshed while the screen stays open; a fresh instance, such as the one the dashboard item
 * starts, reads them again.
 */
package com.fenlabex.habittracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * The dashboard and launcher: the totals that Database counts, and the bottom navigation to the
 * two lists.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Held because inside the anonymous listener this names the listener, not a Context that an
     * Intent can use.
     */
    Activity act = this;
    Database db = new Database(this, null, null, 1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.nav_view);
        // Selected before the listener is set, so marking the dashboard does not fire the listener
        // and start another MainActivity.
        navigation.setSelectedItemId(R.id.navigation_dashboard);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        ((TextView) findViewById(R.id.all_habits)).setText("All habits: " + db.getTotalAllHabits());
        ((TextView) findViewById(R.id.adopt_habits)).setText("Habits to adopt: " + db.getTotalAdoptHabits());
        ((TextView) findViewById(R.id.quit_habits)).setText("Habits to quit: " + db.getTotalQuitHabits());
        ((TextView) findViewById(R.id.reset_habits)).setText("Habits reset: " + db.getTotalResetsHabits());
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_dashboard:
                    startActivity(new Intent(act, MainActivity.class));
                    return true;
                case R.id.navigation_habit:
                    startActivity(new Intent(act, HabitActivity.class));
                    return true;
                case R.id.navigation_quit:
                    startActivity(new Intent(act, QuitActivity.class));
                    return true;
            }
            // Any other item id starts nothing, and false leaves that item unselected.
            return false;
        }
    };
}
