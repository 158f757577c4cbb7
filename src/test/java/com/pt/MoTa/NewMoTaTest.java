/*
 * Drives newMoTa under Robolectric: start-up, the version prompt, payment, order upload and
 * write-back, and the help, about, more-games and back-key screens. Each test gets fresh servers
 * and empty SDK lists from GameHost.setUp. The shadow records what reaches the native pay
 * callback. The SmsBilling service is static, so a test may replace it, and tearDown puts the
 * saved one back.
 */
package com.pt.MoTa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pt.MoTa.egame.R;
import com.pt.actgamesdk.help.DataBaseTool;
import com.pt.actgamesdk.help.PaymentInfo;
import com.pt.actgamesdk.server.ConstantUtil;
import com.pt.actgamesdk.tools.ToolUtil;
import com.pt.stsdk.PTGameSDK;

import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import billing.SmsBilling;
import standin.StandInServer;

/** The jobs that start in newMoTa, as Android and the game's native side drive it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNewMoTa.class)
public class NewMoTaTest {
	/**
	 * Key of the version object in servers.objects, which the game's version lookup requests.
	 */
	private static final String VERSION = "Myversion/55530600e4b066d561d9d1e4";
	private StandInServer servers;
	private SmsBilling.Service billing;

	@Before
	public void setUp() throws Exception {
		servers = GameHost.setUp();
		servers.objects.remove(VERSION); // no update prompt unless a test asks for one
		// Kept so tearDown can undo a test's replacement of the static service.
		billing = SmsBilling.service;
		// The recorder list is static, so calls from an earlier test would otherwise remain in it.
		ShadowNewMoTa.payCallBacks.clear();
	}

	@After
	public void tearDown() {
		SmsBilling.service = billing;
		servers.stop();
	}

	private ActivityController<newMoTa> start() {
		// setup() runs create, start and resume, so the game's start-up work has begun when this
		// returns.
		return Robolectric.buildActivity(newMoTa.class).setup();
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idles the main looper so that work posted by the click runs before the test checks
		// anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<HashMap<String, String>> smspay(String where, String... args) {
		// Reads rows of the SDK's smspay table through DataBaseTool, filtered by a where clause
		// with optional bound arguments.
		return new DataBaseTool(RuntimeEnvironment.getApplication()).getListMap(null, "select * from smspay where " + where, args);
	}

	private static void cachePay(String orderId) {
		// Caches an order directly, with subject "7" and amount "2", as a successful pay would.
		PTGameSDK.getInstance(null).smsPayMentResult(RuntimeEnvironment.getApplication(), new PaymentInfo(orderId, "7", "2"));
	}

	@Test
	public void startShowsTheGameAndSetsUpTheSdk() throws Exception {
		newMoTa game = start().get();
		assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// Waits for two requests: the SDK's t=47 call, which carries AGENT_ID split into its
		// channel, parent channel and game id parts, and the version lookup.
		GameHost.waitFor(() -> GameHost.reached(servers, "sdk.jsp?t=47&channelid=YOUR_CHANNEL_ID&pchannelid=YOUR_PARENT_CHANNEL_ID&gameid=YOUR_GAME_ID")
				&& GameHost.reached(servers, VERSION));
		SharedPreferences share = ToolUtil.getShare(game);
		assertEquals("YOUR_CP_ID", share.getString("cpid", ""));
		// True because the test build's BuildConfig.DEBUG is passed to the SDK.
		assertTrue(share.getBoolean("debug", false));
	}

	@Test
	public void newVersionPromptsAndOpensTheDownload() throws Exception {
		// A ver of 4 is expected to prompt, while ver 3 is not, so the game treats 3 as current.
		servers.objects.put(VERSION, "{\"objectId\":\"55530600e4b066d561d9d1e4\",\"ver\":4}");
		newMoTa game = start().get();
		GameHost.waitFor(() -> dialog() != null);
		assertEquals("魔塔大冒险新版本更新了", shadowOf(dialog()).getTitle());
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The download link is built around getAgentUrl, so the full channel string appears in its
		// path.
		assertEquals("https://download.example/YOUR_CHANNEL_ID-YOUR_PARENT_CHANNEL_ID-YOUR_GAME_ID/mtdmx.apk", view.getDataString());
	}

	@Test
	public void currentVersionOrNoVersionShowsNothing() throws Exception {
		// Two starts cover two cases: an object with ver 3, then no object, which the server
		// answers with 404.
		servers.objects.put(VERSION, "{\"objectId\":\"55530600e4b066d561d9d1e4\",\"ver\":3}");
		start();
		GameHost.waitFor(() -> GameHost.reached(servers, VERSION));
		servers.objects.remove(VERSION);
		start();
		// The recorded line for a missing object ends in " -> 404".
		GameHost.waitFor(() -> GameHost.reached(servers, VERSION + " -> 404"));
		Thread.sleep(500); // the answers' callbacks
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(dialog());
	}

	@Test
	public void unpaidPayFailsToTheGame() {
		start();
		newMoTa.Pay(7, 1);
		// The default SmsBilling answers unpaid, so the game's callback gets 0 and no order is
		// cached.
		assertEquals(List.of(0), ShadowNewMoTa.payCallBacks);
		assertTrue(smspay("1=1").isEmpty());
	}

	@Test
	public void paidPayReachesTheGameAndCachesTheOrder() {
		// The billing answers paid with fee "2"; the game then gets the pay id 7 back.
		SmsBilling.service = (activity, payCode, listener) -> listener.onResult(true, "2");
		start();
		newMoTa.Pay(7, 1);
		assertEquals(List.of(7), ShadowNewMoTa.payCallBacks);
		// The order is cached once, with the pay code as subject, the fee as money and upflag '0',
		// meaning not yet uploaded.
		List<HashMap<String, String>> rows = smspay("subject=? and money=? and upflag='0'", "7", "2");
		assertEquals(1, rows.size());
	}

	@Test
	public void startUploadsPendingPaysAndDestroyWritesBack() throws Exception {
		cachePay("sent");
		cachePay("spent");
		// An upcount of 3 puts this order past the upload tries, so start-up must skip it.
		new DataBaseTool(RuntimeEnvironment.getApplication()).updateData(null, "update smspay set upcount='3' where orderid=?", new String[] {"spent"});
		ActivityController<newMoTa> game = start();
		// One entry in the flag list means one upload succeeded.
		GameHost.waitFor(() -> ConstantUtil.UPSMSFLAGLIST.size() == 1);
		assertTrue(GameHost.reached(servers, "orderid=sent"));
		assertFalse(GameHost.reached(servers, "orderid=spent"));
		game.pause().stop().destroy();
		// Destroy writes the results back: the uploaded order gets upflag 1 and an upcount of 1.
		assertEquals(1, smspay("orderid='sent' and upflag='1' and upcount='1'").size());
	}

	@Test
	public void failedUploadCountsTheTry() throws Exception {
		cachePay("failed");
		// With the servers down, the upload fails.
		servers.stop();
		ActivityController<newMoTa> game = start();
		GameHost.waitFor(() -> ConstantUtil.UPSMSCOUNTLIST.size() == 1);
		game.pause().stop().destroy();
		// A failed try raises upcount to 1 and leaves upflag at 0, so the order stays pending.
		assertEquals(1, smspay("orderid='failed' and upflag='0' and upcount='1'").size());
	}

	@Test
	public void pauseResumeDestroyKeepTheSdkRunning() {
		cachePay("done");
		new DataBaseTool(RuntimeEnvironment.getApplication()).updateData(null, "update smspay set upcount='3' where orderid=?", new String[] {"done"}); // no upload thread to race the write-back
		String resid = smspay("1=1").get(0).get("resid");
		ActivityController<newMoTa> game = start();
		// A pending success is added by hand instead of by an upload; only its third field, the
		// row's resid, is tied to this row.
		ConstantUtil.UPSMSFLAGLIST.add(new String[] {"1", "1", resid});
		game.pause().resume().pause().stop().destroy();
		// The pause, resume and destroy calls run without error, and destroy empties the list and
		// writes upflag 1 to the named row.
		assertTrue(ConstantUtil.UPSMSFLAGLIST.isEmpty());
		assertEquals(1, smspay("resid=? and upflag='1'", resid).size());
	}

	@Test
	public void helpAndAboutShowTheirTextAndGoBack() {
		newMoTa game = start().get();
		// Each entry holds the aboutGame argument, the expected "model" extra and the string
		// resource it should show.
		String[][] screens = {{"1", "help", "game_help"}, {"2", "about", "game_about"}};
		for (String[] screen : screens) {
			newMoTa.aboutGame(Integer.parseInt(screen[0]));
			Intent intent = shadowOf(game).getNextStartedActivity();
			assertEquals(screen[1], intent.getStringExtra("model"));
			InFoActivity info = Robolectric.buildActivity(InFoActivity.class, intent).setup().get();
			String text = ((TextView) info.findViewById(R.id.pt_game_showmsg)).getText().toString();
			assertEquals(info.getString(R.string.app_name), ((TextView) info.findViewById(R.id.pt_game_title)).getText().toString());
			if (screen[1].equals("help")) {
				assertEquals(info.getString(R.string.game_help), text);
			} else {
				// The about page joins the about text and the version with a line break, so only
				// its start and end are checked.
				assertTrue(text.startsWith(info.getString(R.string.game_about)) && text.endsWith(info.getString(R.string.game_version)));
			}
			info.findViewById(R.id.pt_game_back).performClick();
			assertTrue(info.isFinishing());
		}
	}

	@Test
	public void moreGamesShowsTheOffer() {
		start();
		// Argument 0 opens the more-games dialog and starts no activity.
		newMoTa.aboutGame(0);
		assertEquals("更多游戏", shadowOf(dialog()).getTitle());
	}

	@Test
	public void backKeyAsksBeforeLeaving() {
		newMoTa staying = start().get();
		staying.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Cancelling the exit dialog keeps the game; only the positive button finishes it.
		click(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(staying.isFinishing());
		staying.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(staying.isFinishing());
	}
}
