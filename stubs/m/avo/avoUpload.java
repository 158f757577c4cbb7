package m.avo;

import android.content.Context;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.internal.InternalConfigurationController;

/**
 * Stand-in for the app's LeanCloud helper, outside code: Init readies the LeanCloud client for the
 * version check; the session hooks do nothing here.
 */
public class avoUpload {
	public static final String APP_ID = "YOUR_LEANCLOUD_APP_ID";
	public static final String APP_KEY = "YOUR_LEANCLOUD_APP_KEY";

	public static void Init(Context context) {
		AVOSCloud.initialize(APP_ID, APP_KEY, null);
		// the system property leancloud.server, where set, names the storage server
		String server = System.getProperty("leancloud.server");
		if (server != null) {
			InternalConfigurationController.globalInstance().getAppConfiguration()
					.configureService("avoscloud-storage", server);
		}
	}

	public static void onPause() {
	}

	public static void onResume() {
	}
}
