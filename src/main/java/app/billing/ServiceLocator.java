package app.billing;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client the server calls go through (ApiService, UploadService). The code
 * names no server address, so the base URL is a setting: the system property "uni.server.url" (or
 * setBaseUrl), pointing at this machine by default. The calls name absolute paths (/uni/api/...),
 * so only the scheme, host and port of the base URL are used.
 */
public class ServiceLocator {
    public static final String URL_PROPERTY = "uni.server.url";
    public static final String DEFAULT_URL = "http://127.0.0.1:8080/";

    private static Retrofit retrofit;
    private static String baseUrl;

    public static synchronized Retrofit getClient() {
        String url = getBaseUrl();
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Replies to enqueue() reach their callbacks on the main thread, as the
                    // callbacks touch views (Retrofit does this on a device; said here so it holds
                    // wherever the app runs).
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    public static synchronized String getBaseUrl() {
        String url = baseUrl != null ? baseUrl : System.getProperty(URL_PROPERTY, DEFAULT_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
    }
}
