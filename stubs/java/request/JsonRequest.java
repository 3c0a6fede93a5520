package request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import http.RequestCallbacks;
import http.RequestError;

/** Stand-in: Volley's StringRequest (GET) under the name the app's build gave it; hands on to com.android.volley. */
public class JsonRequest extends StringRequest {
    public JsonRequest(String url, final RequestCallbacks.ResponseCallback callback, final RequestCallbacks.ErrorCallback errorCallback) {
        super(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorCallback.onError(new RequestError(error));
            }
        });
    }
}
