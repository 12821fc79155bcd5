/*
 * One payout request with its id, amount, currency, request and paid times, and several status
 * values that are each set through their own setter.
 */
package com.mellelio.globaltv.model;

/**
 * One redeem (payout) request of a creator.
 */
public class Redeem {

    private int requestId;
    /**
     * The amount is an int, so a fractional value cannot be held.
     */
    private int requestAmount;
    private String redeemStatus;
    private String currency;
    private String requestedDate;
    private String paidDate;
    /**
     * paid is an int while cancelled is a boolean. These two, and the redeemStatus and status
     * strings, are separate fields that nothing here keeps consistent.
     */
    private int paid;
    private boolean cancelled;
    private String status;

    public int getRequestId() { return requestId; }
    public void setRequestId(int requestId) { this.requestId = requestId; }
    public int getRequestAmount() { return requestAmount; }
    public void setRequestAmount(int requestAmount) { this.requestAmount = requestAmount; }
    public void setRedeemStatus(String redeemStatus) { this.redeemStatus = redeemStatus; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public String getRequestedDate() { return requestedDate; }
    public void setRequestedDate(String requestedDate) { this.requestedDate = requestedDate; }
    public void setPaidDate(String paidDate) { this.paidDate = paidDate; }
    public int getPaid() { return paid; }
    public void setPaid(int paid) { this.paid = paid; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
