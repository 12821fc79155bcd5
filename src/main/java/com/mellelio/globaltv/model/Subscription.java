/*
 * One subscription plan with its title, description, duration, price and currency. It also holds
 * the user-side state: status, payment id, expiry, cancel flag, coupon and three auto-renewal
 * display flags. Being Serializable lets the whole object go into a Bundle or an Intent extra.
 */
package com.mellelio.globaltv.model;

import java.io.Serializable;

/**
 * A subscription plan, either on offer (plans list) or held by the user (my plans).
 */
public class Subscription implements Serializable {

    private int id;
    private String title;
    private String description;
    private String planDuration;
    /**
     * amount is a double, while couponAmt and subscriptionAmount are ints, so those two can only
     * hold whole units.
     */
    private double amount;
    private String currency;
    private String status;
    private String paymentId;
    private String expiry;
    private boolean cancelled;
    /**
     * Starts as the empty string, so getCoupon returns "" rather than null until setCoupon stores
     * something else.
     */
    private String coupon = "";
    private int couponAmt;
    private int subscriptionAmount;
    /**
     * The three auto-renewal flags are independent booleans, all false by default, and nothing
     * here stops more than one of them from being true.
     */
    private boolean showAutorenewal;
    private boolean showPauseAutoRenewal;
    private boolean showEnableAutoRenewa;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getPlanDuration() { return planDuration; }
    public void setPlanDuration(String planDuration) { this.planDuration = planDuration; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public void setStatus(String status) { this.status = status; }
    public void setPaymentId(String paymentId) { this.paymentId = paymentId; }
    public String getExpiry() { return expiry; }
    public void setExpiry(String expiry) { this.expiry = expiry; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
    public String getCoupon() { return coupon; }
    public void setCoupon(String coupon) { this.coupon = coupon; }
    public int getCouponAmt() { return couponAmt; }
    public void setCouponAmt(int couponAmt) { this.couponAmt = couponAmt; }
    public int getSubscriptionAmount() { return subscriptionAmount; }
    public void setSubscriptionAmount(int subscriptionAmount) { this.subscriptionAmount = subscriptionAmount; }
    public boolean isShowAutorenewal() { return showAutorenewal; }
    public void setShowAutorenewal(boolean showAutorenewal) { this.showAutorenewal = showAutorenewal; }
    public boolean isShowPauseAutoRenewal() { return showPauseAutoRenewal; }
    public void setShowPauseAutoRenewal(boolean showPauseAutoRenewal) { this.showPauseAutoRenewal = showPauseAutoRenewal; }
    public boolean isShowEnableAutoRenewa() { return showEnableAutoRenewa; }
    public void setShowEnableAutoRenewa(boolean showEnableAutoRenewa) { this.showEnableAutoRenewa = showEnableAutoRenewa; }
}
