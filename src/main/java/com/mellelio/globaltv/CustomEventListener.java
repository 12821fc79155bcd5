/*
 * Implements the crash-handling library's event listener with three empty callbacks, so launching,
 * restarting or closing the error screen triggers nothing here.
 */
package com.mellelio.globaltv;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

class CustomEventListener implements CustomActivityOnCrash.EventListener {
    @Override
    public void onLaunchErrorActivity() {

    }

    @Override
    public void onRestartAppFromErrorActivity() {

    }

    @Override
    public void onCloseAppFromErrorActivity() {

    }
}
