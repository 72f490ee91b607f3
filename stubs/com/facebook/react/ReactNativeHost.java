// Stand-in for React Native's ReactNativeHost: the host of the React app, made for an Application.
package com.facebook.react;

import android.app.Application;

public class ReactNativeHost {

	/**
	 * Ignores the application, which React Native's host keeps.
	 */
	public ReactNativeHost(Application application) {
	}
}
