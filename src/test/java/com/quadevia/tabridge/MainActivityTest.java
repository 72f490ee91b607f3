/*
 * Robolectric tests that launch MainActivity with given intents and read back the root view the
 * delegate set as content: its class, module name, host and launch props, the url built from links
 * or extras, and the broadcasts made for later intents and key presses.
 */
package com.quadevia.tabridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final String LINK = "https://links.example.com/page?id=7";

	private ActivityController<MainActivity> controller;

	private ReactRootView start(Intent intent) {
		// setup() runs create, start and resume, so the delegate's onCreate has set the content
		// view before the lookup below.
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		return (ReactRootView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	private String launchUrl(Intent intent) {
		return start(intent).getAppProperties().getString("url");
	}

	@Test
	public void launchHandsBuildPropsToGestureHandlerRootView() {
		ReactRootView root = start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		MainActivity activity = controller.get();
		assertTrue(root instanceof RNGestureHandlerEnabledRootView);
		assertEquals("tabridge", root.getJSModuleName());
		Bundle props = root.getAppProperties();
		for (String key : "universalLinks androidUrlSchema pSetup machine isAddon isKindle isHuawei webviewPackageName".split(" ")) {
			assertTrue(key, props.containsKey(key));
		}
		assertEquals(160.0, props.getDouble("densityDPI"), 0);
		assertFalse(props.containsKey("url"));
		// getHost keeps its host only for the same application and an equal version name, so
		// sameness here shows the delegate asked for it with version "1.0.0".
		assertSame(TaReactNative.getInstance().getHost(activity.getApplication(), "1.0.0"), root.getReactNativeHost());
		// assertSame shows the launch props are the very Bundle the delegate keeps as build props.
		assertSame(props, ((TaActivityDelegate) activity.getReactActivityDelegate()).getBuildProps());
	}

	@Test
	public void linksAndExtrasAtLaunchGiveUrl() {
		assertEquals(LINK, launchUrl(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))));
		// A path extra becomes the URL's host and is repeated in the query, each pair ending with
		// an ampersand.
		assertEquals("tabridge://news/?path=news&", launchUrl(new Intent().putExtra("path", "news")));
		String url = launchUrl(new Intent().putExtra("machine", "m").putExtra("pSetup", "p"));
		// Only contains is checked, so the order of machine and pSetup in the query is left open.
		assertTrue(url, url.startsWith("tabridge://load/?") && url.contains("machine=m&") && url.contains("pSetup=p&"));
		// An empty path yields no url prop.
		assertNull(launchUrl(new Intent().putExtra("path", "")));
	}

	@Test
	public void newIntentWithDataIsBroadcastToThisApp() {
		start(new Intent(Intent.ACTION_MAIN));
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)));
		controller.newIntent(new Intent().putExtra("path", ""));
		var sent = shadowOf(controller.get()).getBroadcastIntents();
		// Only the ACTION_VIEW intent is broadcast; the one with an empty path sends nothing.
		assertEquals(1, sent.size());
		assertEquals("com.tecnaviaapplication.newsmemory.onnewintent", sent.get(0).getAction());
		assertEquals("com.quadevia.tabridge", sent.get(0).getPackage());
		assertEquals(LINK, sent.get(0).getBundleExtra("data").getString("url"));
	}

	@Test
	public void keysAreBroadcastToThisApp() {
		start(new Intent(Intent.ACTION_MAIN));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		var sent = shadowOf(controller.get()).getBroadcastIntents();
		// One broadcast per key event, down then up, each with the key code in its data Bundle.
		assertEquals(2, sent.size());
		assertEquals("com.tecnaviaapplication.onkeyboardpress.down", sent.get(0).getAction());
		assertEquals("com.tecnaviaapplication.onkeyboardpress.up", sent.get(1).getAction());
		for (Intent key : sent) {
			assertEquals("com.quadevia.tabridge", key.getPackage());
			assertEquals(KeyEvent.KEYCODE_A, key.getBundleExtra("data").getInt("keyCode"));
		}
	}
}
