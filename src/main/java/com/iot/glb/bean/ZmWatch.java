/*
 * Holds a result with success and match flags, a business number and a list of ZmWatchDetail
 * entries, each read and written through plain accessors.
 */
package com.iot.glb.bean;

import java.util.List;

public class ZmWatch {

    /**
     * success : true
     * is_matched : true
     * biz_no :
     * details : list of ZmWatchDetail
     */

    private boolean success;
    private boolean is_matched;
    private String biz_no;
    private List<ZmWatchDetail> details;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * The flag is read through is_matched() while its setter is setIs_matched, so the two names do
     * not follow the same pattern.
     */
    public boolean is_matched() {
        return is_matched;
    }

    public void setIs_matched(boolean is_matched) {
        this.is_matched = is_matched;
    }

    public String getBiz_no() {
        return biz_no;
    }

    public void setBiz_no(String biz_no) {
        this.biz_no = biz_no;
    }

    public List<ZmWatchDetail> getDetails() {
        return details;
    }

    public void setDetails(List<ZmWatchDetail> details) {
        this.details = details;
    }

    @Override
    public String toString() {
        // details prints through the List's own toString, which calls each ZmWatchDetail's
        // toString; a null list prints as null.
        return "ZmWatch{" +
                "success=" + success +
                ", is_matched=" + is_matched +
                ", biz_no='" + biz_no + '\'' +
                ", details=" + details +
                '}';
    }
}
