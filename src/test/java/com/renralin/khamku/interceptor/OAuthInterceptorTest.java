/*
 * Checks the OAuth 1.0 signing used for store requests in three steps: the HMAC-SHA1 signature
 * service against a known signature, the signature base string built from a method and a URL, and
 * a client whose signing interceptor passes its request to a stub interceptor that records the
 * URL. The third test joins the first two. It rebuilds the base string from the recorded URL
 * without its signature and expects the same signature the interceptor added.
 */
package com.renralin.khamku.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class OAuthInterceptorTest {

    @Test
    public void signatureMatchesTheOAuthSpecExample() {
        // OAuth Core 1.0, appendix A.5; the expected value was worked out with openssl's HMAC-SHA1.
        String baseString = "GET&http%3A%2F%2Fphotos.example.net%2Fphotos&file%3Dvacation.jpg"
                + "%26oauth_consumer_key%3Ddpf43f3p2l4k3l03%26oauth_nonce%3Dkllo9940pd9333jh"
                + "%26oauth_signature_method%3DHMAC-SHA1%26oauth_timestamp%3D1191242096"
                + "%26oauth_token%3Dnnch734d00sl2jdk%26oauth_version%3D1.0%26size%3Doriginal";
        // The consumer secret and the token secret are both passed, so the key covers both
        // secrets.
        assertEquals("tR3+Ty81lMeYAr/Fid0kMTYa/WM=",
                new HMACSha1SignatureService().getSignature(baseString, "kd94hf93k423kf44", "pfsferu6ol9j7j98"));
    }

    @Test
    public void baseStringSortsAndEncodesTheParameters() {
        // The input mixes an upper-case host, a non-default port, a space in a query value and
        // parameters out of order, so one URL exercises each normalising rule at once.
        HttpUrl url = HttpUrl.get("http://Example.com:8080/wp-json/wc/v3/products?search=a b&page=2&per_page=16");
        // Traced: "get" becomes GET, the host is lowercased while port 8080 stays, the parameters
        // are sorted as page, per_page, search, and the space is encoded once in the URL and again
        // in the base string, giving %2520.
        assertEquals("GET&http%3A%2F%2Fexample.com%3A8080%2Fwp-json%2Fwc%2Fv3%2Fproducts"
                        + "&page%3D2%26per_page%3D16%26search%3Da%2520b",
                OAuthInterceptor.baseString("get", url));
    }

    @Test
    public void signedRequestCarriesTheOAuthParameters() throws Exception {
        // Set from inside the stub interceptor and read after execute returns, so it holds the URL
        // after signing.
        AtomicReference<HttpUrl> sent = new AtomicReference<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new OAuthInterceptor.Builder().consumerKey("ck_1").consumerSecret("cs_1").build())
                .addInterceptor(chain -> {
                    sent.set(chain.request().url());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                            .message("OK").body(ResponseBody.create(null, "[]")).build();
                })
                .build();

        client.newCall(new Request.Builder().url("http://127.0.0.1/wp-json/wc/v3/products?page=1").build()).execute();

        HttpUrl url = sent.get();
        assertEquals("1", url.queryParameter("page"));
        assertEquals("ck_1", url.queryParameter("oauth_consumer_key"));
        assertEquals("HMAC-SHA1", url.queryParameter("oauth_signature_method"));
        assertEquals("1.0", url.queryParameter("oauth_version"));
        assertNotNull(url.queryParameter("oauth_nonce"));
        assertNotNull(url.queryParameter("oauth_timestamp"));
        // The signature cannot sign itself, so it is removed before the base string is rebuilt;
        // the other oauth_ parameters stay, because they were part of what was signed.
        String withoutSignature = url.newBuilder().removeAllQueryParameters("oauth_signature").build().toString();
        assertEquals(new HMACSha1SignatureService().getSignature(
                        OAuthInterceptor.baseString("GET", HttpUrl.get(withoutSignature)), "cs_1", ""),
                url.queryParameter("oauth_signature"));
    }
}
