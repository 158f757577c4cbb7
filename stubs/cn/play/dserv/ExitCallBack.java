package cn.play.dserv;

/**
 * Stand-in for the carrier game-service SDK's exit callback, outside code that is not rebuilt.
 */
public interface ExitCallBack {
	void exit();

	void cancel();
}
