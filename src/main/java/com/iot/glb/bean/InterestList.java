/*
 * Carries one interest record, made of a credit date string, a monthly interest amount held as a
 * double, and a type string, and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle these three values in the same order.
 */
package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InterestList implements Parcelable{
	private String creditdate;
	/**
	 * Binary floating point, so 0.1 + 0.2 yields 0.30000000000000004. Round before showing an
	 * exact cent value.
	 */
	private double monthinterest;
	private String type;
	
	
	
	public String getCreditdate() {
		return creditdate;
	}



	public void setCreditdate(String creditdate) {
		this.creditdate = creditdate;
	}



	public double getMonthinterest() {
		return monthinterest;
	}



	public void setMonthinterest(double monthinterest) {
		this.monthinterest = monthinterest;
	}



	public String getType() {
		return type;
	}



	public void setType(String type) {
		this.type = type;
	}



	@Override
	public String toString() {
		return "InterestList{creditdate='" + creditdate + "', monthinterest=" + monthinterest
				+ ", type='" + type + "'}";
	}



	@Override
	public int describeContents() {
		return 0;
	}



	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(creditdate);
		dest.writeDouble(monthinterest);
		dest.writeString(type);
		
	}
	
	public InterestList() {
	}
	
	protected InterestList(Parcel dest) {
		creditdate = dest.readString();
		// The reads must stay string, double, string to match writeToParcel. Reading a different
		// type here shifts the string read that follows.
		monthinterest  = dest.readDouble();
		type = dest.readString();
	}
	
	public static final Creator<InterestList> CREATOR = new Creator<InterestList>() {
		@Override
		public InterestList createFromParcel(Parcel source) {
			return new InterestList(source);
		}

		@Override
		public InterestList[] newArray(int size) {
			return new InterestList[size];
		}
	};

}
