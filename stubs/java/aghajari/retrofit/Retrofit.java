// Stand-in for the B4A library class aghajari.retrofit.Retrofit (HTTP client raising B4A events), written from the project's callers.
package aghajari.retrofit;

import java.io.IOException;

import anywheresoftware.b4a.BA;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Retrofit {
    private static final OkHttpClient client = new OkHttpClient();
    /** Tag of the next Post; the events of that Post carry it as their sender. */
    public String Sender;
    private BA ba;
    private Builder builder;

    public void Initialize(BA ba, Builder builder) {
        this.ba = ba;
        this.builder = builder;
    }

    /**
     * Form-encoded POST to baseUrl + path, off the UI thread. A 2xx answer raises
     * prefix_onnext(Amir_ResponseBody); any other answer or a failure raises
     * prefix_onerror(String message, int code), code being the HTTP status or -1.
     */
    public void Post(String prefix, String path, java.util.Map fields) {
        final String sender = Sender;
        final String event = prefix.toLowerCase(BA.cul);
        FormBody.Builder form = new FormBody.Builder();
        for (Object o : fields.entrySet()) {
            java.util.Map.Entry<?, ?> e = (java.util.Map.Entry<?, ?>) o;
            form.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        Request request;
        try {
            request = new Request.Builder().url(builder.baseUrl + path).post(form.build()).build();
        } catch (IllegalArgumentException bad) {
            raise(sender, event + "_onerror", bad.getMessage(), -1);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                raise(sender, event + "_onerror", String.valueOf(e), -1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    if (response.isSuccessful())
                        raise(sender, event + "_onnext", new Amir_ResponseBody(body));
                    else
                        raise(sender, event + "_onerror", "HTTP " + response.code() + " " + response.message(), response.code());
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    // raises the event on the UI thread with the sender captured at Post time
    private void raise(String sender, String event, Object... args) {
        ba.raiseEventFromDifferentThread(sender, null, 0, event, false, args);
    }
}
