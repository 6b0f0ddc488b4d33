/*
 * Stands in for Callback of the okhttputils library (com.zhy.http.okhttp), which no registry
 * serves: a small replacement written from the app's callers.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * parseNetworkResponse runs on the network thread; onError / onResponse run on the main thread.
 */
public abstract class Callback<T> {

    /** Reads the answer of a 2xx response. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** A network failure, a non-2xx answer or a failure while reading the answer. */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
