// Stand-in for Kotlin's kotlin.text.Regex under the shrinker's name d.o.g; a(...) is findAll with defaults.
package d.o;

import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;

public final class g {
    private final Regex regex;

    public g(String pattern) {
        this.regex = new Regex(pattern);
    }

    public static d.n.b_2<c_2> a(g regex, CharSequence input, int startIndex, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        return new d.n.a<>(SequencesKt.map(regex.regex.findAll(input, startIndex), c_2::new));
    }
}
