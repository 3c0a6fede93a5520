package http;

import com.android.volley.VolleyError;

/** Stand-in: Volley's VolleyError under the name the app's build gave it; wraps the error Volley reports. */
public class RequestError extends VolleyError {
    public RequestError(VolleyError error) {
        super(error);
    }
}
