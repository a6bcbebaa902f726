// Stand-in for the mobile-ads SDK's rewarded-video ad listener under the shrinker's name c.c.b.a.a.u.c_2 (ads are not rebuilt: no network, nothing real is fetched).
package c.c.b.a.a.u;

import c.c.b.a.g.a.df;

public interface c_2 {
    void b0();

    void b(int errorCode);

    void a(df reward);

    void T();

    void L();

    void J();

    void E();

    void C();
}
