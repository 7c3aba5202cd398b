// Stand-in for the ad SDK's Ad type: the banner that an AdListener is told about.
package com.google.ads;

public interface Ad {
}
