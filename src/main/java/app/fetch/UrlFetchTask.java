/*
 * Downloads a URL's body on AsyncTask's background thread and decodes it as UTF-8. onPostExecute,
 * which AsyncTask runs on the main thread, hands the string to the callback, or null after any
 * failure.
 */
package app.fetch;

import android.os.AsyncTask;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

import java.net.URL;
import java.nio.charset.Charset;

public final class UrlFetchTask extends AsyncTask<String, Void, String> {
    public Function1<? super String, Unit> callback;

    @Override
    public String doInBackground(String... urls) {
        try {
            // Only urls[0] is read. An empty array or a malformed URL ends in the catch and yields
            // null.
            URL url = new URL(urls[0]);
            Charset charset = Charsets.UTF_8;
            byte[] bytes = TextStreamsKt.readBytes(url);
            return new String(bytes, charset);
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public void onPostExecute(String result) {
        this.callback.invoke(result);
    }

    public UrlFetchTask(Function1<? super String, Unit> callback) {
        this.callback = callback;
    }
}
