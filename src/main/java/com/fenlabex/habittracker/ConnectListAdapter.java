/*
 * Feeds a ListView from a list of AdapterItemsBookings, one row per list entry. getView inflates
 * list_style_connects only when no recycled row is passed in, caches the row's child views in a
 * ViewHolder kept as the view's tag, then fills the name, type and days texts and sets the
 * progress bar from the days string.
 */
package com.fenlabex.habittracker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ConnectListAdapter extends BaseAdapter
{

	/**
	 * Held by reference rather than copied, so later changes the caller makes to this list show on
	 * the next redraw, and row positions are indices into it.
	 */
	public ArrayList<AdapterItemsBookings> items;
	Activity mActivity;

	public ConnectListAdapter(Activity activity, ArrayList<AdapterItemsBookings> items)
	{
		this.items = items;
		mActivity = activity;
	}

	@Override
	public int getCount()
	{
	    return items.size();
	}

	@Override
	public AdapterItemsBookings getItem(int position)
	{
	    return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{

	    // The position doubles as the id, so an id only stays tied to the same entry while the
	    // list order is unchanged.
	    return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
	    ViewHolder holder;
	    // A null convertView means there is no recycled row to reuse; otherwise the holder stored
	    // as its tag below is fetched instead of looking the views up again.
	    if (convertView == null)
	    {
	        LayoutInflater inflater = (LayoutInflater) mActivity
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        convertView = inflater.inflate(R.layout.list_style_connects, parent, false);
	        holder = new ViewHolder();
	        holder.name = convertView.findViewById(R.id.name_request);
	        holder.type = convertView.findViewById(R.id.subDetail);
	        holder.days = convertView.findViewById(R.id.marks);
	        holder.progressBar = convertView.findViewById(R.id.determinateBar);
	        holder.params = (RelativeLayout.LayoutParams)holder.name.getLayoutParams();
	        convertView.setTag(holder);

	    }
	    else
	    {
	        holder = (ViewHolder) convertView.getTag();
	    }

	    AdapterItemsBookings item = getItem(position);

		String name = item.name;
		holder.name.setText(name);

		String type = item.type;
		holder.type.setText(type);

		String days = item.days;
		holder.days.setText(days);

		// days must hold a plain integer string, since Integer.parseInt throws
		// NumberFormatException on input such as "" or "3.5".
		int daysGone= Integer.parseInt(days);
        // Example: days "12" sets progress 12; ProgressBar clamps values above its maximum.
        holder.progressBar.setProgress(daysGone);

	return convertView;
	}

	static class ViewHolder
	{
	      TextView name;
	      TextView type;
	      TextView days;
	      ProgressBar progressBar;
	      RelativeLayout.LayoutParams params;
	}
}
