/*
 * Holds eight text values of one repayment record plus a boolean isExpand flag. All values are
 * Strings stored and returned as given, so no parsing, formatting or validation happens here, and
 * the class is not Parcelable.
 */
package com.iot.glb.bean;

public class RepayBean {

    private String period_no;
    private String actual_time;
    /**
     * Amounts are kept as text, so comparing or summing them needs parsing by the caller. A null
     * value stays null.
     */
    private String amount;
    private String due_time;
    private String interest;
    private String period_amount;
    private String repayment_id;
    private String repayment_type;

    /**
     * Starts false on every new instance. The accessors isExpand and setExpand follow the boolean
     * bean convention, so the property is named expand.
     */
    private boolean isExpand;

    public String getPeriod_no() {
        return period_no;
    }

    public void setPeriod_no(String period_no) {
        this.period_no = period_no;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getActual_time() {
        return actual_time;
    }

    public void setActual_time(String actual_time) {
        this.actual_time = actual_time;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDue_time() {
        return due_time;
    }

    public void setDue_time(String due_time) {
        this.due_time = due_time;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getPeriod_amount() {
        return period_amount;
    }

    public void setPeriod_amount(String period_amount) {
        this.period_amount = period_amount;
    }

    public String getRepayment_id() {
        return repayment_id;
    }

    public void setRepayment_id(String repayment_id) {
        this.repayment_id = repayment_id;
    }

    public String getRepayment_type() {
        return repayment_type;
    }

    public void setRepayment_type(String repayment_type) {
        this.repayment_type = repayment_type;
    }

    /**
     * Includes isExpand, so two objects with the same data but a different expansion state print
     * differently.
     */
    @Override
    public String toString() {
        return "RepayBean{" +
                "period_no='" + period_no + '\'' +
                ", actual_time='" + actual_time + '\'' +
                ", amount='" + amount + '\'' +
                ", due_time='" + due_time + '\'' +
                ", interest='" + interest + '\'' +
                ", period_amount='" + period_amount + '\'' +
                ", repayment_id='" + repayment_id + '\'' +
                ", repayment_type='" + repayment_type + '\'' +
                ", isExpand=" + isExpand +
                '}';
    }
}
