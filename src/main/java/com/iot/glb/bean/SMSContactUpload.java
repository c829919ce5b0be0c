/*
 * Groups three lists of RecordEntity, ContactMember and ShortMessage entries into one object with
 * plain getters and setters. It is not Parcelable and has no toString. Unset lists are null, and
 * the setters keep the caller's list rather than a copy.
 */
package com.iot.glb.bean;

import java.util.List;

public class SMSContactUpload {
    private List<RecordEntity> recordDatas;

    private List<ContactMember> contactDatas;

    private List<ShortMessage> smsDatas;

    public List<RecordEntity> getRecordDatas() {
        return recordDatas;
    }

    public void setRecordDatas(List<RecordEntity> recordDatas) {
        this.recordDatas = recordDatas;
    }

    public List<ContactMember> getContactDatas() {
        return contactDatas;
    }

    public void setContactDatas(List<ContactMember> contactDatas) {
        this.contactDatas = contactDatas;
    }

    public List<ShortMessage> getSmsDatas() {
        return smsDatas;
    }

    public void setSmsDatas(List<ShortMessage> smsDatas) {
        this.smsDatas = smsDatas;
    }
}
