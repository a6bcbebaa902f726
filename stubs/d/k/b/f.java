// Stand-in for Kotlin's kotlin.jvm.internal.DefaultConstructorMarker under the shrinker's name d.k.b.f.
package d.k.b;

public final class f {
}
