/*
 * Sends a JSON body holding a method name and its params. send() builds the body, calls the
 * listener's prepare(), records a Call in the pending list and hands the HTTP POST to a shared
 * pool of daemon threads. When the exchange ends, a runnable posted to the main-thread handler
 * delivers the outcome only if the Call is still pending, so cancel() suppresses callbacks by
 * removing calls from that list. sign() must run on params before requestSigned(), because signing
 * covers only the keys present at that moment. Outcomes map to onSuccess for code "000", onFailure
 * for any other code, and onError with a number when there is no parsed reply.
 */
package com.sylarix.module.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sylarix.module.callback.RequestListener;
import com.sylarix.module.common.RequestCallback;
import com.sylarix.module.common.ResponseData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts {"method":..,"params":..} to the EasySupport server off the main thread and hands the
 * answer to the listener on the main thread.
 */
public class ApiRequester {
    /** Secret appended to every signature. */
    public static final String SIGN_KEY = "easysupport-sign-key";

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int TIMEOUT = 15000;
    /**
     * A cached pool starts a thread for each concurrent request and reuses idle ones; daemon
     * threads do not keep the VM from exiting.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ApiRequester");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Context context;
    /**
     * Bound to the main looper, so every posted delivery and loading dismissal runs on the UI
     * thread, whichever thread called request() or cancel().
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Requests whose answers are still awaited; cancel() removes them. */
    private final List<Call> pending = Collections.synchronizedList(new ArrayList<Call>());

    public ApiRequester(Context context) {
        this.context = context;
    }

    public void request(String url, String method, JSONObject params, RequestListener listener) {
        // A null JSONObject is replaced by an empty one, so the body always carries a params
        // object.
        send(url, method, params == null ? new JSONObject() : params, listener);
    }

    public void request(String url, String method, Map<String, String> params, RequestListener listener) {
        send(url, method, toJson(params), listener);
    }

    /**
     * Sends params as they are; sign() has already added SignKeys and Sign.
     */
    public void requestSigned(String url, String method, JSONObject params, RequestListener listener) {
        request(url, method, params, listener);
    }

    public void requestSigned(String url, String method, Map<String, String> params, RequestListener listener) {
        request(url, method, params, listener);
    }

    /**
     * Adds SignKeys (the keys present now, sorted) and Sign (MD5 over method, those pairs and the
     * key). Fields put later are not covered.
     */
    public void sign(JSONObject params, String method) {
        if (params == null) {
            return;
        }
        List<String> keys = new ArrayList<String>();
        Iterator<String> it = params.keys();
        while (it.hasNext()) {
            String key = it.next();
            // Existing SignKeys and Sign are left out of the hash, so signing the same object
            // again recomputes over the same fields and overwrites both.
            if (!"SignKeys".equals(key) && !"Sign".equals(key)) {
                keys.add(key);
            }
        }
        // Sorting makes the signature independent of the object's iteration order.
        Collections.sort(keys);
        // Example: method "getUser" with {b:2, a:1} sorts to [a, b], hashes "getUser&a=1&b=2&key="
        // followed by the secret, and adds SignKeys "a,b" and Sign as 32 lowercase hex digits.
        StringBuilder text = new StringBuilder(String.valueOf(method));
        for (String key : keys) {
            text.append('&').append(key).append('=').append(String.valueOf(params.opt(key)));
        }
        try {
            params.put("SignKeys", join(keys));
            params.put("Sign", md5(text.append("&key=").append(SIGN_KEY).toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sign(Map<String, String> params, String method) {
        if (params == null) {
            return;
        }
        List<String> keys = new ArrayList<String>();
        for (String key : params.keySet()) {
            // Null keys are skipped; a null value is hashed as the text "null".
            if (key != null && !"SignKeys".equals(key) && !"Sign".equals(key)) {
                keys.add(key);
            }
        }
        Collections.sort(keys);
        StringBuilder text = new StringBuilder(String.valueOf(method));
        for (String key : keys) {
            text.append('&').append(key).append('=').append(String.valueOf(params.get(key)));
        }
        params.put("SignKeys", join(keys));
        params.put("Sign", md5(text.append("&key=").append(SIGN_KEY).toString()));
    }

    /**
     * Drops the pending answers of the requests tagged with tag (a listener, or the activity of a
     * RequestCallback).
     */
    public void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        final List<Call> dropped = new ArrayList<Call>();
        // A synchronized list still needs its lock held while iterating with removal; without it,
        // a concurrent add from send() or remove from a delivery could break the iterator.
        synchronized (pending) {
            Iterator<Call> it = pending.iterator();
            while (it.hasNext()) {
                Call call = it.next();
                if (tag.equals(call.tag)) {
                    it.remove();
                    dropped.add(call);
                }
            }
        }
        // The HTTP exchange itself keeps running and only its delivery is dropped; loading
        // indicators are dismissed on the main thread because cancel() may be called from any
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Call call : dropped) {
                    call.dismissLoading();
                }
            }
        });
    }

    private void send(final String url, String method, JSONObject params, RequestListener listener) {
        final Call call = new Call(listener);
        String text;
        try {
            JSONObject body = new JSONObject();
            body.put("method", method);
            body.put("params", params);
            text = body.toString();
        } catch (JSONException e) {
            // A body that cannot be built becomes null, which Call.run() reports as error -2
            // without connecting.
            text = null;
        }
        if (listener != null) {
            listener.prepare();
        }
        // Added before the task is queued, so a cancel() right after request() can already find
        // it.
        pending.add(call);
        final String body = text;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                call.run(url, body);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // remove() returns false when cancel() took the call out first, and that
                        // is what skips the callbacks.
                        if (pending.remove(call)) {
                            call.deliver();
                        }
                    }
                });
            }
        });
    }

    private static JSONObject toJson(Map<String, String> params) {
        JSONObject json = new JSONObject();
        if (params == null) {
            return json;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null keys are skipped, matching sign(Map), which also leaves them out of the hash.
            if (entry.getKey() == null) {
                continue;
            }
            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    private static String join(List<String> keys) {
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            if (text.length() > 0) {
                text.append(',');
            }
            text.append(key);
        }
        return text.toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte is masked to 0..255 so negative bytes do not sign-extend, and %02x
                // pads, e.g. 0x0a to "0a"; the 16-byte digest gives 32 hex characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so its absence is raised as an
            // unchecked error, not reported as a request failure.
            throw new IllegalStateException(e);
        }
    }

    /**
     * One request: its listener, its tag and, once the exchange is over, its outcome.
     */
    private static class Call {
        final RequestListener listener;
        final Object tag;
        ResponseData response;
        int error;

        Call(RequestListener listener) {
            this.listener = listener;
            // The activity is preferred as the tag, so one cancel(activity) drops every request
            // made through that activity's callbacks; otherwise the listener itself is the tag,
            // possibly null, and a null tag can never be cancelled.
            if (listener instanceof RequestCallback && ((RequestCallback) listener).getActivity() != null) {
                tag = ((RequestCallback) listener).getActivity();
            } else {
                tag = listener;
            }
        }

        /** Runs on the executor: posts the body and reads the reply. */
        void run(String url, String body) {
            // Error codes: -2 for an unbuildable body or an unparsable reply, -1 for I/O or
            // runtime failures, otherwise the non-200 HTTP status, e.g. 404.
            if (body == null) {
                error = -2;
                return;
            }
            HttpURLConnection connection = null;
            String text;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT);
                connection.setReadTimeout(TIMEOUT);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes(UTF_8));
                out.close();
                int status = connection.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    error = status;
                    return;
                }
                text = read(connection.getInputStream());
            } catch (IOException | RuntimeException e) {
                error = -1;
                return;
            } finally {
                // Disconnect runs on every path, including the early return for a non-200 status.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Parsing happens after the connection is closed; a JSONException from ResponseData
            // leaves response null, so deliver() reports error -2.
            try {
                response = new ResponseData(text);
            } catch (JSONException e) {
                error = -2;
            }
        }

        /** Runs on the main thread. */
        void deliver() {
            // Loading is dismissed first, before the listener sees the outcome.
            dismissLoading();
            if (listener == null) {
                return;
            }
            // With no parsed reply, error holds the code set in run(); otherwise "000" means
            // success and any other code, including null, is a failure.
            if (response == null) {
                listener.onError(error);
            } else if ("000".equals(response.getCode())) {
                listener.onSuccess(response);
            } else {
                listener.onFailure(response);
            }
        }

        void dismissLoading() {
            if (listener instanceof RequestCallback) {
                ((RequestCallback) listener).dismissLoading();
            }
        }

        private static String read(InputStream in) throws IOException {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                // The whole reply is buffered and then decoded as UTF-8, whatever charset the
                // server declares.
                return new String(bytes.toByteArray(), UTF_8);
            } finally {
                in.close();
            }
        }
    }
}
