// Stand-in for React Native's ReactRootView: keeps what the React app was started with.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {

	private ReactNativeHost mHost;
	private String mJSModuleName;
	private Bundle mAppProperties;

	public ReactRootView(Context context) {
		super(context);
	}

	/**
	 * Only stores its arguments in this stub; React Native's version starts running the app.
	 */
	public void startReactApplication(ReactNativeHost host, String moduleName, Bundle appProperties) {
		mHost = host;
		mJSModuleName = moduleName;
		mAppProperties = appProperties;
	}

	public ReactNativeHost getReactNativeHost() {
		return mHost;
	}

	public String getJSModuleName() {
		return mJSModuleName;
	}

	public Bundle getAppProperties() {
		return mAppProperties;
	}
}
