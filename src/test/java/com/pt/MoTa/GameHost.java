package com.pt.MoTa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.pt.actgamesdk.server.ConstantUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowEnvironment;

import standin.StandInServer;

/** The host's part, shared by the tests and the launcher: the device as the game expects it, and the stand-in servers. */
final class GameHost {
	static final File SDCARD = new File("target/sdcard").getAbsoluteFile();

	/**
	 * Mounts external storage on a folder that outlives a test (the SDK fixes its paths once), empties
	 * the SDK's local records and pending results, and starts the stand-in servers.
	 */
	static StandInServer setUp() throws Exception {
		new File(SDCARD, "ldata").mkdirs();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowEnvironment.setExternalStorageDirectory(SDCARD.toPath());
		for (File db : new File(SDCARD, "ldata").listFiles()) {
			db.delete();
		}
		ConstantUtil.UPFLAGLIST = new ArrayList<String[]>();
		ConstantUtil.UPCOUNTLIST = new ArrayList<String[]>();
		ConstantUtil.UPSMSFLAGLIST = new ArrayList<String[]>();
		ConstantUtil.UPSMSCOUNTLIST = new ArrayList<String[]>();
		return new StandInServer();
	}

	/** Runs the main looper while the program's threads work, until done holds; fails after about 10 s. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// counted, since this package is instrumented and its clock stands still
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Whether a request whose line contains text reached the servers. */
	static boolean reached(StandInServer servers, String text) {
		synchronized (servers.received) {
			return servers.received.stream().anyMatch(line -> line.contains(text));
		}
	}
}
