package com.mellelio.globaltv.util;

import org.json.JSONObject;

/**
 * The remote configuration from project/configurations: data.urls.chat_socket_url and
 * data.payment_creds.stripe_pub_key. The last one parsed is kept for the whole app.
 */
public class ConfigParser {

    private static ConfigParser config = new ConfigParser(new JSONObject());

    private final Urls urls;
    private final PaymentCreds paymentCreds;

    private ConfigParser(JSONObject data) {
        urls = new Urls(data.optJSONObject("urls"));
        paymentCreds = new PaymentCreds(data.optJSONObject("payment_creds"));
    }

    /**
     * Parses and keeps data when given; with null returns the config kept last (empty values
     * before any fetch). Never null.
     */
    public static ConfigParser getConfig(JSONObject data) {
        if (data != null) config = new ConfigParser(data);
        return config;
    }

    public Urls getUrls() {
        return urls;
    }

    public PaymentCreds getPaymentCreds() {
        return paymentCreds;
    }

    @Override
    public String toString() {
        return "ConfigParser{chatSocketUrl=" + urls.getChatSocketUrl() + ", stripePubKey=" + paymentCreds.getStripePubKey() + "}";
    }

    public static class Urls {
        private final String chatSocketUrl;

        Urls(JSONObject urls) {
            chatSocketUrl = urls == null ? "" : urls.optString("chat_socket_url");
        }

        /**
         * "" when the server sent none.
         */
        public String getChatSocketUrl() {
            return chatSocketUrl;
        }
    }

    public static class PaymentCreds {
        private final String stripePubKey;

        PaymentCreds(JSONObject creds) {
            stripePubKey = creds == null ? "" : creds.optString("stripe_pub_key");
        }

        public String getStripePubKey() {
            return stripePubKey;
        }
    }
}
