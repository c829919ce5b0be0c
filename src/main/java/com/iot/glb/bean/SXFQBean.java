/*
 * Holds nine text values about an approved amount, its costs, a loan protocol and a card, each
 * with a plain getter and setter. It is not Parcelable and does no parsing or checks, and every
 * field is null until set.
 */
package com.iot.glb.bean;

public class SXFQBean {

    /**
     * Amounts such as approvalAmount, arrivalAmount and currentBalance are Strings, so any
     * arithmetic or comparison needs parsing first and must handle null or non-numeric text.
     */
    private String approvalAmount;
    private String arrivalAmount;
    private String currentBalance;
    private String overallCost;
    /**
     * approvalTime is text too, so its format is whatever the setter received.
     */
    private String approvalTime;
    private String overallCostExplain;
    private String loanProtocol;
    private String cardName;
    /**
     * Stored exactly as given; this class neither masks nor reformats it.
     */
    private String cardNo;

    public String getApprovalAmount() {
        return approvalAmount;
    }

    public void setApprovalAmount(String approvalAmount) {
        this.approvalAmount = approvalAmount;
    }

    public String getArrivalAmount() {
        return arrivalAmount;
    }

    public void setArrivalAmount(String arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public String getOverallCost() {
        return overallCost;
    }

    public void setOverallCost(String overallCost) {
        this.overallCost = overallCost;
    }

    public String getApprovalTime() {
        return approvalTime;
    }

    public void setApprovalTime(String approvalTime) {
        this.approvalTime = approvalTime;
    }

    public String getOverallCostExplain() {
        return overallCostExplain;
    }

    public void setOverallCostExplain(String overallCostExplain) {
        this.overallCostExplain = overallCostExplain;
    }

    public String getLoanProtocol() {
        return loanProtocol;
    }

    public void setLoanProtocol(String loanProtocol) {
        this.loanProtocol = loanProtocol;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Builds a text of all nine fields as stored, including cardName and cardNo. Null fields print
     * as null inside the quotes.
     */
    @Override
    public String toString() {
        return "SXFQBean{" +
                "approvalAmount='" + approvalAmount + '\'' +
                ", arrivalAmount='" + arrivalAmount + '\'' +
                ", currentBalance='" + currentBalance + '\'' +
                ", overallCost='" + overallCost + '\'' +
                ", approvalTime='" + approvalTime + '\'' +
                ", overallCostExplain='" + overallCostExplain + '\'' +
                ", loanProtocol='" + loanProtocol + '\'' +
                ", cardName='" + cardName + '\'' +
                ", cardNo='" + cardNo + '\'' +
                '}';
    }
}
