/*
 * Sends one log record per call to the Datadog HTTP intake. logEvent builds a fresh Retrofit
 * client, wraps the LoggingUtils data and the optional DebugLogger in an ErrorAdapter, and
 * enqueues the request with the stored API key. The outcome is only written to Logcat; nothing is
 * returned or retried.
 */
package com.valroto.android.video.player.listener.logging;

import android.util.Log;

import com.valroto.android.video.player.DebugLogger;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

@Deprecated(since = "5.9.26", forRemoval = true)
public class DataDogLogger implements Logger {

    /**
     * Passed unchanged to every sendLog call and never checked for null or empty here.
     */
    private final String dataDogApiKey;

    public DataDogLogger(String apiKey) {
        super();
        dataDogApiKey = apiKey;
    }


    @Override
    public void logEvent(LoggingUtils loggingUtils, DebugLogger debugLogger) {
        try {
            // A new Retrofit and OkHttpClient are built on each call, so no connection pool or
            // other state is shared between events.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://http-intake.logs.datadoghq.com/")
                    .addConverterFactory(MoshiConverterFactory.create())
                    .client(new OkHttpClient.Builder().build())
                    .build();

            ErrorAdapter article = new ErrorAdapter(loggingUtils, debugLogger);

            DataDog dataDogApi = retrofit.create(DataDog.class);

            // enqueue returns at once and the callback runs later, so the surrounding try only
            // catches failures while the request is set up, not inside the callbacks.
            dataDogApi.sendLog(dataDogApiKey, article)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                            if (!response.isSuccessful()) {
                                Log.d("DataDog", "Response with failure. Call: " + call + " Response: " + response);
                            } else {
                                Log.d("DataDog", "Request Successful. Call: " + call + " Response: " + response);
                            }
                        }

                        @Override
                        public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                            Log.d("DataDog", "Failure: " + t.getMessage());
                        }
                    });
        } catch (Exception e) {
            Log.w("DataDog", "DataDogLogger::logEvent -> There was an issue attempting to log DataDog data.");
        }
    }
}
