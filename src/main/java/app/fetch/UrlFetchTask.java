package app.fetch;

import android.os.AsyncTask;

import d.f;

import java.net.URL;
import java.nio.charset.Charset;

/**
 * Fetches the first URL on a background thread and hands the decoded body, or null, to the
 * callback.
 */
public final class UrlFetchTask extends AsyncTask<String, Void, String> {
    public d.k.a.b_2<? super String, f> callback;

    @Override
    public String doInBackground(String... urls) {
        // Any failure, such as a malformed URL or a read error, becomes a null result instead of
        // an exception.
        try {
            URL url = new URL(urls[0]);
            Charset charset = d.o.a.a;
            byte[] bytes = d.j.a.a(url);
            return new String(bytes, charset);
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public void onPostExecute(String result) {
        // Runs on the main thread; result may be null.
        this.callback.a(result);
    }

    public UrlFetchTask(d.k.a.b_2<? super String, f> callback) {
        this.callback = callback;
    }
}
