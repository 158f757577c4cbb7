package cn.play.dserv;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the carrier game-service SDK, outside code that is not rebuilt: plain dialogs for
 * leaving the game and for the more-games offer.
 */
public class CheckTool {

	public static void exit(Context context, final ExitCallBack callBack) {
		new AlertDialog.Builder(context)
				.setTitle("退出游戏")
				.setMessage("确定要退出游戏吗？")
				.setPositiveButton("退出", (dialog, which) -> callBack.exit())
				.setNegativeButton("取消", (dialog, which) -> callBack.cancel())
				.show();
	}

	public static void more(Context context) {
		new AlertDialog.Builder(context)
				.setTitle("更多游戏")
				.setMessage("更多精彩游戏，敬请期待")
				.setPositiveButton("确定", null)
				.show();
	}
}
