package billing;

import android.app.Activity;

/**
 * Stand-in for the carrier's SMS billing service, which is not rebuilt here. It charges nothing:
 * every pay answers unpaid. The session hooks do nothing.
 */
public class SmsBilling {

	public interface Listener {
		void onResult(boolean paid, String fee);
	}

	public interface Service {
		void pay(Activity activity, String payCode, Listener listener);
	}

	/** How a pay is answered: unpaid, with no fee. */
	public static Service service = (activity, payCode, listener) -> listener.onResult(false, "0");

	public static void init(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void pay(Activity activity, String payCode, Listener listener) {
		service.pay(activity, payCode, listener);
	}
}
