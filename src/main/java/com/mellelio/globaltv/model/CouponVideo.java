/*
 * Adds the coupon code and amount to BaseVideo's columns. As an abstract class it gets no table of
 * its own, but each entity that extends it stores both fields.
 */
package com.mellelio.globaltv.model;

import androidx.room.ColumnInfo;

/**
 * A video row with the coupon columns (all tables but VodManagement).
 */
public abstract class CouponVideo extends BaseVideo {

    @ColumnInfo(name = "coupon_amount") private double couponAmt;
    @ColumnInfo(name = "coupon_code") private String couponCode;

    public double getCouponAmt() { return couponAmt; }
    public void setCouponAmt(double couponAmt) { this.couponAmt = couponAmt; }
    public String getCouponCode() { return couponCode; }
    public void setCouponCode(String couponCode) { this.couponCode = couponCode; }
}
