package com.mellelio.globaltv.model;

import androidx.room.Entity;

/**
 * A creator's own VOD row in VOD management; VodManagement table (no coupon columns). Columns as OnDataBaseAction_Impl reads and writes them.
 */
@Entity
public class VodManagement extends BaseVideo {
}
