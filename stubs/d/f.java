// Stand-in for Kotlin's kotlin.Unit under the shrinker's name d.f.
package d;

public final class f {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
