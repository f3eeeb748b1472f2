// Stand-in for VolleyPlus' com.android.volley.RequestQueue: worker threads send each request over
// HttpURLConnection (so the JVM's http.proxyHost applies) and deliver on the main looper.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestQueue {

    private static final int THREAD_POOL_SIZE = 4;

    private final Set<Request<?>> currentRequests = new HashSet<Request<?>>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService workers = Executors.newFixedThreadPool(THREAD_POOL_SIZE, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "volley-worker");
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * Each request goes to a worker at once and no start() is needed, whereas Volley's queue
     * dispatches nothing until start() is called.
     */
    public <T> Request<T> add(final Request<T> request) {
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
        workers.execute(new Runnable() {
            @Override
            public void run() {
                process(request);
            }
        });
        return request;
    }

    /**
     * Here a null tag cancels the requests whose tag is null, whereas Volley's cancelAll throws
     * IllegalArgumentException for a null tag.
     */
    public void cancelAll(Object tag) {
        synchronized (currentRequests) {
            for (Request<?> request : currentRequests) {
                if (request.getTag() == tag) {
                    request.cancel();
                }
            }
        }
    }

    private <T> void process(final Request<T> request) {
        Response<T> response;
        if (request.isCanceled()) {
            finish(request);
            return;
        }
        try {
            response = request.parseNetworkResponse(performRequest(request));
        } catch (VolleyError e) {
            response = Response.error(e);
        } catch (RuntimeException e) {
            response = Response.error(new VolleyError(e));
        }
        final Response<T> result = response;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                finish(request);
                if (request.isCanceled()) {
                    return;
                }
                if (result.isSuccess()) {
                    request.deliverResponse(result.result);
                } else {
                    request.deliverError(result.error);
                }
            }
        });
    }

    private void finish(Request<?> request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }

    private NetworkResponse performRequest(Request<?> request) throws VolleyError {
        while (true) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                int timeout = request.getRetryPolicy().getCurrentTimeout();
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
                conn.setUseCaches(false);
                for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
                // Here any method code other than POST is sent as GET, whereas Volley's stack maps
                // each code to its own HTTP verb.
                boolean post = request.getMethod() == Request.Method.POST;
                conn.setRequestMethod(post ? "POST" : "GET");
                byte[] body = post ? request.getBody() : null;
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", request.getBodyContentType());
                    OutputStream out = conn.getOutputStream();
                    out.write(body);
                    out.close();
                }
                int code = conn.getResponseCode();
                Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
                for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                    if (h.getKey() != null && !h.getValue().isEmpty()) {
                        headers.put(h.getKey(), h.getValue().get(0));
                    }
                }
                NetworkResponse response = new NetworkResponse(code,
                        readAll(code >= 400 ? conn.getErrorStream() : conn.getInputStream()), headers);
                // Here every status outside 200–299 fails at once as a ServerError with no retry,
                // whereas Volley retries 401 and 403 through the retry policy.
                if (code < 200 || code > 299) {
                    throw new ServerError(response);
                }
                return response;
            } catch (SocketTimeoutException e) {
                request.getRetryPolicy().retry(new TimeoutError());
            } catch (IOException e) {
                throw new NoConnectionError(e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in == null) {
            return bytes.toByteArray();
        }
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }
}
