/*
 * Collects URL-encoded parameters in one buffer. enqueue then runs send on ThreadHelper's thread,
 * which opens an HttpURLConnection, writes the parameters or appends them to the URL, and parses a
 * 200 body as JSON. Success and any exception are both posted back through
 * ProcessScanner.postDelayed with zero delay.
 */
package unnamed;

import com.blizzard.tool.network.response.IResponse;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A request to the app's server: its parameters go in the query (GET) or as a form (POST).
 * enqueue sends it on the worker thread and hands the JSON answer, or the failure, to the
 * IResponse on the main thread.
 */
public class ServerRequest {
    private final String method;
    private final String url;
    private final StringBuilder params = new StringBuilder();

    ServerRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /**
     * Pairs are UTF-8 URL-encoded and joined with '&'. For example, adding (a, "x y") then (b,
     * "1") gives "a=x+y&b=1". Adding the same name twice keeps both pairs.
     */
    public void addParam(String name, String value) {
        if (params.length() > 0) {
            params.append('&');
        }
        params.append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(value, StandardCharsets.UTF_8));
    }

    public void enqueue(IResponse response) {
        ThreadHelper.run(() -> {
            try {
                JSONObject answer = send();
                ProcessScanner.postDelayed(() -> response.onSuccess(answer), 0);
            } catch (Exception e) {
                // Any exception, including the non-200 one thrown in send, arrives as its
                // toString, for example "java.io.IOException: HTTP 404".
                ProcessScanner.postDelayed(() -> response.onFailure(String.valueOf(e)), 0);
            }
        });
    }

    private JSONObject send() throws Exception {
        boolean post = "POST".equals(method);
        // Only a GET with parameters gets a query: url U with params "a=1" becomes "U?a=1", while
        // a POST keeps U and sends the params as its body.
        String target = post || params.length() == 0 ? url : url + "?" + params;
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method);
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // Reading the status code is what sends the request; any status but 200, even another
            // 2xx, is turned into a failure.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                // A body that is not a JSON object makes the constructor throw, and enqueue
                // reports that as a failure too.
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            connection.disconnect();
        }
    }
}
