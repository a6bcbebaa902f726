// Stand-in for Kotlin's kotlin.text.Charsets (UTF_8) under the shrinker's name d.o.a.
package d.o;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class a {
    public static final Charset a = Charsets.UTF_8;
}
