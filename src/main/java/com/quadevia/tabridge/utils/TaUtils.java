/*
 * Static device queries: screen density in dots per inch, the maker checks, and the package name
 * of the WebView in use.
 */
package com.quadevia.tabridge.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

public class TaUtils {

	public static int getDensityDpi(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	public static boolean isKindle() {
		// equalsIgnoreCase makes "AMAZON" or "amazon" match too, and a null MANUFACTURER gives
		// false.
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}

	public static boolean isHuawei() {
		return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
	}

	/** The package name of the system WebView, null where there is none. */
	public static String getSystemWebView(Context context) {
		PackageInfo webView = WebView.getCurrentWebViewPackage();
		return webView == null ? null : webView.packageName;
	}
}
