// Stand-in for React Native's ReactActivity (its Android library is not served here): hands the
// activity's calls to its delegate.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Forwards only create, key and new-intent calls; React Native's ReactActivity also forwards
 * pause, resume, destroy, back presses and results.
 */
public abstract class ReactActivity extends Activity {

	private final ReactActivityDelegate mDelegate;

	protected ReactActivity() {
		mDelegate = createReactActivityDelegate();
	}

	protected abstract ReactActivityDelegate createReactActivityDelegate();

	public ReactActivityDelegate getReactActivityDelegate() {
		return mDelegate;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDelegate.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mDelegate.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mDelegate.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (!mDelegate.onNewIntent(intent)) {
			super.onNewIntent(intent);
		}
	}
}
