// Stand-in for the AppBrain SDK, an ad service that no registry serves. It does nothing.
package com.appbrain;

import android.content.Context;

public class AppBrain {

	public static void init(Context context) {
	}
}
