/*
 * Shows the options screen as a full-screen preference list loaded from the options resource. The
 * help, rate, contact, share and about entries each get their own click listener built with this
 * activity. The share entry also receives a ready-made message that ends with this package's store
 * link. Leaving the screen plays a slide-down transition.
 */
package com.cyrovex.bricksbreackerhunt.activity;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.WindowManager;

import app.game.ui.AboutDialogPreferenceListener;
import app.game.ui.FeedbackPreferenceClickListener;
import app.game.ui.HelpPreferenceClickListener;
import app.game.ui.OptionPreferenceClickListener;
import app.game.ui.ShareDialogPreferenceListener;

import com.cyrovex.bricksbreackerhunt.R;

public class Options extends PreferenceActivity {
	
	public Context context = this;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// overridePendingTransition takes effect only when called right after the finish triggered
		// by super.onBackPressed.
		overridePendingTransition(R.anim.do_nothing, R.anim.slide_down);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.options);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// findPreference returns null when a key is missing from the options resource, so every
		// key used here must exist there or the listener call throws.
		Preference helpPreference = findPreference("help");
		helpPreference.setOnPreferenceClickListener(new HelpPreferenceClickListener(this));
		
		Preference rateUsPreference = findPreference("rate");
		rateUsPreference.setOnPreferenceClickListener(new OptionPreferenceClickListener(this));
		
		Preference contactUsPreference = findPreference("contact");
		contactUsPreference.setOnPreferenceClickListener(new FeedbackPreferenceClickListener(this));
		
		String message = "Check out Bricks Breaker Hunt for Android! " +
				"=> https://play.google.com/store/apps/details?id=" 
				+ context.getPackageName();
		
		Preference shareThisAppPreference = findPreference("share");
		shareThisAppPreference.setOnPreferenceClickListener(new ShareDialogPreferenceListener(this,message));
		
		Preference aboutPreference = findPreference("about");
		aboutPreference.setOnPreferenceClickListener(new AboutDialogPreferenceListener(this));
	}

}
