/*
 * Calls SDK paths that the game itself never makes: the open record, the signed check-order URL,
 * JsonTool, the database check, byte helpers and time differences. setUp gives the SDK a CP id and
 * the agent string "11-22-33" in debug mode; servers and SDK lists are fresh each time.
 */
package com.pt.MoTa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.pt.actgamesdk.help.DBServerTool;
import com.pt.actgamesdk.help.DataBaseHelper;
import com.pt.actgamesdk.help.DataBaseTool;
import com.pt.actgamesdk.server.ConstantUtil;
import com.pt.actgamesdk.server.GameServer;
import com.pt.actgamesdk.server.OpenGameServer;
import com.pt.actgamesdk.server.PTGameUrl;
import com.pt.actgamesdk.tools.JsonTool;
import com.pt.actgamesdk.tools.PTSDKCmd;
import com.pt.actgamesdk.tools.ToolUtil;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The SDK's calls that the game itself doesn't make, and the rules under them. */
@RunWith(RobolectricTestRunner.class)
public class SdkCallsTest {
	private StandInServer servers;
	private Context context;

	@Before
	public void setUp() throws Exception {
		servers = GameHost.setUp();
		context = RuntimeEnvironment.getApplication();
		// Debug mode points the SDK at its test server over plain HTTP.
		GameServer.initGameInfo(context, "cp9", "11-22-33", true);
	}

	@After
	public void tearDown() {
		servers.stop();
	}

	@Test
	public void openRecordIsStoredUploadedAndWrittenBack() throws Exception {
		OpenGameServer.insertIntoLocal(context);
		// The upload runs off the main thread; waitFor idles the looper until its success is in
		// UPFLAGLIST.
		OpenGameServer.checkUpload(context);
		GameHost.waitFor(() -> ConstantUtil.UPFLAGLIST.size() == 1);
		assertTrue(GameHost.reached(servers, "POST " + PTSDKCmd.HttpName));
		assertTrue(GameHost.reached(servers, "t=38"));
		OpenGameServer.updateLocalData(context);
		// The open record lives in orecord.db under the SD folder "ldata".
		DBServerTool db = new DBServerTool(context, ToolUtil.getSDPath("ldata") + "orecord.db");
		Map<String, String> row = db.getListMap(context, "select * from openrecord", null).get(0);
		assertEquals("1", row.get("upflag"));
		// The game id is the third part of the agent string "11-22-33".
		assertEquals("33", row.get("gameid"));
		// difsec must be a whole number of seconds.
		assertTrue(row.get("difsec").matches("\\d+"));
	}

	@Test
	public void checkOrderUrlIsSigned() throws Exception {
		String url = PTGameUrl.getCheckOrderUrl(context, "order1", "key");
		String prefix = "http://test.server.example:8080/gamesdk/cp.jsp?t=1001&cpid=cp9&cporderid=order1&tstamp=";
		assertTrue(url, url.startsWith(prefix));
		String tstamp = url.substring(prefix.length(), url.indexOf("&sign="));
		// The sign is the MD5 of order id + CP id + timestamp + key, as 32 lowercase hex
		// characters, which matches ToolUtil.getMD5's form.
		byte[] md5 = MessageDigest.getInstance("MD5").digest(("order1cp9" + tstamp + "key").getBytes("UTF-8"));
		assertEquals(String.format("%032x", new BigInteger(1, md5)), url.substring(url.indexOf("&sign=") + 6));
		GameServer.initGameInfo(context, "cp9", "11-22-33", false); // production: encrypted
		assertTrue(PTGameUrl.getCheckOrderUrl(context, "order1", "key").startsWith("https://server.example:8080/gamesdk/cp.jsp?t=1001&cpid=cp9&"));
		// PTSDKCmd.HttpName is static, so calling initGameInfo also changes the server that other
		// calls use.
		assertTrue(PTSDKCmd.HttpName.startsWith("https://server.example:8080/"));
	}

	@Test
	public void jsonToolPostsAndReadsTheAnswer() {
		// The query after "?" is sent as a POST body to the path; a parameter with no "=" is still
		// accepted, and a literal "+" is re-encoded as %2B.
		assertEquals("1", JsonTool.getContent(PTSDKCmd.HttpName + "?t=33&broken&n=a+b"));
		assertTrue(GameHost.reached(servers, "POST " + PTSDKCmd.HttpName + " "));
		assertTrue(GameHost.reached(servers, "n=a%2Bb"));
		assertEquals("1", JsonTool.getContentByPost(PTSDKCmd.HttpServerName, null));
		servers.stop();
		// Once the servers are stopped, the failure comes back as an empty string, not an
		// exception.
		assertEquals("", JsonTool.getContentByPost(PTSDKCmd.HttpServerName, null));
	}

	@Test
	public void dbExistsOnceCreated() {
		// No database exists before the first create.
		assertFalse(new DataBaseHelper(context).isDbExist());
		new DataBaseTool(context).creatDataBase("create table if not exists t (a varchar2)");
		assertTrue(new DataBaseHelper(context).isDbExist());
	}

	@Test
	public void streamsAndBitmapsBecomeBytes() throws Exception {
		byte[] data = new byte[3000];
		// The last byte is nonzero, so a lost or short final chunk of the 3000 bytes would show.
		data[2999] = 9;
		assertArrayEquals(data, newMoTa.readStream(new ByteArrayInputStream(data)));
		Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		// With true, the bitmap is recycled once it has been compressed.
		assertTrue(newMoTa.bmpToByteArray(bitmap, true).length > 0);
		assertTrue(bitmap.isRecycled());
	}

	@Test
	public void diffTimeInBothForms() {
		// 86400 + 3600 + 60 + 1 = 90061 s, which is 1 day, 1 hour, 1 minute and 1 second in the
		// long form.
		assertEquals("90061", ToolUtil.getDiffTime("2026-01-01 00:00:00", "2026-01-02 01:01:01", "sec"));
		assertEquals("1天1小时1分1秒", ToolUtil.getDiffTime("2026-01-01 00:00:00", "2026-01-02 01:01:01", "all"));
		// An unparseable start gives "0".
		assertEquals("0", ToolUtil.getDiffTime("", "2026-01-02 01:01:01", "sec"));
	}
}
