/*
 * Builds the Retrofit instance for the server API. Each call makes a new OkHttp client that logs
 * every request and reads each response body for an error_code field. For a fixed set of codes it
 * posts an APIEvent on the default EventBus before the response reaches Retrofit. The only
 * converter is ScalarsConverterFactory, so service methods get the body back as a raw String or
 * primitive rather than a parsed model.
 */
package com.mellelio.globaltv.network;

import com.mellelio.globaltv.network.event.APIEvent;

import java.nio.charset.Charset;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class APIClient {
    /**
     * A fresh OkHttpClient and Retrofit are built on every call, so callers that call getClient
     * repeatedly do not share a client, connection pool or interceptor instances.
     */
    public static Retrofit getClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request line and the response status, size and timing; headers and
        // bodies are not logged.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Application interceptors run in the order they are added, so the logging interceptor
        // wraps the error-code interceptor and logs the response after the body has been
        // inspected.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor)
                .addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    ResponseBody res = response.body();
                    BufferedSource source = res.source();
                    // Asking for Long.MAX_VALUE bytes makes okio buffer the entire body in memory,
                    // so a large or streamed response is fully loaded before the call returns.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    // Read a copy so the body stays available to the caller
                    String bodyString = buffer.clone().readString(Charset.defaultCharset());
                    JSONObject jObj = null;
                    try {
                        // An empty or non-JSON body, or a top-level JSON array, throws here; the
                        // stack trace is printed, jObj stays null, and the response is passed on
                        // with no event.
                        jObj = new JSONObject(bodyString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (jObj != null) {
                        // optInt gives 0 when error_code is absent or not numeric, which matches
                        // no case, so ordinary responses post nothing.
                        switch (jObj.optInt(APIConstants.Params.ERROR_CODE)) {
                            case APIConstants.ErrorCodes.USER_LOGIN_DECLINED:
                                // optString never returns null, so the APIEvent always carries a
                                // string, even when error_message is missing.
                                emitEvent(APIConstants.ErrorCodes.USER_LOGIN_DECLINED, jObj.optString(APIConstants.Params.ERROR_MSG));
                                break;
                            case APIConstants.ErrorCodes.EMAIL_NOT_ACTIVATED:
                                emitEvent(APIConstants.ErrorCodes.USER_LOGIN_DECLINED, jObj.optString(APIConstants.Params.ERROR_MSG));
                                break;
                            case APIConstants.ErrorCodes.USER_DOESNT_EXIST:
                                emitEvent(APIConstants.ErrorCodes.USER_DOESNT_EXIST, jObj.optString(APIConstants.Params.ERROR_MSG));
                                break;
                            case APIConstants.ErrorCodes.TOKEN_EXPIRED:
                                emitEvent(APIConstants.ErrorCodes.TOKEN_EXPIRED, jObj.optString(APIConstants.Params.ERROR_MSG));
                                break;
                            case APIConstants.ErrorCodes.INVALID_TOKEN:
                                emitEvent(APIConstants.ErrorCodes.INVALID_TOKEN, jObj.optString(APIConstants.Params.ERROR_MSG));
                                break;
                            case APIConstants.ErrorCodes.USER_RECORD_DELETED_CONTACT_ADMIN:
                                emitEvent(APIConstants.ErrorCodes.USER_RECORD_DELETED_CONTACT_ADMIN, jObj.optString(APIConstants.Params.ERROR_MSG));
                                break;
                        }
                    }
                    // The same Response object is returned, not a rebuilt one. Any event has
                    // already been posted at this point, before Retrofit's converter or the
                    // caller's callback sees the body.
                    return response;
                }).build();

        // Retrofit requires the base URL to end in a slash. Relative paths from APIConstants.APIs
        // are appended to it, and the absolute ones built on HOST_URL replace it.
        return new Retrofit.Builder().baseUrl(APIConstants.URLs.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create()).client(client).build();
    }

    /**
     * The parameters are passed to APIEvent in the opposite order, message first and then code, so
     * the two are easy to swap when editing.
     */
    private static void emitEvent(int errorCode, String errorMsg) {
        EventBus.getDefault().post(new APIEvent(errorMsg, errorCode));
    }
}
