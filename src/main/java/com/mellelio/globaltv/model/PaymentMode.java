/*
 * One payment mode with an id, display name, image and default flag, all set by the constructor
 * and never changed afterwards, since the class has no setters.
 */
package com.mellelio.globaltv.model;

/**
 * A payment mode (e.g. card, PayPal) from cards_list.
 */
public class PaymentMode {

    private int id;
    private String name;
    private String image;
    private boolean isDefault;

    public PaymentMode(int id, String name, String image, boolean isDefault) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.isDefault = isDefault;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public String getImage() { return image; }
    public boolean isDefault() { return isDefault; }
}
