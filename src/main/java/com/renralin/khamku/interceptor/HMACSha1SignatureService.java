/*
 * Implements SignatureService: getSignature keys an HMAC-SHA1 MAC with the encoded secrets, runs
 * it over the UTF-8 bytes of the base string and returns the digest in Base64 without line breaks,
 * while getSignatureMethod gives the name sent as the signature method.
 */
package com.renralin.khamku.interceptor;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a base string with HMAC-SHA1, keyed by the encoded consumer secret and token secret (RFC 5849, 3.4.2).
 */
public class HMACSha1SignatureService implements SignatureService {

    private static final String METHOD = "HMAC-SHA1";
    private static final String ALGORITHM = "HmacSHA1";

    @Override
    public String getSignature(String baseString, String consumerSecret, String tokenSecret) {
        try {
            // The '&' stays even when the token secret is empty, as with the one-legged signing
            // that passes "" from OAuthInterceptor.
            String key = OAuthInterceptor.encode(consumerSecret) + "&" + OAuthInterceptor.encode(tokenSecret);
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
            byte[] signature = mac.doFinal(baseString.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing algorithm or a rejected key surfaces as the unchecked OAuthException.
            throw new OAuthException("Error while signing the base string", e);
        }
    }

    @Override
    public String getSignatureMethod() {
        return METHOD;
    }
}
