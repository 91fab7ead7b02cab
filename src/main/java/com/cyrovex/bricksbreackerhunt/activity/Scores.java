/*
 * Shows the scores screen as two tabs, Levels and Campaigns, each hosting its own activity:
 * ScoresTab and CampaignScoresTab. Both child activities send back presses here, so leaving from
 * either tab plays this activity's slide-down transition.
 */
package com.cyrovex.bricksbreackerhunt.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TabHost;

import com.cyrovex.bricksbreackerhunt.R;

public class Scores extends TabActivity {
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.do_nothing, R.anim.slide_down);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scores);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
	    TabHost tabHost = getTabHost();
	    
	    TabHost.TabSpec levelsTabSpec;
	    
	    levelsTabSpec = tabHost.newTabSpec("Levels").setIndicator("Levels")
	            	.setContent(new Intent().setClass(this, ScoresTab.class));
	    
	    TabHost.TabSpec campaignsTabSpec;
	    
	    campaignsTabSpec = tabHost.newTabSpec("Campaigns").setIndicator("Campaigns")
    				.setContent(new Intent().setClass(this, CampaignScoresTab.class));
	    
	    
	    // The tabs appear in the order they are added, so Levels is the first and default tab.
	    tabHost.addTab(levelsTabSpec);
	    tabHost.addTab(campaignsTabSpec);
	}

}
