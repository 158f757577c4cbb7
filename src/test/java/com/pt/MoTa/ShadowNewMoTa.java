package com.pt.MoTa;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Records what reaches the game's native PayCallBack, which the native library would take. */
@Implements(newMoTa.class)
public class ShadowNewMoTa extends ShadowActivity {
	static final List<Integer> payCallBacks = new ArrayList<Integer>();

	@Implementation
	protected static void PayCallBack(int payID) {
		payCallBacks.add(payID);
	}
}
