/*
 * Builds Retrofit ApiService instances that share one OkHttpClient, whose interceptor can send
 * each outgoing request to another server taken from a system property. Each create call builds a
 * new Retrofit with a Gson converter and an RxJava 2 adapter; only the client is reused.
 */
package com.dratalix.shoppingguide.network;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service. The system property {@value #SERVER_PROPERTY}, when set (for example
 * "http://127.0.0.1:8089/"), sends every request to that server instead of the named host.
 */
public class ApiClient {
    public static final String SERVER_PROPERTY = "shoppingguide.api.server";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                // Read on every request rather than once, so setting or clearing the property
                // takes effect on the next call without rebuilding the client.
                String server = System.getProperty(SERVER_PROPERTY);
                if (server != null && !server.isEmpty()) {
                    HttpUrl target = HttpUrl.get(server);
                    // Only scheme, host and port change; the path and query such as
                    // api?r=goods/list stay, and any path in the property is dropped. HttpUrl.get
                    // throws IllegalArgumentException for a malformed value.
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            })
            .build();

    public static ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static ApiService getService(String baseUrl) {
        return create(baseUrl);
    }
}
