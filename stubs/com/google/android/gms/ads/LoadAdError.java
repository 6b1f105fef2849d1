/*
 * Stand-in for the ad service's LoadAdError: the ad service is not rebuilt here. The stand-in
 * AdView never fails, so nothing creates one.
 */
package com.google.android.gms.ads;

public class LoadAdError {
}
