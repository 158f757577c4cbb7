/*
 * Runs the game as Android would, through create, start, resume and visible, with the servers up.
 * It prints the visible view, the dialog and its buttons, what the positive button opens, and how
 * many requests arrived. It needs a dialog to show: after about 10 s without one, waitFor fails.
 */
package com.pt.MoTa;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/**
 * Starts the game on the Robolectric host, with the stand-in servers running, as Android does; prints
 * what the screen shows and what reached the servers. Not part of the default test run: README says how to start it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		StandInServer servers = GameHost.setUp();
		try {
			// visible() attaches the window, so the decor view and content child are there to
			// print.
			ActivityController<newMoTa> game = Robolectric.buildActivity(newMoTa.class).create().start().resume().visible();
			System.out.println("screen: " + game.get().getWindow().getDecorView().getClass().getSimpleName()
					+ " showing " + ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0).getClass().getSimpleName());
			// Waits for the SDK's t=47 request, the version lookup and a shown dialog together,
			// since they arrive on other threads.
			GameHost.waitFor(() -> GameHost.reached(servers, "t=47") && GameHost.reached(servers, "Myversion")
					&& ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + " ["
					+ dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] ["
					+ dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// A condition that is already true idles the looper once, so the click's posted work
			// runs before the started activity is read.
			GameHost.waitFor(() -> true);
			Intent opened = shadowOf(game.get()).getNextStartedActivity();
			System.out.println("[" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] opens: "
					+ opened.getAction() + " " + opened.getDataString());
			game.pause().stop().destroy();
			System.out.println("reached the servers: " + servers.received.size() + " requests");
		} finally {
			// Stopping in finally frees the port even when a wait fails.
			servers.stop();
		}
	}
}
