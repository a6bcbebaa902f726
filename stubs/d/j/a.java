// Stand-in for Kotlin's kotlin.io text-stream helpers (URL.readBytes) under the shrinker's name d.j.a.
package d.j;

import java.net.URL;

import kotlin.io.TextStreamsKt;

public final class a {
    public static byte[] a(URL url) {
        return TextStreamsKt.readBytes(url);
    }
}
