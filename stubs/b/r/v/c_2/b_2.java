// Stand-in for AndroidX's ViewModelProvider.Factory under the shrinker's name b.r.v.c_2.b_2.
package b.r.v.c_2;

public interface b_2 {
}
