/*
 * Shows one habit in three tabs, Overview, Options and Achievements, held in a ViewPager that is
 * linked to a TabLayout. The habit shown is chosen by the static targetId, which HabitActivity
 * sets before starting this screen. When back is pressed, it looks up that habit's type to return
 * to the matching list screen.
 */
package com.fenlabex.habittracker;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

public class HabitDetail extends AppCompatActivity {


    SectionPageAdapter mSectionPageAdapter;
   /**
    * Static so other classes can reach it without an instance; it is replaced on each onCreate.
    */
   static  Database db;
    private ViewPager mViewPager;
    //id of the habit to show
    static String targetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_habit_detail);
        setTitle("Habit Detail");
        mSectionPageAdapter = new SectionPageAdapter(getSupportFragmentManager());

        mViewPager = findViewById(R.id.container);
        setupViewPager(mViewPager);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        db = new Database(this, null, null, 1);


    }

    public void setupViewPager(ViewPager viewPager){
        SectionPageAdapter adapter = new SectionPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new TabOverview(), "Overview");
        // Tab order follows the order of the addFragment calls.
        adapter.addFragment(new TabStatistics(), "Options");
        adapter.addFragment(new TabRewards(), "Achievements");

        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // targetId must be a numeric string of an existing id; "Adopt Habit" returns to
        // HabitActivity, and any other type goes to QuitActivity.
        if(db.getHabit(Integer.parseInt(targetId)).get_type().equals("Adopt Habit")) {
            startActivity(new Intent(this, HabitActivity.class));
        }else {
            startActivity(new Intent(this, QuitActivity.class));
        }
    }

}
