/*
 * Runs the "tabridge" React component through a TaActivityDelegate that calls back into this
 * activity for its build props and optional build props.
 */
package com.quadevia.tabridge;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.quadevia.tabridge.listeners.TaActivityDelegateListener;

public class MainActivity extends ReactActivity implements TaActivityDelegateListener {

	@Override
	protected ReactActivityDelegate createReactActivityDelegate() {
		TaActivityDelegate delegate = new TaActivityDelegate(this, "tabridge");
		delegate.setListener(this);
		return delegate;
	}

	/** The build props: this activity's meta-data in the manifest. */
	@Override
	public Bundle onNeedBuildProps(Intent intent) {
		try {
			// metaData is null where the manifest gives this activity no meta-data entries.
			return getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			// Rethrown unchecked, since the listener method declares no exceptions.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public Bundle onNeedOptionalBuildProps(Intent intent) {
		return new Bundle();
	}
}
