// Stand-in for an ads-SDK value class under the shrinker's name c.c.b.a.g.a.s31; only passed around.
package c.c.b.a.g.a;

public final class s31 {
}
