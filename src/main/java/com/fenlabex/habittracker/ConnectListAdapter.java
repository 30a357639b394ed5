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

/**
 * Backs a ListView of AdapterItemsBookings rows, reusing inflated rows through the ViewHolder kept
 * in each row's tag.
 */
public class ConnectListAdapter extends BaseAdapter
{

	public ArrayList<AdapterItemsBookings> listnewsDataAdpater;
	Activity mActivity;

	public ConnectListAdapter(Activity activity, ArrayList<AdapterItemsBookings> listnewsDataAdpater)
	{
		this.listnewsDataAdpater = listnewsDataAdpater;
		mActivity = activity;
	}

	@Override
	public int getCount()
	{
	    return listnewsDataAdpater.size();
	}

	@Override
	public AdapterItemsBookings getItem(int position)
	{
	    return listnewsDataAdpater.get(position);
	}

	@Override
	public long getItemId(int position)
	{

	    // The position doubles as the id, so an id only names the same item while the list keeps
	    // its order.
	    return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
	    ViewHolder holder;
	    // Views are inflated and looked up once per row; a recycled row brings its holder back
	    // through getTag.
	    if (convertView == null)
	    {
	        LayoutInflater inflater = (LayoutInflater) mActivity
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        convertView = inflater.inflate(R.layout.list_style_connects, parent, false);
	        holder = new ViewHolder();
	        holder.name = convertView.findViewById(R.id.name_request);
	        holder.status = convertView.findViewById(R.id.subDetail);
	        holder.rating = convertView.findViewById(R.id.marks);
	        holder.progressBar = convertView.findViewById(R.id.determinateBar);
	        holder.params = (RelativeLayout.LayoutParams)holder.name.getLayoutParams();
	        convertView.setTag(holder);

	    }
	    else
	    {
	        holder = (ViewHolder) convertView.getTag();
	    }

	    AdapterItemsBookings listnewsDataItem = getItem(position);

		String name = listnewsDataItem.name;
		holder.name.setText(name);

		String status = listnewsDataItem.status;
		holder.status.setText(status);

		String rating = listnewsDataItem.rating;
		holder.rating.setText(rating);

		// rating must hold a plain integer string, since Integer.parseInt throws
		// NumberFormatException on input such as "" or "3.5".
		int starCount= Integer.parseInt(rating);
        holder.progressBar.setProgress(starCount);

	return convertView;
	}

	static class ViewHolder
	{
	      TextView name;
	      TextView status;
	      TextView rating;
	      ProgressBar progressBar;
	      RelativeLayout.LayoutParams params;
	}
}
