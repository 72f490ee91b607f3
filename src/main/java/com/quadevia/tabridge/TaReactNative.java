package com.quadevia.tabridge;

import android.app.Application;

import com.facebook.react.ReactNativeHost;

/**
 * Keeps the app's one React Native host, made again only for another application or version name.
 */
public class TaReactNative {

	private static TaReactNative instance;

	private ReactNativeHost host;
	private Application application;
	private String versionName;

	/**
	 * Made lazily once; synchronized so concurrent first callers share one instance.
	 */
	public static synchronized TaReactNative getInstance() {
		if (instance == null) {
			instance = new TaReactNative();
		}
		return instance;
	}

	public synchronized ReactNativeHost getHost(Application application, String versionName) {
		// The application is compared by identity. A null versionName throws here. A new host
		// replaces the old one.
		if (host == null || this.application != application || !versionName.equals(this.versionName)) {
			host = new ReactNativeHost(application);
			this.application = application;
			this.versionName = versionName;
		}
		return host;
	}
}
