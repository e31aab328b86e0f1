// Stand-in for Google Mobile Ads' AdRequest (the ads SDK is not served): a request carries
// nothing, since nothing ever loads.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
