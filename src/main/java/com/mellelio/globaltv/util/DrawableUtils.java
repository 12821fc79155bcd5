/*
 * Resolves a color resource id to its packed ARGB int for the given context, via ContextCompat.
 */
package com.mellelio.globaltv.util;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class DrawableUtils {

    public static int color(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
