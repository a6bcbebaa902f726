// Stand-in for an ads-SDK value class under the shrinker's name c.c.b.a.g.a.sm1; only passed around.
package c.c.b.a.g.a;

public final class sm1 {
}
