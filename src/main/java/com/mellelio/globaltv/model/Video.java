package com.mellelio.globaltv.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * A live video (home feed, search, history). Stored in the Video table for the offline list. Columns as OnDataBaseAction_Impl reads and writes them.
 */
@Entity
public class Video extends CouponVideo {

    @ColumnInfo(name = "payment_id") private String paymentId;
    @ColumnInfo(name = "paid_at") private String paidAt;

    public String getPaymentId() { return paymentId; }
    public void setPaymentId(String paymentId) { this.paymentId = paymentId; }
    public String getPaidAt() { return paidAt; }
    public void setPaidAt(String paidAt) { this.paidAt = paidAt; }
}
