package com.mellelio.globaltv.model;

import java.io.Serializable;

/**
 * The receipt of one payment (a live video, a VOD or a plan), built by PaymentDialog and shown by
 * InvoiceDialog; planName is set only for a plan. totalAmount is the price before the coupon,
 * paidAmount what was charged.
 */
public class Invoice implements Serializable {

    private String title;
    private String planName;
    private String paymentId;
    private String currency;
    private double paidAmount;
    private String couponCode;
    private double couponAmount;
    private double totalAmount;
    private int videoId;
    private boolean isVodVideo;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPlanName() { return planName; }
    public void setPlanName(String planName) { this.planName = planName; }
    public String getPaymentId() { return paymentId; }
    public void setPaymentId(String paymentId) { this.paymentId = paymentId; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public double getPaidAmount() { return paidAmount; }
    public void setPaidAmount(double paidAmount) { this.paidAmount = paidAmount; }
    public String getCouponCode() { return couponCode; }
    public void setCouponCode(String couponCode) { this.couponCode = couponCode; }
    public double getCouponAmount() { return couponAmount; }
    public void setCouponAmount(double couponAmount) { this.couponAmount = couponAmount; }
    public double getTotalAmount() { return totalAmount; }
    public void setTotalAmount(double totalAmount) { this.totalAmount = totalAmount; }
    public int getVideoId() { return videoId; }
    public void setVideoId(int videoId) { this.videoId = videoId; }
    public boolean isVodVideo() { return isVodVideo; }
    public void setVodVideo(boolean vodVideo) { isVodVideo = vodVideo; }
}
