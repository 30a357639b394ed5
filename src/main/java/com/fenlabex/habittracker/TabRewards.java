/*
 * Shows milestone badges on the rewards tab of the detail screen for the habit chosen through
 * HabitDetail.targetId. onCreateView inflates the layout and looks up a pair of images for each of
 * eleven day thresholds: one unlocked, one locked. It then calls setupRewards. That method reads
 * the habit from HabitDetail.db and counts the days since its start. For every threshold reached,
 * it swaps the locked image for the unlocked one.
 */
package com.fenlabex.habittracker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.text.ParseException;

public class TabRewards extends Fragment {
    CardView days1;
    CardView days3;
    CardView days7;
    CardView days14;
    CardView days21;
    CardView days30;
    CardView days40;
    CardView days60;
    CardView days90;
    CardView days180;
    CardView days360;

    /**
     * Unlocked badges, one per threshold. This code only ever sets them VISIBLE, so below a
     * threshold they keep whatever state the layout gives them.
     */
    ImageView imageDays1;
    ImageView imageDays3;
    ImageView imageDays7;
    ImageView imageDays14;
    ImageView imageDays21;
    ImageView imageDays30;
    ImageView imageDays40;
    ImageView imageDays60;
    ImageView imageDays90;
    ImageView imageDays180;
    ImageView imageDays360;
    /**
     * Locked badges, paired by suffix with the unlocked images above. Each is set GONE once its
     * threshold is met and is never shown again by this code.
     */
    ImageView imageDisableDays1;
    ImageView imageDisableDays3;
    ImageView imageDisableDays7;
    ImageView imageDisableDays14;
    ImageView imageDisableDays21;
    ImageView imageDisableDays30;
    ImageView imageDisableDays40;
    ImageView imageDisableDays60;
    ImageView imageDisableDays90;
    ImageView imageDisableDays180;
    ImageView imageDisableDays360;

    View v;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        v =inflater.inflate(R.layout.tab_rewards,container,false);
        days1=v.findViewById(R.id.days1);
        days3=v.findViewById(R.id.days3);
        days7=v.findViewById(R.id.days7);
        days14=v.findViewById(R.id.days14);
        days21=v.findViewById(R.id.days21);
        days30=v.findViewById(R.id.days30);
        days40=v.findViewById(R.id.days40);
        days60=v.findViewById(R.id.days60);
        days90=v.findViewById(R.id.days90);
        days180=v.findViewById(R.id.days180);
        days360=v.findViewById(R.id.days360);

        imageDays1=v.findViewById(R.id.imageDays1);
        imageDays3=v.findViewById(R.id.imageDays3);
        imageDays7=v.findViewById(R.id.imageDays7);
        imageDays14=v.findViewById(R.id.imageDays14);
        imageDays21=v.findViewById(R.id.imageDays21);
        imageDays30=v.findViewById(R.id.imageDays30);
        imageDays40=v.findViewById(R.id.imageDays40);
        imageDays60=v.findViewById(R.id.imageDays60);
        imageDays90=v.findViewById(R.id.imageDays90);
        imageDays180=v.findViewById(R.id.imageDays180);
        imageDays360=v.findViewById(R.id.imageDays360);

        imageDisableDays1 =v.findViewById(R.id.imageDisableDays1);
        imageDisableDays3 =v.findViewById(R.id.imageDisableDays3);
        imageDisableDays7 =v.findViewById(R.id.imageDisableDays7);
        imageDisableDays14 =v.findViewById(R.id.imageDisableDays14);
        imageDisableDays21 =v.findViewById(R.id.imageDisableDays21);
        imageDisableDays30 =v.findViewById(R.id.imageDisableDays30);
        imageDisableDays40 =v.findViewById(R.id.imageDisableDays40);
        imageDisableDays60 =v.findViewById(R.id.imageDisableDays60);
        imageDisableDays90 =v.findViewById(R.id.imageDisableDays90);
        imageDisableDays180 =v.findViewById(R.id.imageDisableDays180);
        imageDisableDays360 =v.findViewById(R.id.imageDisableDays360);


        // Must follow all the lookups above; setupRewards writes to these fields and would hit
        // null references if run before them.
        setupRewards();
        return v;
    }

    /**
     * Only ever unlocks badges, so calling it again on the same view never relocks one, even if
     * the day count has dropped.
     */
    public void setupRewards() {
        Database db = HabitDetail.db;
        // Reads the same static id and database as the overview tab; a non-numeric targetId throws
        // here, before the try block is entered.
        Habit h = db.getHabit(Integer.parseInt(HabitDetail.targetId));
        try {
            long daysgone = Backwork.getDaysBetweenDatesFromToday(h.get_start_date());

            // The tests are independent rather than else-if, so every threshold at or below the
            // count unlocks. At 10 days, badges 1, 3 and 7 open and 14 and up are left untouched.
            if (daysgone >= 1) {
                imageDisableDays1.setVisibility(View.GONE);
                imageDays1.setVisibility(View.VISIBLE);
            }
            if (daysgone >= 3) {
                imageDisableDays3.setVisibility(View.GONE);
                imageDays3.setVisibility(View.VISIBLE);
            }
            if (daysgone >= 7) {
                imageDisableDays7.setVisibility(View.GONE);
                imageDays7.setVisibility(View.VISIBLE);
            }
            if (daysgone >= 14) {
                imageDisableDays14.setVisibility(View.GONE);
                imageDays14.setVisibility(View.VISIBLE);
            }
            if (daysgone >= 21) {
                imageDisableDays21.setVisibility(View.GONE);
                imageDays21.setVisibility(View.VISIBLE);
            }
            if (daysgone >= 30) {
                imageDisableDays30.setVisibility(View.GONE);
                imageDays30.setVisibility(View.VISIBLE);
            }
            if (daysgone >= 40) {
                imageDisableDays40.setVisibility(View.GONE);
                imageDays40.setVisibility(View.VISIBLE);
            }
            if (daysgone >= 60) {
                imageDisableDays60.setVisibility(View.GONE);
                imageDays60.setVisibility(View.VISIBLE);
            }
            if (daysgone >= 90) {
                imageDisableDays90.setVisibility(View.GONE);
                imageDays90.setVisibility(View.VISIBLE);
            }
            if (daysgone >= 180) {
                imageDisableDays180.setVisibility(View.GONE);
                imageDays180.setVisibility(View.VISIBLE);
            }
            // Highest milestone; a count of 360 or more unlocks all eleven badges.
            if (daysgone >= 360) {
                imageDisableDays360.setVisibility(View.GONE);
                imageDays360.setVisibility(View.VISIBLE);
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void openSelectAttachments()
    {
        Toast.makeText(getContext()," attachments opened",Toast.LENGTH_LONG).show();
    }
}
