/*
 * The three display states a screen can be in: loading, loaded or error.
 */
package com.mellelio.globaltv.model;

public enum ScreenState {
    STATE_LOADING, STATE_LOADED, STATE_ERROR
}
