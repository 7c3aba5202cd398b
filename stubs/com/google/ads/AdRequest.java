// Stand-in for the ad SDK's request: it carries nothing, since the stand-in fetches no ad.
package com.google.ads;

public class AdRequest {
	/** Why an ad did not arrive; the stand-in never fails, so it names no reason. */
	public enum ErrorCode {
	}
}
