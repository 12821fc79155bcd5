/*
 * A saved card with its id, display name, last four digits, brand and default flag, built once
 * through the constructor.
 */
package com.mellelio.globaltv.model;

/**
 * A saved payment card as listed by cards_list.
 */
public class Card {

    private String id;
    private String cardName;
    /**
     * Held as a String, so any leading zeros in the last four digits are kept.
     */
    private String cardLastFour;
    private String cardType;
    private boolean isDefault;

    public Card(String id, String cardName, String cardLastFour, String cardType, boolean isDefault) {
        this.id = id;
        this.cardName = cardName;
        this.cardLastFour = cardLastFour;
        this.cardType = cardType;
        this.isDefault = isDefault;
    }

    public String getId() { return id; }
    public String getCardName() { return cardName; }
    public String getCardLastFour() { return cardLastFour; }
    public String getCardType() { return cardType; }
    public boolean isDefault() { return isDefault; }
    /**
     * The only mutable field, so the default mark can move between cards without rebuilding them.
     */
    public void setIsDefault(boolean isDefault) { this.isDefault = isDefault; }
}
