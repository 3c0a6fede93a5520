package request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** Stand-in: the app's Volley request queue singleton under the name the app's build gave it; hands on to Volley. */
public class RequestQueueProvider {
    public static RequestQueueProvider instance;
    public final RequestQueue queue;

    public RequestQueueProvider(Context context) {
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized RequestQueueProvider getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueProvider(context);
        }
        return instance;
    }

    public <T> Request<T> add(Request<T> request) {
        return queue.add(request);
    }
}
