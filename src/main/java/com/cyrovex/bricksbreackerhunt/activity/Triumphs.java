package com.cyrovex.bricksbreackerhunt.activity;

import android.app.Activity;
import android.os.Bundle;

import app.game.ui.FinishTriumphsAction;
import app.game.ui.ScoresButtonListener;
import c.c.b.a.a.c_2;
import c.c.b.a.a.g_2;

import com.cyrovex.bricksbreackerhunt.R;

/**
 * Triumphs screen: one button leading to Scores, with an interstitial shown on the way.
 */
public class Triumphs extends Activity {

	public g_2 interstitialAd;

	@Override
	public void onBackPressed() {
		// With an ad loaded the screen closes from the ad's callback, after the ad.
		if (interstitialAd.isLoaded()) {
			// The callback is set only on this path, just before the ad is shown.
			interstitialAd.setCallback(new FinishTriumphsAction(this));
			interstitialAd.a_5.show();
		} else {
			finish();
			// The screen slides down while the one below stays still.
			overridePendingTransition(R.anim.do_nothing, R.anim.slide_down);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.triumphs);
		// Loaded at creation so an ad can be ready by the time back is pressed.
		reloadAd();
		findViewById(R.id.scores_button).setOnClickListener(new ScoresButtonListener(this));
	}

	public void reloadAd() {
		// The field then holds a new object, without the callback set on the old one.
		interstitialAd = new g_2(this);
		interstitialAd.a(getString(R.string.interstitial_ads));
		c_2 adRequest = new c_2.a_2().a();
		interstitialAd.a_5.a(adRequest.a);
	}
}
