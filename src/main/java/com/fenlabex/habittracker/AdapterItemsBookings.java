package com.fenlabex.habittracker;

public class AdapterItemsBookings
{
	//variables are kept public for using in class and outside class without Getter/Setters
	public String name;
	public String status;
	public String rating;


	/**
	 * Holds the habit id as text; HabitActivity copies it into HabitDetail.targetId on click.
	 */
	public String uNameIfNeeded="";

	public AdapterItemsBookings(String name, String status, String rating)
	{
		this.name = name;
		this.status = status;
		this.rating = rating;
	}

}
