package com.quadevia.tabridge.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.react.ReactRootView;

public class TaReflection {

	private static final String TAG = "TA_REFLECTION";

	/**
	 * Makes the named root view through its Context constructor, or a plain ReactRootView where
	 * that class can't be made.
	 */
	public static ReactRootView initRootView(String className, Activity activity) {
		try {
			// The class needs a public constructor taking one Context, and the activity is passed
			// as it.
			return (ReactRootView) Class.forName(className).getConstructor(Context.class).newInstance(activity);
		} catch (Exception e) {
			Log.w(TAG, "no root view " + className, e);
			return new ReactRootView(activity);
		}
	}
}
