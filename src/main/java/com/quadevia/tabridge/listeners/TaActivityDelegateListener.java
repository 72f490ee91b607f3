/*
 * Two callbacks that supply build props and optional build props, each as a Bundle, for an intent.
 */
package com.quadevia.tabridge.listeners;

import android.content.Intent;
import android.os.Bundle;

public interface TaActivityDelegateListener {

	Bundle onNeedBuildProps(Intent intent);

	Bundle onNeedOptionalBuildProps(Intent intent);
}
