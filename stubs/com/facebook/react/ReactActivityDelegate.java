// Stand-in for React Native's ReactActivityDelegate: starts the main component in the root view
// with the launch options, and shows that view.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public abstract class ReactActivityDelegate {

	private final Activity mActivity;
	private final String mMainComponentName;

	public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
		mActivity = activity;
		mMainComponentName = mainComponentName;
	}

	protected abstract ReactNativeHost getReactNativeHost();

	protected abstract ReactRootView createRootView();

	protected abstract Bundle getLaunchOptions();

	protected Context getContext() {
		return mActivity;
	}

	protected Activity getPlainActivity() {
		return mActivity;
	}

	protected void onCreate(Bundle savedInstanceState) {
		ReactRootView rootView = createRootView();
		rootView.startReactApplication(getReactNativeHost(), mMainComponentName, getLaunchOptions());
		mActivity.setContentView(rootView);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Returns false in this stub; React Native's delegate hands the intent to a running React
	 * instance and then returns true.
	 */
	public boolean onNewIntent(Intent intent) {
		return false;
	}
}
