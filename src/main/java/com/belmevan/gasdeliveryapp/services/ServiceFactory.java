package com.belmevan.gasdeliveryapp.services;

import retrofit.RestAdapter;

public class ServiceFactory {

    // The setting gasdelivery.api, when given, replaces the scheme, host and port of each endpoint.
    private static final String HOST = "^\\w+://[^/]+";

    public static <T> T createRetrofitService(final Class<T> clazz, final String endPoint) {
        RestAdapter.LogLevel loglevel = RestAdapter.LogLevel.NONE;

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(loglevel)
                .setEndpoint(endPoint.replaceFirst(HOST, System.getProperty("gasdelivery.api", "$0")))
                .build();
        final T service = restAdapter.create(clazz);

        return service;
    }

    public static <T> T createTwillioRetrofitService(final Class<T> clazz) {

        // No request logging: the Authorization header carries the account credentials
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint("https://api.twilio.com".replaceFirst(HOST, System.getProperty("gasdelivery.api", "$0")))
                .build();
        final T service = restAdapter.create(clazz);

        return service;
    }

}
