/*
 * Shows a text page titled with the app name: the about text with the version on a new line when
 * the intent's "model" extra is "about", otherwise the help text; the back view finishes the
 * activity.
 */
package com.pt.MoTa;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pt.MoTa.egame.R;

/**
 * 游戏帮助和关于页面，extra "model"为help或about
 */
public class InFoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		TextView msg = findViewById(R.id.pt_game_showmsg);
		((TextView) findViewById(R.id.pt_game_title)).setText(R.string.app_name);
		// Calling equals on the literal lets a missing extra, which is null, fall through to help
		// instead of throwing.
		if ("about".equals(getIntent().getStringExtra("model"))) {
			msg.setText(getString(R.string.game_about) + "\n" + getString(R.string.game_version));
		} else {
			msg.setText(R.string.game_help);
		}
		findViewById(R.id.pt_game_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
