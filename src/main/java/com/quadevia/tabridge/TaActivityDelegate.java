/*
 * Serves as the React Native activity delegate. On creation it merges build props from the
 * listener with device facts, adds a "url" prop when the launch intent carries a universal link or
 * enough extras, and hands that bundle to React Native as launch options. Later intents go through
 * the same merge and are rebroadcast inside the app package, as are key down and up events. One
 * shared field holds the build props and each merge replaces it, so setListener must come before
 * onCreate and the host lookup relies on onCreate having run.
 */
package com.quadevia.tabridge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.quadevia.tabridge.listeners.TaActivityDelegateListener;
import com.quadevia.tabridge.utils.TaReflection;
import com.quadevia.tabridge.utils.TaUtils;

public class TaActivityDelegate extends ReactActivityDelegate {

	private static final String TAG = "TA_ACTIVITY";

	/**
	 * At creation this is the same Bundle object as buildProps, because getPropsFromIntent merges
	 * intent data into the bundle getBuildProps returns; a later rebuild replaces buildProps but
	 * leaves this reference on the old bundle.
	 */
	private Bundle launchProps = null;
	/**
	 * Null until the first getBuildProps call with init true; every private getter below reads
	 * whatever bundle this holds at the time.
	 */
	private Bundle buildProps = null;

	private TaActivityDelegateListener listener;

	public TaActivityDelegate(ReactActivity activity, String mainComponentName) {
		super(activity, mainComponentName);
	}

	@Override
	protected ReactNativeHost getReactNativeHost() {
		// The host is looked up by the version name from build props, so this depends on onCreate
		// having built them.
		return TaReactNative.getInstance().getHost(getPlainActivity().getApplication(),
				getVersionName());
	}

	/**
	 * Uses the gesture handler enabled root view, created by reflection.
	 */
	@Override
	protected ReactRootView createRootView() {
		return TaReflection.initRootView("com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView", getPlainActivity());
	}

    @Override
    public boolean onNewIntent(Intent intent) {
        Log.d(TAG, "new intent received");
        try {
            if (intentNotEmpty(intent)) {
                // Rebuilds the shared build props field, so the broadcast data also becomes what
                // getBuildProps returns afterwards.
                Bundle data = getPropsFromIntent(intent);
                Log.d(TAG, "new intent received props: " + data.toString());
				Intent refreshIntent = new Intent();
            	refreshIntent.setAction("com.tecnaviaapplication.newsmemory.onnewintent");
            	refreshIntent.setPackage(getPlainActivity().getPackageName());
                refreshIntent.putExtra("data", data);
                getPlainActivity().sendBroadcast(refreshIntent);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return super.onNewIntent(intent);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			launchProps = getPropsFromIntent(getPlainActivity().getIntent());
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		Log.d(TAG, "on create props: " + launchProps);
		// Passes null instead of savedInstanceState, so the superclass starts without the saved
		// instance state.
		super.onCreate(null);
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The broadcast goes out first; the superclass result decides whether the key is consumed
		// and is returned unchanged.
		sendKeysEvent("com.tecnaviaapplication.onkeyboardpress.down", event);
		return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
		sendKeysEvent("com.tecnaviaapplication.onkeyboardpress.up", event);
		return super.onKeyUp(keyCode, event);
    }

	/**
	 *
	 * @return props built at creation from build props and intent data, null if they could not be built
	 */
	@Override
	protected Bundle getLaunchOptions() {
		return launchProps;
	}

	private boolean intentNotEmpty(Intent intent) {
		boolean isEmpty = true;
		if (intent != null) {
			Uri intentUri = intent.getData();
			// A link whose host equals the universalLinks prop counts as data even with no extras,
			// and this branch is checked before extras.
			if (intentUri != null && getUniversalLinks().equals(intentUri.getHost())) {
				isEmpty = false; // go for universal links
			} else {
				if (intent.getExtras() != null) { // go for extras data
					Bundle bundle = intent.getExtras();
					// Extras count only with a non-empty path, or with both machine and pSetup
					// non-empty; machine alone is not enough.
					if (bundle.containsKey("path") && !bundle.getString("path", "").isEmpty()) {
						isEmpty = false;
					} else if (bundle.containsKey("machine")
							&& !bundle.getString("machine", "").isEmpty()) {
						if (bundle.containsKey("pSetup")
								&& !bundle.getString("pSetup", "").isEmpty()) {
							isEmpty = false;
						}
					}
				}
			}
		}
		Log.d(TAG, "intent is empty: " + isEmpty);
		return !isEmpty;
	}

	private Bundle getPropsFromIntent(Intent intent) {
		// With init true, buildProps is recreated from the listener, and the intent data below is
		// merged into that same field in place.
		Bundle props = getBuildProps(true, intent);
		if (intentNotEmpty(intent)) { // add props from intent, only if intent has data
			props.putAll(geBundleFromIntent(intent));
		}
		return props;
	}

	public Bundle getBuildProps() {
		return getBuildProps(false, getPlainActivity().getIntent());
	}

	public Bundle getBuildProps(boolean init, Intent intent) {
		if (init && intent != null) {
			try {
				// The new bundle is assigned before the listener calls, so if one throws (for
				// example with no listener set) the field keeps only what was put before the
				// failure, never the previous bundle.
				buildProps = new Bundle();
				Log.d(TAG, "Initialize build props...");
				buildProps.putAll(listener.onNeedBuildProps(intent));
				buildProps.putAll(listener.onNeedOptionalBuildProps(intent));
				// add global props
				buildProps.putDouble("densityDPI", TaUtils.getDensityDpi(getContext()));
				buildProps.putBoolean("isKindle", TaUtils.isKindle());
				buildProps.putBoolean("isHuawei", TaUtils.isHuawei());
				buildProps.putString("webviewPackageName", TaUtils.getSystemWebView(getContext()));
				Log.d(TAG, buildProps.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// With init false or a null intent this returns the last built bundle, which is null
		// before any init.
		return buildProps;
	}

	/**
	 * Convert external intent data into bundle
	 * if "path" is not defined by intent data then assume its "load"
	 *
	 */
	private Bundle geBundleFromIntent(Intent intent) {
		Bundle props = new Bundle();
		if (intent != null) {
			Uri intentUri = intent.getData();
			if (intentUri != null && getUniversalLinks().equals(intentUri.getHost())) { // universal links: pass URL string to RN
				props.putString("url", intentUri.toString());
			} else { // extras data: pass extras data as url to RN
				if (intent.getExtras() != null && intent.getExtras().size() > 0) {
					Bundle extras = intent.getExtras();
					String path = extras.getString("path", "load");
					StringBuilder url = new StringBuilder(getUrlSchema() + "://" + path + "/?");
					// Every extra becomes a pair, including path itself, which therefore appears
					// both as the host part and in the query; the trailing "&" is kept.
					for (String key : extras.keySet()) {
						url.append(key)
								.append("=")
								.append(Uri.encode(String.valueOf(extras.get(key))))
								.append("&");
					}
					props.putString("url", url.toString());
				}
			}
		}

		return props;
	}

	private void sendKeysEvent(String action, KeyEvent event) {
		try {
			Intent keysIntent = new Intent();
			keysIntent.setAction(action);
			keysIntent.setPackage(getPlainActivity().getPackageName());
			keysIntent.putExtra("data", getKeysBundle(event));
			getPlainActivity().sendBroadcast(keysIntent);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	private Bundle getKeysBundle(KeyEvent event) {
		Bundle props = new Bundle();
		try {
			// If the label lookup throws, the "label" key is simply left out of the bundle.
			props.putString("label", String.valueOf(event.getDisplayLabel()));
		} catch (Exception e) {
		}
		props.putString("number", String.valueOf(event.getNumber()));
		props.putString("characters", event.getCharacters());
		props.putDouble("downTime", event.getDownTime());
		props.putDouble("eventTime", event.getEventTime());
		props.putInt("keyCode", event.getKeyCode());
		props.putInt("unicodeChar", event.getUnicodeChar());
        props.putInt("repeatCount", event.getRepeatCount());
        return props;
	}

	// BUILD PROPS
	private String getUniversalLinks() {
		// Each getter reads the current buildProps field; a missing key gives null, or false for
		// isAddon.
		return getBuildProps().getString("universalLinks");
	}
	private String getUrlSchema() {
		return getBuildProps().getString("androidUrlSchema");
	}
	private String getVersionName() {
		return getBuildProps().getString("appVersionName");
	}
	private String getPSetup() {
		return getBuildProps().getString("pSetup");
	}
	private String getMachine() {
		return getBuildProps().getString("machine");
	}
	private boolean isAddon() {
		return getBuildProps().getBoolean("isAddon", false);
	}

	/**
	 * Must be called before onCreate, because building the props calls this listener.
	 */
	public void setListener(TaActivityDelegateListener listener) {
		this.listener = listener;
	}
}
