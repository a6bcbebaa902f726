// Stand-in for the mobile-ads SDK's ad holder under the shrinker's name c.c.b.a.g.a.i42; e (may be null) gives the ad's metadata (ads are not rebuilt: no network, nothing real is fetched).
package c.c.b.a.g.a;

import android.os.Bundle;
import android.os.RemoteException;

public final class i42 {
    public final MetadataSource e;

    public i42(MetadataSource e) {
        this.e = e;
    }

    public interface MetadataSource {
        Bundle y() throws RemoteException;
    }
}
