// Stand-in for the AdMob ad library, which no registry serves. There is no ad service here.
package com.admob.android.ads;

public class SimpleAdListener {

	public void onReceiveAd(AdView adView) {
	}

	public void onFailedToReceiveAd(AdView adView) {
	}

	public void onReceiveRefreshedAd(AdView adView) {
	}

	public void onFailedToReceiveRefreshedAd(AdView adView) {
	}
}
