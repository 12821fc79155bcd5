package com.mellelio.globaltv.model;

import androidx.room.Entity;

/**
 * A live TV channel row; LiveTv table keeps the first page offline. Columns as OnDataBaseAction_Impl reads and writes them.
 */
@Entity
public class LiveTv extends CouponVideo {
}
