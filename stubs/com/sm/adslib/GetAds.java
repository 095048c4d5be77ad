/*
 * Stand-in for the ad SDK (package com.sm.adslib), which can't be had here: the request that hands
 * an ad to an AdsObserver, a type only.
 */
package com.sm.adslib;

public class GetAds {
}
