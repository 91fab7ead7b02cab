/*
 * Lists the best score and star count of every campaign stage except NO_CAMPAIGN, in enum order,
 * as one of the tabs of the scores screen. onCreate sets the layout and requests a banner ad
 * before building the list, so the list view already exists when loadCampaignScores looks it up.
 */
package com.cyrovex.bricksbreackerhunt.activity;

import app.data.ProgressStore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import app.ui.adapters.CampaignListAdapter;
import app.game.config.CampaignStage;
import app.model.CampaignItem;

import com.cyrovex.bricksbreackerhunt.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class CampaignScoresTab extends Activity {

	public Context context = this;
	
	public AdView adView;
	
	/**
	 * Builds one CampaignItem per campaign, using the enum's toString as the label, and hands the
	 * whole list to CampaignListAdapter in a single step; a campaign that has never been played
	 * shows its stored defaults.
	 */
	public void loadCampaignScores(){
		List<CampaignItem> campaignItems = new ArrayList<CampaignItem>();
		for (CampaignStage campaign : CampaignStage.values()) {
			if(!campaign.equals(CampaignStage.NO_CAMPAIGN)){
				// The high score is read through ProgressStore while the star count is read straight
				// from the campaign's own preferences file, which defaults to 0 when absent.
				int highScore = ProgressStore.getHighScore(context, campaign);
				int highStars = context.getSharedPreferences(campaign.infoKey, 0).getInt("high_stars", 0);
				CampaignItem campaignItem = new CampaignItem(campaign.toString(), highScore, highStars);
				campaignItems.add(campaignItem);
			}
		}
		
		ListView list = (ListView) findViewById(R.id.campaign_scores_list);
		list.setAdapter(new CampaignListAdapter(context, campaignItems));
		
	}
	
	@Override
	public void onBackPressed() {
		// Hosted inside the Scores tab activity, so back is passed to that parent, whose handler
		// finishes and plays the slide-down transition.
		getParent().onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.campaign_scores_list);
		
		//AdMob Ads
		adView = (AdView) this.findViewById(R.id.adView);
 	 	c.c.b.a.a.c_2 adRequest = new c.c.b.a.a.c_2.a_2().a();
 	 	adView.a(adRequest);
 	 	
		loadCampaignScores();
		
	}
	
}
