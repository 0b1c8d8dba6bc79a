/*
 * Adds the oauth_* parameters to the request URL, builds the signature base string from the method
 * and that URL, and has HMACSha1SignatureService sign it with the consumer secret and an empty
 * token secret. It then appends oauth_signature and passes the rebuilt request on down the chain.
 * Instances come only from Builder, the nonce and timestamp are fresh for each request, and encode
 * is shared with the signature service for building its key.
 */
package com.renralin.khamku.interceptor;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs every request with one-legged OAuth 1.0a (no token), as WooCommerce's REST API takes it over plain
 * HTTP: the oauth_* parameters and the signature are added to the query string.
 */
public class OAuthInterceptor implements Interceptor {

    private static final String OAUTH_CONSUMER_KEY = "oauth_consumer_key";
    private static final String OAUTH_NONCE = "oauth_nonce";
    private static final String OAUTH_SIGNATURE = "oauth_signature";
    private static final String OAUTH_SIGNATURE_METHOD = "oauth_signature_method";
    private static final String OAUTH_TIMESTAMP = "oauth_timestamp";
    private static final String OAUTH_VERSION = "oauth_version";
    private static final String VERSION = "1.0";

    private final String consumerKey;
    private final String consumerSecret;
    private final SignatureService signatureService = new HMACSha1SignatureService();
    private final TimestampService timestampService = new TimestampServiceImpl();

    /**
     * Private, so Builder is the only way in; neither value is checked here.
     */
    private OAuthInterceptor(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // The oauth parameters follow any query parameters the request already has, and all of
        // them enter the signature.
        HttpUrl url = original.url().newBuilder()
                .addQueryParameter(OAUTH_CONSUMER_KEY, consumerKey)
                .addQueryParameter(OAUTH_NONCE, timestampService.getNonce())
                .addQueryParameter(OAUTH_SIGNATURE_METHOD, signatureService.getSignatureMethod())
                .addQueryParameter(OAUTH_TIMESTAMP, timestampService.getTimestampInSeconds())
                .addQueryParameter(OAUTH_VERSION, VERSION)
                .build();

        String signature = signatureService.getSignature(baseString(original.method(), url), consumerSecret, "");
        // Added only after signing, so the signature is not part of the string it signs; the URL
        // builder percent-encodes its Base64 characters.
        url = url.newBuilder().addQueryParameter(OAUTH_SIGNATURE, signature).build();
        return chain.proceed(original.newBuilder().url(url).build());
    }

    /** The signature base string of RFC 5849, 3.4.1: method, base URL and the sorted, encoded parameters. */
    static String baseString(String method, HttpUrl url) {
        String baseUrl = url.scheme() + "://" + url.host()
                + (url.port() == HttpUrl.defaultPort(url.scheme()) ? "" : ":" + url.port()) + url.encodedPath();
        List<String[]> parameters = new ArrayList<>();
        for (int i = 0; i < url.querySize(); i++) {
            String value = url.queryParameterValue(i);
            // HttpUrl hands back decoded names and values, which are re-encoded the OAuth way; a
            // parameter with no value, as in ?a, counts as a=.
            parameters.add(new String[]{encode(url.queryParameterName(i)), encode(value == null ? "" : value)});
        }
        // Sorted by encoded name, and by encoded value where names repeat; encoded text is ASCII,
        // so String order matches byte order.
        Collections.sort(parameters, (a, b) -> a[0].equals(b[0]) ? a[1].compareTo(b[1]) : a[0].compareTo(b[0]));
        StringBuilder normalized = new StringBuilder();
        for (String[] parameter : parameters) {
            normalized.append(normalized.length() == 0 ? "" : "&").append(parameter[0]).append('=').append(parameter[1]);
        }
        // The joined parameters are encoded once more, so their = and & become %3D and %26.
        return method.toUpperCase() + "&" + encode(baseUrl) + "&" + encode(normalized.toString());
    }

    /** Percent-encoding of RFC 5849, 3.6: everything but the unreserved characters. */
    static String encode(String value) {
        try {
            // URLEncoder does form encoding, so three fixes follow: space becomes %20 instead of
            // +, * becomes %2A and ~ is left as is, e.g. "a b*~" gives "a%20b%2A~".
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new OAuthException("Cannot encode " + value, e);
        }
    }

    /**
     * Fields left unset stay null and reach the interceptor as they are.
     */
    public static class Builder {

        private String consumerKey;
        private String consumerSecret;

        public Builder consumerKey(String consumerKey) {
            this.consumerKey = consumerKey;
            return this;
        }

        public Builder consumerSecret(String consumerSecret) {
            this.consumerSecret = consumerSecret;
            return this;
        }

        public OAuthInterceptor build() {
            return new OAuthInterceptor(consumerKey, consumerSecret);
        }
    }
}
