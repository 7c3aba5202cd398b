// Stand-in for the ad SDK's banner view: a plain solid banner of its AdSize that makes no network
// call; the banner shows once loadAd has told the listener that the ad arrived.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View implements Ad {
	private final AdSize adSize;
	private AdListener adListener;
	private boolean received;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
		setBackgroundColor(Color.rgb(0x30, 0x60, 0xA0));
	}

	/** Posted, so that a listener set just after this call hears of the ad. */
	public void loadAd(AdRequest adRequest) {
		// Always succeeds with no network call, unlike the SDK, which fetches over the network and
		// can report onFailedToReceiveAd.
		post(new Runnable() {
			public void run() {
				received = true;
				requestLayout();
				if (adListener != null) {
					adListener.onReceiveAd(AdView.this);
				}
			}
		});
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		if (received) {
			setMeasuredDimension(Math.round(adSize.widthDp * density), Math.round(adSize.heightDp * density));
		} else {
			setMeasuredDimension(0, 0);
		}
	}
}
