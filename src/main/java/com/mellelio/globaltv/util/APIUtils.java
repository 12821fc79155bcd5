/*
 * Sends follow, unfollow and block requests about another user, each sent as the user id and
 * session token read from PrefUtils, and reports the outcome as a toast. The public methods only
 * build the Retrofit call. send enqueues it, so each method returns before the server answers, and
 * the toast appears later from the callback.
 */
package com.mellelio.globaltv.util;

import android.content.Context;

import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.util.sharedpref.PrefUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Follow, unfollow and block as the stored user, for the list rows' menus.
 */
public class APIUtils {

    public static void followUser(Context context, int userId, boolean showMessage) {
        PrefUtils prefUtils = PrefUtils.getInstance(context);
        // With nothing stored, the request goes out as user 0 with an empty token, and the
        // server's reply decides what the user sees.
        send(context, api().followUser(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), userId), showMessage);
    }

    public static void unfollowUser(Context context, int userId, boolean showMessage) {
        PrefUtils prefUtils = PrefUtils.getInstance(context);
        send(context, api().unFollowUser(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), userId), showMessage);
    }

    public static void blockUser(Context context, int userId) {
        PrefUtils prefUtils = PrefUtils.getInstance(context);
        // Blocking always passes true, so a successful block shows the server's message.
        send(context, api().blockUser(prefUtils.getIntValue("userId", 0), prefUtils.getStringValue("session_token", ""), userId), true);
    }

    private static APIInterface api() {
        return APIClient.getClient().create(APIInterface.class);
    }

    /**
     * Toasts the server's message when showMessage is set, and its error always.
     */
    private static void send(Context context, Call<String> call, boolean showMessage) {
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                JSONObject object = null;
                try {
                    // A body that is absent or not JSON leaves object null, and then nothing is
                    // shown at all.
                    object = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (object != null) {
                    // Only the text "true" counts; a JSON true reads as "true" too, but "1" or a
                    // missing key goes to the error branch, whose toast shows even when
                    // showMessage is false.
                    if (object.optString("success").equals("true")) {
                        if (showMessage) UiUtils.showShortToast(context, object.optString("message"));
                    } else {
                        UiUtils.showShortToast(context, object.optString("error_messages"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A request that never got a reply lands here, not in onResponse; onApiError picks
                // the no-internet or the generic message from the current connectivity.
                NetworkUtils.onApiError(context);
            }
        });
    }
}
