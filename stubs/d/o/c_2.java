// Stand-in for Kotlin's kotlin.text.MatchResult under the shrinker's name d.o.c_2.
package d.o;

import kotlin.text.MatchResult;

public final class c_2 {
    private final MatchResult match;

    public c_2(MatchResult match) {
        this.match = match;
    }

    public String getValue() {
        return match.getValue();
    }
}
