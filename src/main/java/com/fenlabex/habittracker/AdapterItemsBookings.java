package com.fenlabex.habittracker;

public class AdapterItemsBookings
{
	//variables are kept public for using in class and outside class without Getter/Setters
	public String name;
	public String type;
	public String days;


	/**
	 * Holds the habit id as text; HabitActivity copies it into HabitDetail.targetId on click.
	 */
	public String habitId="";

	public AdapterItemsBookings(String name, String type, String days)
	{
		this.name = name;
		this.type = type;
		this.days = days;
	}

}
