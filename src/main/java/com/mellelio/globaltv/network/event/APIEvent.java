package com.mellelio.globaltv.network.event;

/**
 * Posted on EventBus for a server error code that needs the app's attention (see APIClient).
 */
public class APIEvent {

    private final String message;
    private final int code;

    public APIEvent(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
