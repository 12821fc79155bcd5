package com.mellelio.globaltv.model;

import androidx.room.Entity;

/**
 * A row of the Popular feed; PopularVideo table keeps the first page offline. Columns as OnDataBaseAction_Impl reads and writes them.
 */
@Entity
public class PopularVideo extends CouponVideo {
}
