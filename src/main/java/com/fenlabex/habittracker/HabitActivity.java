/*
 * Lists every habit of type "Adopt Habit" and lets the user add new ones. onCreate sets up the
 * bottom navigation, then setPreviousList fills the list from the database, showing for each habit
 * the day count worked out from its stored start date. Saving from the add dialog starts this
 * activity again, and the new instance rebuilds the list. Tapping a row stores that habit's id in
 * the static HabitDetail.targetId before opening HabitDetail.
 */
package com.fenlabex.habittracker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HabitActivity extends AppCompatActivity {

    private TextView mTextMessage;
    SharedPreferences userInfo;
    Activity act = this;
    /**
     * Built at field initialisation with this activity as context; Database ignores the name and
     * version passed in.
     */
    Database db = new Database(this, null, null, 1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quit);
        //For Bottom NavBar
        BottomNavigationView navigation = findViewById(R.id.nav_view);
        mTextMessage = findViewById(R.id.message);
        // The tab is selected before the listener is attached, so setting it here does not trigger
        // a navigation.
        navigation.setSelectedItemId(R.id.navigation_habit);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        setTitle("Habit Adopting Tracker");

        setPreviousList();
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
                    // Choosing this screen's own tab starts a fresh HabitActivity instead of
                    // staying on the current one.
                    startActivity(new Intent(act, HabitActivity.class));

                    return true;
                case R.id.navigation_quit:
                    startActivity(new Intent(act, QuitActivity.class));

                    return true;
            }
            // Unknown item ids return false, so the item is not shown as selected.
            return false;
        }
    };


    public void openDialogQuit(View v){
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_quit_adder, null);
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();
        final EditText title = mView.findViewById(R.id.habit_title);
        final EditText reason = mView.findViewById(R.id.habit_description);

        final Spinner spinner = mView.findViewById(R.id.importance_spinner);
        List<String> list = new ArrayList<String>();
        list.add("High");
        list.add("Medium");
        list.add("Low");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        // Index 1 makes "Medium" the default priority.
        spinner.setSelection(1);

        Button ok = mView.findViewById(R.id.apply_button);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Title and reason must both be non-empty; otherwise nothing is saved and an
                    // error dialog opens while the add dialog stays open.
                    if(title.getText().length()!=0&&reason.getText().length()!=0){
                        Habit habit = new Habit();
                        //habit fields
                        habit.set_title(title.getText().toString());
                        habit.set_reason(reason.getText().toString());

                        habit.set_priority(spinner.getSelectedItem().toString());
                        // The type is fixed to "Adopt Habit", which is what getAllAdoptHabits and
                        // this list match on.
                        habit.set_type("Adopt Habit");
                        habit.set_days_gone(0);
                        habit.set_total_resets(0);
                        Calendar cal = Calendar.getInstance();
                        // Same pattern as Database.resetHabit, so added and reset start dates
                        // share one format.
                        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

                        String asString = sdf.format(cal.getTime());
                        habit.set_start_date(asString);
                        db.addToHabits(habit);
                        dialog.dismiss();
                        // Restarting the activity refreshes the list, since setPreviousList runs
                        // again in the new instance's onCreate.
                        startActivity(new Intent(HabitActivity.this, HabitActivity.class));
                    }else{
                        showErrorDialog();
                    }

                } catch (Exception e) {
                    // Any exception while saving just closes the dialog; nothing is shown to the
                    // user.
                    dialog.dismiss();
                }
            }
        });
    }

    public void setPreviousList(){
        final ArrayList<AdapterItemsBookings> items = new ArrayList<>();
        ListView listView = findViewById(R.id.listView);

        ArrayList<Habit> temp = db.getAllAdoptHabits();


        for(int x = 0; x<temp.size();x++){

            String name = temp.get(x).get_title();
            String type = temp.get(x).get_type();
            int uid = temp.get(x).get_id();
            String start = null;
            try {
                start = temp.get(x).get_start_date();
                // The shown days value is whatever Backwork.getDaysBetweenDatesFromToday returns
                // for the stored start date, turned into text.
                String days =  ""+Backwork.getDaysBetweenDatesFromToday(start);
                AdapterItemsBookings item = new AdapterItemsBookings(name, type, days);
                item.habitId =""+uid;
                items.add(item);
            } catch (ParseException e) {
                // A habit whose start date throws ParseException is left out of items, so list
                // positions match only the habits that were kept.
                e.printStackTrace();
            }
        }

        listView.setAdapter(new ConnectListAdapter(act, items));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent  = new Intent (act, HabitDetail.class);
                // The static field is set before startActivity so HabitDetail can read it;
                // position indexes items, which is the same list the adapter shows, so rows and
                // ids line up.
                HabitDetail.targetId = items.get(position).habitId;
                startActivity(intent);
            }
        });
    }

    public void showErrorDialog(){
        new AlertDialog.Builder(this)
                .setTitle("Sorry")
                .setMessage("Kindly Fill the data first.")
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity by starting it, instead of finishing this screen.
        startActivity(new Intent(this, MainActivity.class));
    }
}
