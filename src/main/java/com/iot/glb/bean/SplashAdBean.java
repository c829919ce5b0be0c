/*
 * Describes one splash ad (display time, image path, codes, product id, sort order, type) with
 * optional raw image bytes, and is parceled field by field in declaration order. Only the
 * protected constructor creates instances, by reading from a Parcel.
 */
package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SplashAdBean implements Parcelable {

	/**
	 * bak :
	 * flashTime : 5
	 * imagepath :
	 * mediacode : 00000000000000000000000000000000
	 * productid : ?
	 * sort : 0
	 * type : 1
	 */

	private String bak;
	private String flashTime;
	private String imagepath;
	private String mediacode;
	private String productid;
	private int sort;
	private String type;
	/**
	 * Raw image data; it may be null, and writeByteArray with createByteArray carries a null array
	 * back as null. A large array enlarges the parcel by its full size.
	 */
	private byte[] splashImg;

	/**
	 * Reads fields in the exact order writeToParcel writes them, ending with the byte array;
	 * reordering one side alone corrupts every later field.
	 */
	protected SplashAdBean(Parcel in) {
		bak = in.readString();
		flashTime = in.readString();
		imagepath = in.readString();
		mediacode = in.readString();
		productid = in.readString();
		sort = in.readInt();
		type = in.readString();
		splashImg = in.createByteArray();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bak);
		dest.writeString(flashTime);
		dest.writeString(imagepath);
		dest.writeString(mediacode);
		dest.writeString(productid);
		dest.writeInt(sort);
		dest.writeString(type);
		dest.writeByteArray(splashImg);
	}

	public static final Creator<SplashAdBean> CREATOR = new Creator<SplashAdBean>() {
		@Override
		public SplashAdBean createFromParcel(Parcel in) {
			return new SplashAdBean(in);
		}

		@Override
		public SplashAdBean[] newArray(int size) {
			return new SplashAdBean[size];
		}
	};

	public String getBak() {
		return bak;
	}

	public void setBak(String bak) {
		this.bak = bak;
	}

	public String getFlashTime() {
		return flashTime;
	}

	public void setFlashTime(String flashTime) {
		this.flashTime = flashTime;
	}

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

	public String getMediacode() {
		return mediacode;
	}

	public void setMediacode(String mediacode) {
		this.mediacode = mediacode;
	}

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns the stored array itself, so changes the caller makes to it are seen by this object;
	 * setSplashImg likewise keeps the caller's array.
	 */
	public byte[] getSplashImg() {
		return splashImg;
	}

	public void setSplashImg(byte[] splashImg) {
		this.splashImg = splashImg;
	}
}
