// Stand-in for the mobile-ads SDK's MediaContent, a native ad's media (ads are not rebuilt: the test ad has no real media).
package com.google.android.gms.ads;

public final class MediaContent {
}
