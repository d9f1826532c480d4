/*
 * Sends blocking HTTP requests through one shared OkHttp client and returns the response body as
 * text: get puts parameters in the query string, post sends them as a form body, and both skip
 * null values before execute runs the call.
 */
package com.edu.common.util.okhttp;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.springframework.stereotype.Component;

/**
 * http请求工具, 值为null的参数不发送
 */
@Component
public class OkHttpUtil {

    /**
     * Built with defaults, so it picks its proxy from the JVM's default ProxySelector, which reads
     * http.proxyHost and http.proxyPort; the tests use this to route calls to a local server.
     */
    private final OkHttpClient client = new OkHttpClient();

    /**
     * get请求, 参数放在查询串中
     */
    public String get(String url, Map<String, String> params) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL; addQueryParameter
        // percent-encodes values, so entity_names:T-1 is sent as entity_names%3AT-1.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        params.forEach((key, value) -> {
            if (value != null) {
                builder.addQueryParameter(key, value);
            }
        });
        return execute(new Request.Builder().url(builder.build()).build());
    }

    /**
     * post表单请求
     */
    public String post(String url, Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        params.forEach((key, value) -> {
            if (value != null) {
                builder.add(key, value);
            }
        });
        return execute(new Request.Builder().url(url).post(builder.build()).build());
    }

    private String execute(Request request) {
        // try-with-resources closes the response and frees its connection; the body is returned
        // whatever the HTTP status, so a 404 or 500 page comes back as text, not as an exception.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            // Rethrown unchecked, so callers need no throws clause and a network failure
            // propagates as UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }
}
