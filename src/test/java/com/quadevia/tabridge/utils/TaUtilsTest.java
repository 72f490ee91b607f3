/*
 * Robolectric tests of the manufacturer checks, the WebView package lookup and the fallback root
 * view.
 */
package com.quadevia.tabridge.utils;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.facebook.react.ReactRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class TaUtilsTest {

	@Test
	public void manufacturerIsMatchedInAnyCase() {
		// ShadowBuild sets Build.MANUFACTURER; the upper-case value still matches "Amazon".
		ShadowBuild.setManufacturer("AMAZON");
		assertTrue(TaUtils.isKindle());
		assertFalse(TaUtils.isHuawei());
		ShadowBuild.setManufacturer("huawei");
		assertTrue(TaUtils.isHuawei());
		assertFalse(TaUtils.isKindle());
	}

	@Test
	public void systemWebViewIsItsPackageName() {
		// No WebView package has been set on the shadow yet, so the result is null.
		assertNull(TaUtils.getSystemWebView(null));
		PackageInfo webView = new PackageInfo();
		webView.packageName = "com.android.webview";
		ShadowWebView.setCurrentWebViewPackage(webView);
		assertEquals("com.android.webview", TaUtils.getSystemWebView(null));
	}

	@Test
	public void rootViewFallsBackToPlainReactRootView() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// No class has that name, so initRootView logs and falls back; comparing classes exactly
		// rejects any subclass.
		assertEquals(ReactRootView.class, TaReflection.initRootView("no.such.RootView", activity).getClass());
	}
}
