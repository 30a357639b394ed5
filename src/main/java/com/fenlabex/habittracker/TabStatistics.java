package com.fenlabex.habittracker;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The Options tab: resets or deletes the habit that HabitDetail.targetId names.
 */
public class TabStatistics extends Fragment {
    View v;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.tab_statistics, container, false);
        final int id = Integer.parseInt(HabitDetail.targetId);

        v.findViewById(R.id.reset_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HabitDetail.db.resetHabit(id);
                // The tabs read the habit only when they are created, so the detail is started
                // again to show the new start date and reset count.
                startActivity(new Intent(getActivity(), HabitDetail.class));
            }
        });
        v.findViewById(R.id.delete_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is read before the row is gone; it picks the list to land on.
                boolean adopt = HabitDetail.db.getHabit(id).get_type().equals("Adopt Habit");
                HabitDetail.db.deleteHabit(id);
                startActivity(new Intent(getActivity(), adopt ? HabitActivity.class : QuitActivity.class));
                // The detail of a deleted habit is not kept to come back to.
                getActivity().finish();
            }
        });
        return v;
    }
}
