// Stand-in for the Moxie data-import SDK's launch parameters (not served here), passed to the
// import screen as the "param" parcelable.
package com.moxie.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class MxParam implements Parcelable {
    private String userId, apiKey, bannerBgColor, bannerTxtColor, themeColor, function, loginType;
    private HashMap<String, String> extendParams = new HashMap<>();

    public MxParam() {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setBannerBgColor(String color) {
        bannerBgColor = color;
    }

    public void setBannerTxtColor(String color) {
        bannerTxtColor = color;
    }

    public void setThemeColor(String color) {
        themeColor = color;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getFunction() {
        return function;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setExtendParams(Map<String, String> params) {
        extendParams = params == null ? new HashMap<String, String>() : new HashMap<>(params);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(userId);
        out.writeString(apiKey);
        out.writeString(bannerBgColor);
        out.writeString(bannerTxtColor);
        out.writeString(themeColor);
        out.writeString(function);
        out.writeString(loginType);
        out.writeSerializable(extendParams);
    }

    @SuppressWarnings("unchecked")
    private MxParam(Parcel in) {
        userId = in.readString();
        apiKey = in.readString();
        bannerBgColor = in.readString();
        bannerTxtColor = in.readString();
        themeColor = in.readString();
        function = in.readString();
        loginType = in.readString();
        extendParams = (HashMap<String, String>) in.readSerializable();
    }

    public static final Creator<MxParam> CREATOR = new Creator<MxParam>() {
        @Override
        public MxParam createFromParcel(Parcel in) {
            return new MxParam(in);
        }

        @Override
        public MxParam[] newArray(int size) {
            return new MxParam[size];
        }
    };
}
