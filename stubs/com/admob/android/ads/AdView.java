// Stand-in for the AdMob ad library, which no registry serves. There is no ad service here, so
// the view is an empty banner and every request fails.
package com.admob.android.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	/** Height of the banner, in dp. */
	private static final int BANNER_HEIGHT = 48;

	private SimpleAdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdListener(SimpleAdListener listener) {
		this.listener = listener;
	}

	public void setPrimaryTextColor(int color) {
	}

	public void setSecondaryTextColor(int color) {
	}

	public void setKeywords(String keywords) {
	}

	public void setRequestInterval(int seconds) {
	}

	/**
	 * In this stub a request always fails at once, while the real view fetches an ad and calls
	 * onReceiveAd on success.
	 */
	public void requestFreshAd() {
		if (listener != null) {
			listener.onFailedToReceiveAd(this);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				(int) (BANNER_HEIGHT * getResources().getDisplayMetrics().density));
	}
}
