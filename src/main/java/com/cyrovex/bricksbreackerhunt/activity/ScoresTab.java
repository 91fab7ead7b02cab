/*
 * Lists every playable level's result and shows totals for completed levels, score and stars. The
 * list is filled through ScoreListAdapter after level data is reloaded from ProgressStore.
 * onCreate loads a banner ad and sets context before loadScores runs.
 */
package com.cyrovex.bricksbreackerhunt.activity;

import app.data.ProgressStore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.adapters.ScoreListAdapter;
import app.model.StageResult;

import com.cyrovex.bricksbreackerhunt.R;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class ScoresTab extends Activity {
	
	public Context context;
	public AdView adView;
	
	public void loadScores(){
		ProgressStore.loadLevelData(context);
		List<StageResult> scores = ProgressStore.getStageResults(context);
		// drop the first entry, which is not a playable level
		scores.remove(0);
		ListView scoresList = (ListView) findViewById(R.id.scores_list);
		scoresList.setAdapter(new ScoreListAdapter(context, scores));

		int completedLevels = 0;
		int totalScore = 0;
		int totalStars = 0;
		// Each level allows at most 3 stars. For example, three levels with 3, 0 and 2 stars show
		// "2/3" levels and "5/9" stars.
		int totalMaxStars = scores.size() * 3;

		for (StageResult stageResult : scores) {
			if (stageResult.stars > 0) {
				completedLevels++;
			}
			totalScore += stageResult.score;
			totalStars += stageResult.stars;
		}

		// Update the Views
		TextView totalLevelsView = (TextView) findViewById(R.id.total_levels);
		totalLevelsView.setText(completedLevels + "/" + scores.size());
		
		TextView totalScoreView = (TextView) findViewById(R.id.total_score);
		// "%,d" adds the locale's digit grouping, for example 12345 shows as "12,345" in English.
		totalScoreView.setText(String.format("%,d",totalScore));
		
		TextView totalStarsView = (TextView) findViewById(R.id.total_stars);
		totalStarsView.setText(totalStars + "/" + totalMaxStars);
	}

	@Override
	public void onBackPressed() {
		getParent().onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scores_list);
		
		//AdMob Ads
		adView = (AdView) findViewById(R.id.adView);
 	 	c.c.b.a.a.c_2 adRequest = new c.c.b.a.a.c_2.a_2().a();
 	 	adView.a(adRequest);
		
		// context stays null until this line, so it must be set before loadScores uses it.
		context = this;
		
		loadScores();
		
	}

}
