package com.mellelio.globaltv.model;

import androidx.room.Entity;

/**
 * A video on demand; Vod table. Columns as OnDataBaseAction_Impl reads and writes them.
 */
@Entity
public class Vod extends CouponVideo {
}
