// Stand-in for the ad SDK's banner sizes, in dp.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	/**
	 * Package fields only; the SDK's AdSize has getWidth and getHeight.
	 */
	final int widthDp;
	final int heightDp;

	private AdSize(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}
}
