/*
 * Lists quit-type habits and lets the user add new ones, moving between the app's screens through
 * a bottom navigation bar. onCreate builds the screen and calls setPreviousList. That method reads
 * every quit habit from the database, turns each start date into a count of days and binds the
 * rows to a ListView. Tapping a row stores the habit id in a static field of HabitDetail and opens
 * that screen. openDialogQuit saves a new habit through the same database object, then starts a
 * fresh QuitActivity so the list is rebuilt from stored data.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class QuitActivity extends AppCompatActivity {
    SharedPreferences userInfo;
    Activity act=this;
    ProgressBar daysProgress;
    /**
     * One database helper per activity instance, used both to read the quit habits for the list
     * and to store habits added through the dialog.
     */
    Database db = new Database(this,null,null,1);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quit);

        BottomNavigationView navigation = findViewById(R.id.nav_view);
        mTextMessage = findViewById(R.id.message);

        // The quit item is marked selected before the listener is attached, so this call does not
        // reach the listener, which would otherwise start another QuitActivity on top of this one.
        navigation.setSelectedItemId(R.id.navigation_quit);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        this.setTitle("Habit Quitting Tracker");

        setPreviousList();

    }


    /**
     * The View argument is not read. The dialog stays open until apply either saves a habit or
     * throws; empty fields only put an error dialog on top of it.
     */
    public void openDialogQuit(View v) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_quit_adder, null);

        builder.setView(view);
        final AlertDialog alert= builder.create();
        alert.show();
        final EditText editTextTitle = view.findViewById(R.id.habit_title);
        final EditText editTextReason = view.findViewById(R.id.habit_description);



        final Spinner importanceSpinner=view.findViewById(R.id.importance_spinner);

        List<String> spinnerArray =  new ArrayList<String>();
        spinnerArray.add("High");
        spinnerArray.add("Medium");
        spinnerArray.add("Low");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, spinnerArray);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        importanceSpinner.setAdapter(adapter);
        // Index 1 of the list above, so new habits default to "Medium" importance.
        importanceSpinner.setSelection(1);
        view.findViewById(R.id.apply_button).setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            // Each field needs at least one character; text made only of spaces
                            // passes this check.
                            if(editTextTitle.getText().length()==0 || editTextReason.getText().length()==0) {
                                showErrorDialog();
                            } else{
                                Habit habit = new Habit();
                                habit.set_title(editTextTitle.getText().toString());
                                habit.set_reason(editTextReason.getText().toString());
                                habit.set_priority(importanceSpinner.getSelectedItem().toString());
                                habit.set_type("Quit Habit");
                                habit.set_days_gone(0);
                                habit.set_total_resets(0);

                                Calendar cal = Calendar.getInstance();
                                // Start date is stored as text: month/day/year with 24-hour time
                                // to the second, the same pattern TabOverview uses for the current
                                // time.
                                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                                habit.set_start_date(sdf.format(cal.getTime()));
                                db.addToHabits(habit);

                                alert.dismiss();
                                // Starting a new QuitActivity rebuilds the list from the database;
                                // this instance is not finished, so it stays below the new one on
                                // the back stack.
                                startActivity(new Intent(QuitActivity.this, QuitActivity.class));

                            }

                        }catch (Exception e){
                        alert.dismiss();
                        }
                    }
                });
    }






    private TextView mTextMessage;
    /**
     * Each listed id starts its activity, this one included, and returns true so the bar marks the
     * item selected; any other id returns false and leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_habit:
                    startActivity(new Intent(act, HabitActivity.class));
                    return true;
                case R.id.navigation_dashboard:
                    startActivity(new Intent(act, MainActivity.class));
                    return true;
                case R.id.navigation_quit:
                    startActivity(new Intent(act, QuitActivity.class));
                    return true;
            }
            return false;
        }

    };



    /**
     * Runs once per onCreate; the adapter and the click handler share items.
     */
    public void setPreviousList() {

        final ArrayList<AdapterItemsBookings> items=new ArrayList<>();
        ListView listView=findViewById(R.id.listView);

        ArrayList<Habit> list_of_habits = db.getAllQuitHabits();
        // Habits whose start date Backwork cannot parse are logged and left out, so the list can
        // hold fewer rows than the database returns.
        for(int t=0; t < list_of_habits.size(); t++) {
            String title = list_of_habits.get(t).get_title();
            String type = list_of_habits.get(t).get_type();
            try {
                // The day count is recomputed each time the screen is built; the stored days_gone
                // field, set to 0 on creation, is not read here.
                long days_gone = Backwork.getDaysBetweenDatesFromToday(list_of_habits.get(t).get_start_date());
                String days_gone_text = days_gone + "";
                String id = list_of_habits.get(t).get_id()+"";
                AdapterItemsBookings item = new AdapterItemsBookings(title, type,days_gone_text);
                // The id is kept as a decimal string so the click handler can pass it to
                // HabitDetail.targetId unchanged.
                item.habitId = id;
                items.add(item);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        listView.setAdapter(new ConnectListAdapter(act,items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(act, HabitDetail.class);
                // The detail tabs read this static id with Integer.parseInt, so it must be set as
                // a decimal id before the activity starts. Index i lines up with items because
                // only habits that parsed were added to it.
                HabitDetail.targetId=items.get(i).habitId;
                startActivity(intent);
            }
        });
    }



    /**
     * The OK button has no listener and only closes this error dialog, leaving the add dialog and
     * its typed text underneath.
     */
    public void showErrorDialog() {

        new AlertDialog.Builder(this)
                .setTitle("Sorry")
                .setMessage("Kindly Fill the data first.")
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
    /**
     * super.onBackPressed is not called, so Back opens MainActivity over this screen instead of
     * finishing it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(QuitActivity.this, MainActivity.class));
    }

}
