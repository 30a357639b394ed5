/*
 * Fills the overview tab of the habit detail screen for the habit whose id is held in
 * HabitDetail.targetId, using the database held statically by HabitDetail. Both static fields must
 * be set before this fragment's view is created, and the id must parse as a decimal integer or
 * parseInt throws.
 */
package com.fenlabex.habittracker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TabOverview extends Fragment {
    TextView daysGone;
    TextView startedDate;
    TextView currentDate;
    TextView progressText;
    TextView totalResets;
    ProgressBar progressDays;
    View v;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        v =inflater.inflate(R.layout.tab_overview,container,false);

        daysGone=v.findViewById(R.id.days_gone);
        startedDate=v.findViewById(R.id.started_date);
        currentDate=v.findViewById(R.id.current_date);
        progressText=v.findViewById(R.id.txtProgress);
        totalResets=v.findViewById(R.id.total_resets);
        progressDays=v.findViewById(R.id.progressDays);

        Database db = HabitDetail.db;
        Habit h = db.getHabit(Integer.parseInt(HabitDetail.targetId));
        try {
            long daysgone = Backwork.getDaysBetweenDatesFromToday(h.get_start_date());
            String start_date = h.get_start_date();
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            // Formatted with the same pattern as the stored start date, so the two lines read
            // alike on screen.
            String current_date = sdf.format(cal.getTime());
            int total_resets = h.get_total_resets();
            String daysgone_text = daysgone + "";
            String total_resets_text = total_resets + "";

            daysGone.setText(daysgone_text);
            startedDate.setText(start_date);
            totalResets.setText(total_resets_text);
            currentDate.setText(current_date);
            // The day count is used directly as progress. How full the bar looks therefore depends
            // on the bar's maximum, which this code does not set.
            progressDays.setProgress((int) daysgone);
            progressText.setText(daysgone_text + " Days");
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return v;
    }



    private void openSelectAttachments()
    {
        Toast.makeText(getContext()," attachments opened",Toast.LENGTH_LONG).show();
    }

}
