/*
 * Carries one titled group of IdentifyItem sections, with an overall percentage, a numeric type
 * and the string fields jjlxr and sort, and moves it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor are a matched pair that write and read the same six
 * values in the same order. CREATOR is the hook the platform calls to rebuild an instance. Because
 * IdentifyItem is Serializable rather than Parcelable, writeList stores each section entry through
 * Java serialization.
 */
package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class IdentifyHome implements Parcelable {
	private String title;
	private ArrayList<IdentifyItem> sections;
	private int percentage;
	private int type;
	private String jjlxr;
	private String sort;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList<IdentifyItem> getSections() {
		return sections;
	}

	public void setSections(ArrayList<IdentifyItem> sections) {
		this.sections = sections;
	}

	public int getPercentage() {
		return percentage;
	}

	public void setPercentage(int percentage) {
		this.percentage = percentage;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getJjlxr() {
		return jjlxr;
	}

	public void setJjlxr(String jjlxr) {
		this.jjlxr = jjlxr;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	@Override
	public String toString() {
		return "IdentifyHome{title='" + title + "', jjlxr='" + jjlxr + "', percentage=" + percentage
				+ ", type=" + type + ", sort='" + sort + "', sections=" + sections + "}";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(title);
		parcel.writeString(jjlxr);
		parcel.writeInt(percentage);
		parcel.writeInt(type);
		parcel.writeString(sort);
		parcel.writeList(sections);
	}

	/**
	 * Leaves every field at its default: null for the strings and the list, 0 for percentage and
	 * type.
	 */
	public IdentifyHome() {
	};

	protected IdentifyHome(Parcel parcel) {
		title = parcel.readString();
		jjlxr = parcel.readString();
		percentage = parcel.readInt();
		type = parcel.readInt();
		sort = parcel.readString();
		// A new list is created before readList fills it, so an unparcelled instance always has
		// its own non-null ArrayList and never the list object that was written.
		sections = new ArrayList<IdentifyItem>();
		parcel.readList(sections, IdentifyItem.class.getClassLoader());
	}

	public static final Creator<IdentifyHome> CREATOR = new Creator<IdentifyHome>() {
		@Override
		public IdentifyHome createFromParcel(Parcel parcel) {
			return new IdentifyHome(parcel);
		}

		@Override
		public IdentifyHome[] newArray(int i) {
			return new IdentifyHome[i];
		}
	};

}
