// Stand-in for the ads SDK (written for this app; not the real SDK): the Facebook mediation adapter, named only as the key of its network extras.
package com.google.ads.mediation.facebook;

public final class FacebookAdapter {
}
