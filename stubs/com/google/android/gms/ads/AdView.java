// Stand-in for the ad SDK's banner view, which no registry serves. No ad network is reached: every
// load fails, reported to the listener later on the main thread as a real load's answer would be.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	/**
	 * The real SDK exposes this code, 2, as the public AdRequest.ERROR_CODE_NETWORK_ERROR; here it
	 * is a package-private field of AdView.
	 */
	static final int ERROR_CODE_NETWORK_ERROR = 2;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener adListener;

	private final Runnable reportFailure = new Runnable() {
		@Override
		public void run() {
			if (adListener != null) {
				adListener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
			}
		}
	};

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		handler.post(reportFailure);
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void destroy() {
		handler.removeCallbacks(reportFailure);
		adListener = null;
	}
}
