package com.renralin.khamku.interceptor;

import java.util.Random;

/**
 * The current time in seconds, and a nonce that differs from one request to the next.
 */
public class TimestampServiceImpl implements TimestampService {

    private final Random random = new Random();

    @Override
    public String getTimestampInSeconds() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    @Override
    public String getNonce() {
        return getTimestampInSeconds() + random.nextInt(Integer.MAX_VALUE);
    }
}
