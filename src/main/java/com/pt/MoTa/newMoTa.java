/*
 * Hosts the Cocos2d-x game screen and links it to Android services: it loads the native library,
 * starts the payment and upload helpers, and checks a cloud record for a newer version. The static
 * entry points Pay, moreGame and aboutGame act through the pThis instance saved in onCreate, so
 * they work only after onCreate has run. A purchase stores its id in payID; PayResult later passes
 * that id, or 0 on failure, to native code and then resets it.
 */
package com.pt.MoTa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.LogUtil;
import com.pt.stsdk.PTGameSDK;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import m.avo.avoUpload;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class newMoTa extends Cocos2dxActivity {
	static {
		// Loads the native game library when the class is first loaded, before any native method
		// such as PayCallBack can be called.
		System.loadLibrary("cocos2dcpp");
	}

	private static final String TAG = "newMoTa";

	private static boolean isTest = false;
	private static newMoTa pThis = null;
	private Activity activity = this;
	private static int payID;
	private static String payCode;

	// 微信APPID
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved first so that the static methods, which have no instance of their own, can reach
		// this activity.
		pThis = this;
		if (!isTest) {
			TeleComSdk.initSdk(activity, pThis);
		}
		avoUpload.Init(this);

		try {
			checkVersion();
		} catch (AVException e) {
			LogUtil.log.i("getversionError");
			e.printStackTrace();
		}
	}

	/**
	 * Created while the activity is constructed, so it is bound to the main thread's Looper; the
	 * version callback posts message 1001 here so that the dialog is built on that thread.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1001:
				AlertDialog.Builder builder = new AlertDialog.Builder(pThis);
				builder.setTitle("魔塔大冒险新版本更新了");
				builder.setPositiveButton("马上更新", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String updateUrl = "https://download.example/"
								+ TeleComSdk.getAgentUrl() + "/mtdmx.apk";
						openUrl(updateUrl);

					}
				});
				builder.setNegativeButton("稍后更新", null);
				builder.show();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	// 查询服务器上的版本号，有新版本时提示更新
	private void checkVersion() throws AVException {
		
		// Fetches one fixed record and compares its ver field with 3: ver 4 sends message 1001 and
		// shows the prompt, ver 3 or lower does nothing, and a failed fetch is ignored.
		AVQuery<AVObject> query = new AVQuery<AVObject>("Myversion");
		query.getInBackground("55530600e4b066d561d9d1e4", new GetCallback() {
			public void done(AVObject object, AVException e) {
				LogUtil.log.i("getCallback");
				if (e == null) {
					LogUtil.log.i("version:" + object.getInt("ver"));
					if (object.getInt("ver") >3) {
						handler.sendEmptyMessage(1001);
					}

				}
			}

		});

	}

	// 用浏览器打开网址
	private void openUrl(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	// 支付
	public static void Pay(int id, int lv) {
		if (isTest) {
			payID = id;
			pThis.PayResult(true);
		} else {
			payID = id;
			// The SDK receives the id as text, so id 12 becomes "12", while payID keeps the int
			// for PayResult.
			payCode = String.valueOf(id);
			TeleComSdk.Pay(payCode);
		}
	}

	// 把支付结果回调给C++层，之后清空payID
	public void PayResult(boolean isOK) {
		if (isOK) {
			PayCallBack(payID);
		} else {
			PayCallBack(0);
		}
		// Cleared so a later result cannot report the same purchase id again.
		payID = 0;
	}

	// android和C的接口，传入payID表示成功，传入0表示失败
	static native void PayCallBack(int payID);

	// 更多游戏
	public static void moreGame() {
		CheckTool.more(pThis);
	}

	// 分享，当前为空实现
	public static void shared(int time_m) {
	}

	/*
	 * 此方法将InputStream读取为byte[]，并关闭流
	 */
	public static byte[] readStream(InputStream inStream) throws Exception {
		// Reads 1024-byte chunks until read returns -1; the input is closed in finally even if
		// reading throws.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
		} finally {
			inStream.close();
		}
		outStream.close();
		return outStream.toByteArray();
	}

	// 把bitmap转换成Byte数组
	public static byte[] bmpToByteArray(final Bitmap bmp,
			final boolean needRecycle) {

		ByteArrayOutputStream output = new ByteArrayOutputStream();

		// PNG is lossless, so the quality value 100 has no effect; recycling happens only after
		// compress has read the pixels.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);

		if (needRecycle) {

			bmp.recycle();

		}

		byte[] result = output.toByteArray();

		try {

			output.close();

		} catch (Exception e) {

			e.printStackTrace();

		}

		return result;

	}

	@Override
	protected void onDestroy() {
		PTGameSDK.getInstance(activity).sdkOnDestroy(activity);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		avoUpload.onPause();
		PTGameSDK.getInstance(activity).sdkOnPause(activity);
		super.onPause();
	}

	@Override
	protected void onResume() {
		avoUpload.onResume();
		PTGameSDK.getInstance(activity).sdkOnResume(activity);
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Log.i("123", "321");
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean done = false;
		// Back is always consumed and sent to the exit dialog, whose confirm finishes the
		// activity; other keys get the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			exitGame();
			done = true;
		} else {
			done = super.onKeyDown(keyCode, event);
		}
		return done;
	}

	// 退出游戏
	private void exitGame() {
		CheckTool.exit(activity, new ExitCallBack() {
			@Override
			public void exit() {
				finish();
			}

			@Override
			public void cancel() {
			}

		});
	}

	/*
	 * 更多游戏、游戏帮助和关于的入口
	 */
	public static void aboutGame(int index) {
		// Index 0 opens more games, 1 help and 2 about; any other value does nothing.
		if (0 == index) {
			moreGame();
		}
		if (1 == index) {
			showMsg("help");
		}
		if (2 == index) {
			showMsg("about");
		}
	}

	private static void showMsg(String model) {
		Intent intent = new Intent();
		intent.setClass(pThis, InFoActivity.class);
		intent.putExtra("model", model);
		pThis.startActivity(intent);
	}

}
