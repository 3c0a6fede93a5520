package http;

/** Stand-in: Volley's Response.Listener and Response.ErrorListener under the names the app's build gave them. */
public class RequestCallbacks {
    public interface ResponseCallback {
        void onResponse(Object response);
    }

    public interface ErrorCallback {
        void onError(RequestError error);
    }
}
