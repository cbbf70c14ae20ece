/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: placeholder views, no network.
 */
package com.google.android.gms.ads;

public final class LoadAdError {
}
