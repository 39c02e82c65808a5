// Stand-in for the AdMob ad library, which no registry serves. There is no ad service here.
package com.admob.android.ads;

public class AdManager {

	/**
	 * The id is discarded in this stub; the real AdManager keeps it for its ad requests.
	 */
	public static void setPublisherId(String id) {
	}
}
