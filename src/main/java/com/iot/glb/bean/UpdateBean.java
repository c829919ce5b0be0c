package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 检测更新
 */

public class UpdateBean implements Parcelable {

	/**
	 * downloadurl :
	 * id : 1
	 * needupdate : 1
	 * size : 2287475
	 * updates : 新增网赚推荐积分墙。;优化界面细节。;修复已知bug。;
	 * version : 2001
	 * versioncode : 2.0.0.1
	 * versionname : 第二版
	 */

	private String downloadurl;
	private int id;
	private String needupdate;
	private String size;
	private String updates;
	private int version;
	private String versioncode;
	private String versionname;

	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}

	public String getDownloadurl() {
		return downloadurl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setNeedupdate(String needupdate) {
		this.needupdate = needupdate;
	}

	public String getNeedupdate() {
		return needupdate;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getSize() {
		return size;
	}

	public void setUpdates(String updates) {
		this.updates = updates;
	}

	/**
	 * Turns the ';'-separated list into numbered lines and returns the result, leaving updates as is.
	 * Later calls and writeToParcel therefore see the original text, not the numbered one. Example:
	 * "a;b;" gives "1.a\n2.b", because split drops trailing empty items, while "a;;b" keeps an
	 * empty middle item, "2.". Null or empty text is returned unchanged.
	 */
	public String getUpdates() {
		if (!TextUtils.isEmpty(updates)) {
			StringBuffer buffer = new StringBuffer();
			String[] dates = updates.split(";");
			for (int i = 0; i < dates.length; i++) {
				buffer.append(i + 1).append('.').append(dates[i]);
				if (i != dates.length - 1)
					buffer.append("\n");
			}
			return buffer.toString();
		}
		return updates;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getVersion() {
		return version;
	}

	public void setVersioncode(String versioncode) {
		this.versioncode = versioncode;
	}

	public String getVersioncode() {
		return versioncode;
	}

	public void setVersionname(String versionname) {
		this.versionname = versionname;
	}

	public String getVersionname() {
		return versionname;
	}

	/**
	 * Reads in the same order writeToParcel writes. id and version are ints among strings, so any
	 * reordering misreads the rest.
	 */
	protected UpdateBean(Parcel in) {
		downloadurl = in.readString();
		id = in.readInt();
		needupdate = in.readString();
		size = in.readString();
		updates = in.readString();
		version = in.readInt();
		versioncode = in.readString();
		versionname = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(downloadurl);
		dest.writeInt(id);
		dest.writeString(needupdate);
		dest.writeString(size);
		dest.writeString(updates);
		dest.writeInt(version);
		dest.writeString(versioncode);
		dest.writeString(versionname);
	}

	public static final Creator<UpdateBean> CREATOR = new Creator<UpdateBean>() {
		@Override
		public UpdateBean createFromParcel(Parcel in) {
			return new UpdateBean(in);
		}

		@Override
		public UpdateBean[] newArray(int size) {
			return new UpdateBean[size];
		}
	};
}
