package com.pt.actgamesdk.help;

/**
 * Only here so that the build compiles: GameTool.getReadCode decodes strings that the SDK hides, and
 * this build has no decoder for them. decrypt decodes nothing.
 */
public class CodeDeHelper {
	public static String decrypt(String code, String key) {
		throw new UnsupportedOperationException("this build has no decoder");
	}
}
