/*
 * Runs the home screen: a decorative wall of bricks taken from the first level's layout, a title
 * panel, a paged grid of level buttons (twelve per page, three columns by four rows), and the
 * buttons for campaigns, triumphs, options and page turning. onCreate sets the view and, through
 * checkRatingsPopup, posts UpdateHomeLayoutRunnable to rootLayout. The layout methods depend on
 * each other's results: setupControls reads bricks and computes the grid bounds, and
 * layoutLevelButtons places buttons inside those bounds, so bricks must exist before controls and
 * controls before buttons. currentPage, levelButtons and animationLock are shared by turnPage, the
 * gesture listener and layoutLevelButtons. Tapping an unlocked button stores it as the selection
 * and starts Game.
 */
package com.cyrovex.bricksbreackerhunt.activity;

import app.data.ProgressStore;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import app.bricks.game.base.BaseActivity;
import app.game.config.CampaignStage;
import app.game.ui.AnimationCounterListener;
import app.game.ui.CampaignLevelClickListener;
import app.game.ui.PreviousPageRunnable;
import app.game.ui.NextPageRunnable;
import app.game.ui.HomeTouchForwarder;
import app.game.ui.OpenTriumphsRunnable;
import app.game.ui.OptionsButtonRunnable;
import app.game.ui.RandomAnimationLoopRunnable;
import app.game.ui.RemoveSpriteOnAnimationEnd;
import app.game.ui.SeekBarProgressListener;
import app.game.ui.ShowStagesDialogRunnable;
import app.game.ui.UpdateHomeLayoutRunnable;
import app.model.StageResult;
import app.game.view.Brick;
import app.game.view.Button2;
import app.game.view.ImageSprite;
import app.game.view.LevelButton;
import c.c.b.a.a.g_2;

import com.cyrovex.bricksbreackerhunt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Home extends BaseActivity {
	
	//an AdMob Interstitial ad
	public g_2 interstitialAd;
	
	/**
	 * Points at the activity itself and is used for preferences, views, toasts and ProgressStore
	 * calls.
	 */
	public Context context = this;

	/**
	 * Holds one button per stage result from index 1 upward, so list index i belongs to stage
	 * result i + 1. Page p holds indices 12p to 12p + 11.
	 */
	public List<LevelButton> levelButtons;

	/**
	 * Bricks in the order layoutBricks adds them, row by row. refreshPanel reads indices 0 and 5
	 * and setupControls reads index 10, so those positions must exist.
	 */
	public List<Brick> bricks;

	// currently selected level button
	public LevelButton selectedLevel;

	/**
	 * pageCount is the highest page index, not the number of pages; it becomes the seek bar
	 * maximum.
	 */
	public int pageCount;
	public int currentPage;
	public Button2 rightButton, leftButton;
	public SeekBar pageSeekBar;
	/**
	 * Board edges that layoutBricks, refreshPanel and setupControls measure everything against.
	 */
	public float boardTop, boardLeft, boardRight, boardBottom;
	public RelativeLayout rootLayout;
	public View.OnTouchListener touchListener;
	public GestureDetector gestureDetector;
	public ImageSprite levelsPanel;
	/**
	 * Set at the end of setupControls; they bound the button grid and the vertical band in which
	 * onDown accepts touches.
	 */
	public float gridTop, gridLeft, gridBottom, gridRight;
	public Thread animationThread;
	/**
	 * turnPage does nothing while this is nonzero; each incoming button animation receives an
	 * AnimationCounterListener built with this activity.
	 */
	public int animationLock = 0;

	/**
	 * Stores the 1-based level number under "selected_level" in "home_info", the same key
	 * getSavedLevel reads; commit writes synchronously.
	 */
	public void saveSelectedLevel()
	{
		int selectedLevelNumber = selectedLevel.getLevelNumber();
		SharedPreferences preferences = context.getSharedPreferences("home_info", 0);
		preferences.edit().putInt("selected_level", selectedLevelNumber).commit();
	}

	public void reloadLevels(){
		// On the first call levelButtons is still null, so the loop throws and the catch skips the
		// removal.
		try {
			for (LevelButton levelButton : levelButtons) {
				rootLayout.removeView(levelButton);
			}
		} catch (Exception e) {
		}
		
		// Reloading first lets results that changed since the last load show up in stars and
		// unlocks.
		ProgressStore.loadLevelData(context);
		levelButtons = loadLevels();
		
		int savedLevelNumber = getSavedLevel();
		// For example, saved level 14 gives index 13 and page 13 / 12 = 1, the second page. A
		// saved level larger than the button count would make the get below throw.
		int savedLevelIndex = savedLevelNumber - 1;
		//select related page
		currentPage = savedLevelIndex / 12;
		
		//select saved item
		selectedLevel = levelButtons.get(savedLevelIndex);
		// Only the saved button is selected here; the fresh buttons start out unselected, so no
		// earlier selection carries over.
		selectedLevel.select();
		
		layoutLevelButtons();
		
	}

	public void startBrickAnimation() {
		// The thread is kept in a field so that onBackPressed can interrupt it.
		animationThread = new Thread(new RandomAnimationLoopRunnable(this));
		animationThread.start();
	}

	public View.OnClickListener createClickListener(final ProgressDialog progressDialog, final CampaignStage campaignStage) {
		return new CampaignLevelClickListener(this,campaignStage,progressDialog);
	}

	@Override	
	public void onBackPressed() {
		
		// exitHandler comes from BaseActivity. The interrupt is wrapped because animationThread is
		// null if startBrickAnimation never ran.
		exitHandler.handle();
		try {
			animationThread.interrupt();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		
		loadInterstitial();
		
 	 	// What's new if new version
 	 	int currentVersion = ProgressStore.getVersionCode(context);
		SharedPreferences preferences = context.getSharedPreferences("app_info", 0);
		// The Integer.MAX_VALUE default means a first install, with no stored version, never sees
		// the dialog. It shows only when the stored code is lower, for example stored 20 and
		// current 21. The current code is then saved in every case.
		int savedVersion = preferences.getInt("version_code", Integer.MAX_VALUE);
		if(currentVersion > savedVersion) {			
			AlertDialog.Builder adb = new AlertDialog.Builder(context);
			adb.setIcon(R.mipmap.ic_launcher);
			adb.setTitle("What's new with Angry?");
			adb.setMessage(
					"Angry Bricks v2.1\n\n" +
					"- Themes by level number\n" +
					"- High score shows at level start\n" +
					"- Ads for new free users (Don't worry, if you are reading this then you will not get ads)"
				);
			adb.setPositiveButton("Cool!", null);
			adb.show();
			
		}
		//save new version
		preferences.edit().putInt("version_code", currentVersion).commit();
		
		// Besides the ratings check, this finds rootLayout and posts the layout work, so it must
		// run after setContentView.
		checkRatingsPopup();
		
		// Open the store page or a banner link if the launching intent asks for it
		Bundle extras = getIntent().getExtras();		
		if(extras != null)
		{
			// "RateUs" opens the store page for this package. "ClickBanner" opens the address in
			// the "rediectto" extra, and nothing happens if that extra is missing.
			String activityToBeOpened = extras.getString("activityToBeOpened",null);
			if(activityToBeOpened != null)
			{
				if(activityToBeOpened.equals("RateUs"))
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
				            + getApplicationContext().getPackageName())));
				}
				if(activityToBeOpened.equals("ClickBanner"))
				{
					String redirectTo = extras.getString("rediectto",null);
					if(redirectTo != null)
					{
						Intent redirectIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectTo));
						redirectIntent.addCategory(Intent.CATEGORY_BROWSABLE);
						// Clearing component and selector leaves the intent to be resolved only
						// from its action, data and BROWSABLE category.
						redirectIntent.setComponent(null);
						redirectIntent.setSelector(null);
						startActivity(redirectIntent);
					}
				}
			}
		}
	}
	
	/**
	 * The flag is set back to false before the popup shows, so each request shows the popup once.
	 * The posted runnable runs from the UI thread's queue after the view hierarchy is attached.
	 */
	public void checkRatingsPopup() {
		// Show the user ratings popup if it was requested
		
		SharedPreferences preferences = context.getSharedPreferences("home_info", 0);
		boolean show = preferences.getBoolean("show_user_ratings_popup", false);
		boolean display = false;
		if(show)
		{
			preferences.edit().putBoolean("show_user_ratings_popup", false).commit();
			display = true;
		}
		if(display)
		{
			ProgressStore.showRatingsPopup(context);
		}
		
		rootLayout = (RelativeLayout)findViewById(R.id.root_layout);
		rootLayout.post(new UpdateHomeLayoutRunnable(this));
		
	}
	
	/**
	 * Creates the interstitial with the ad unit id from the string resource, then builds an ad
	 * request and passes it in.
	 */
	public void loadInterstitial() {
		// create the interstitial instance
		interstitialAd = new g_2(this);
		interstitialAd.a(getString(R.string.interstitial_ads));
		
		// load interstitial
 	 	c.c.b.a.a.c_2 adRequest = new c.c.b.a.a.c_2.a_2().a();
		interstitialAd.a_5.a(adRequest.a);
	}

	/**
	 * Replaces the title panel with the current theme's title image. If levelsPanel is still null,
	 * the removal throws and the exception is ignored.
	 */
	public void refreshPanel() {
		try {
			rootLayout.removeView(levelsPanel);
		} catch (Exception e1) {
		}
		
		try {
			Brick firstBrick = bricks.get(0);
			float startY = firstBrick.getBottomPos();
			// The panel spans from the bottom of brick 0 to the top of brick 5, shrunk by an
			// eighth of that gap at each end. For example, 100 and 260 give a gap of 160, so the
			// panel covers 120 to 240. It is inset by one fortieth of the board width on each
			// side. With fewer than six bricks, get throws and no panel is added.
			Brick lastBrick = bricks.get(5);
			
			float stopY = lastBrick.getTopPos();
			float boardWidth = boardRight - boardLeft;
			float startX = boardLeft + boardWidth / 40;
			float height = stopY - startY;
			height /= 8;
			startY += height;
			stopY -= height;
			int resId = ProgressStore.getBrickTheme(context).titleImage;
			levelsPanel = new ImageSprite(context, resId, startX, startY, boardRight - boardWidth / 40, stopY);
			rootLayout.addView(levelsPanel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the home wall from the first level's layout matrix, reloading level data and brick
	 * bitmaps first. Cells with type 0 stay empty, and type 2 passes true as the last Brick
	 * argument.
	 */
	public void layoutBricks() {
		ProgressStore.loadLevelData(context);
		Brick.loadBitmaps(context);

		bricks = new ArrayList<Brick>();
		// Each brick is a fifth of the board wide and a third of that tall, with 3 px gaps. On a
		// 500-wide board a brick is 100 by 33.3, so dx = 103 and dy = 36.3.
		float brickWidth = (boardRight - boardLeft) / 5;
		float brickHeight = brickWidth / 3;

		float delta = 3;
		float dx = brickWidth + delta;
		float dy = delta + brickHeight;
		if(ProgressStore.levels == null) {
			ProgressStore.loadLevelData(context);
		}
		int[][] offsetMatrix = ProgressStore.levels.get(0).layout;
		for (int i = 0; i < offsetMatrix.length; i++) {
			for (int j = 0; j < offsetMatrix[i].length; j++) {
				// Centres each row on boardRight / 2. With 5 columns and boardRight 500 the first
				// centre is (500 - 412) / 2 = 44, then 147, 250, 353 and 456.
				float x = (boardRight - (offsetMatrix[i].length - 1) * dx) / 2 + j * dx;
				float y = brickHeight / 2 + (i * dy + boardTop);
				// The break leaves only the inner loop, but every later row is lower still, so it
				// breaks at once too; rows below the board are dropped.
				if (y - dy > boardBottom) {
					break;
				}
				int type = offsetMatrix[i][j];
				if (type > 0) {
					Brick brick = new Brick(
							context,
							x,
							y,
							brickWidth,
							brickHeight,
							type == 2);
					brick
							.setLevel(new Random().nextInt(3) + 1);
					bricks.add(brick);
					rootLayout.addView(brick);
				}
			}
		}

		// The panel is placed only after the bricks exist, because it is positioned from bricks 0
		// and 5.
		refreshPanel();
		startBrickAnimation();
	}

	public List<LevelButton> loadLevels() {
		List<LevelButton> levelButtons = new ArrayList<LevelButton>();
		List<StageResult> stageResults = ProgressStore.getStageResults(context);
		//ignore 0 indexed item
		for (int levelIndex = 1; levelIndex < stageResults.size(); levelIndex++) {
			StageResult result = stageResults.get(levelIndex);
			LevelButton levelButton = new LevelButton(context, result.level, result.stars, result.newBest);
			// The first level is always open; any other level opens if it or the one before it has
			// stars. For example, level 3 with 0 stars after level 2 with 1 star is open, but
			// level 4 with 0 stars after that level 3 stays locked.
			if (levelIndex == 1 || result.stars > 0 || stageResults.get(levelIndex - 1).stars > 0) {
				levelButton.setUnlocked(true);
			}
			levelButtons.add(levelButton);
		}
		return levelButtons;
	}

	public void layoutLevelButtons() {
		// first hide all buttons
		try {
			for (LevelButton levelButton : levelButtons) {
				rootLayout.removeView(levelButton);
			}
		} catch (Exception e) {
		}

		// A width of 312 gives buttons 100 wide. Column c is centred at gridLeft + 3c + 50(2c -
		// 1), that is 53, 156 and 259 from gridLeft. Rows follow the same rule with (height - 15)
		// / 4.
		float parentWidth = gridRight - gridLeft;
		float parentHeight = gridBottom - gridTop;
		// 3 columns and 4 rows of buttons, with a gap of 3 around each
		float buttonWidth = (parentWidth - 12) / 3;
		float buttonHeight = (parentHeight - 15) / 4;
		outer : for (int row = 1; row < 5; row++) {
			for (int column = 1; column < 4; column++) {
				int currentIndex = currentPage * 12
						+ ((row - 1) * 3 + (column - 1));
				LevelButton levelButton = levelButtons.get(currentIndex);
				float x = column * 3 + (buttonWidth / 2 * (column * 2 - 1) + gridLeft);
				float y = row * 3 + (buttonHeight / 2 * (row * 2 - 1) + gridTop);
				levelButton.layout(x, y, buttonWidth, buttonHeight);
				rootLayout.addView(levelButton);

				// Stops as soon as the last level is placed, so the last page can be partly
				// filled.
				if (currentIndex + 1 == levelButtons.size()) {
					// you've reached our last level
					break outer;
				}
			}
		}

		// Keeps the seek bar in step with the page. The arrow buttons are raised so the freshly
		// added level buttons do not cover them.
		pageSeekBar.setProgress(currentPage);

		leftButton.bringToFront();
		rightButton.bringToFront();
	}

	@Override
	public void onRestart() {
		super.onRestart();

		// Rebuilds the panel from the current theme's title image, redraws the existing bricks and
		// rebuilds the level buttons with fresh progress.
		refreshPanel();
		// invalidate all the bricks
		invalidateBricks();
		
		reloadLevels();
	}

	public void invalidateBricks() {
		for (Brick brick : bricks) {
			try {
				brick.invalidate();				
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Uses brick 10 as the size and top reference, so at least eleven bricks must exist. It builds
	 * the controls from the bottom of the board upward: a background panel inset 0.6 brick
	 * heights, then a Triumphs/Options row 2.2 brick heights tall, then Campaigns above it, then
	 * the arrow buttons and seek bar. The level grid fills the space between the panel top and the
	 * arrows.
	 */
	public void setupControls() {
		// first put back ground
		Brick referenceBrick = bricks.get(10);
		float brickWidth = referenceBrick.getBrickWidth();
		float brickHeight = referenceBrick.getBrickHeight();
		Log.w("my", "brickWidth:-" + brickWidth);
		Log.w("my", "brickHeight:-" + brickHeight);
		float startX = boardLeft + 0.6f * brickHeight;
		float startY = bricks.get(10).getTopPos() + 0.6f * brickHeight;
		float stopX = boardRight - 0.6f * brickHeight;
		float stopY = boardBottom - 0.6f * brickHeight;
		int resId = R.drawable.levels_panel;
		rootLayout.addView(new ImageSprite(context, resId, startX, startY, stopX, stopY));
		// add control panel
		float topBound = stopY - 10 - 2.2f * brickHeight;
		float bottomBound = stopY - 10 - 10;
		float leftX = startX + 30;
		Button2 achievementsButton = new Button2(context, leftX, topBound, boardRight / 2 - 15,
				bottomBound, "Triumphs");
		rootLayout.addView(achievementsButton);
		achievementsButton.setOnClickTask(new OpenTriumphsRunnable(this));

		float rightX = stopX - 30;
		Button2 optionsButton = new Button2(context, boardRight / 2 - 5, topBound, rightX, bottomBound,
				"Options");
		rootLayout.addView(optionsButton);
		optionsButton.setOnClickTask(new OptionsButtonRunnable(this));

		float campaignTop = topBound - 2.2f * brickHeight;
		Button2 campaignButton = new Button2(context, leftX, campaignTop, rightX, topBound - 10,
				"Campaigns");
		rootLayout.addView(campaignButton);
		campaignButton.setOnClickTask(new ShowStagesDialogRunnable(this));

		// Left and Right Buttons
		float size = brickHeight * 2;
		float halfSize = size / 2;
		float y = campaignTop - halfSize - 5;
		float leftButtonX = boardLeft + halfSize;
		// The arrow buttons are squares two brick heights on a side, centred half a size in from
		// each board edge and 5 px above the Campaigns button.
		leftButton = new Button2(context, leftButtonX, y, size, size, "", R.drawable.left_button,
				R.drawable.left_button_down, true);
		rootLayout.addView(leftButton);
		leftButton.setOnClickTask(new PreviousPageRunnable(this));

		float rightButtonX = boardRight - halfSize;
		rightButton = new Button2(context, rightButtonX, y, size, size, "",
				R.drawable.right_button, R.drawable.right_button_down, true);
		rootLayout.addView(rightButton);
		rightButton.setOnClickTask(new NextPageRunnable(this));

		// create the seek bar
		pageSeekBar = new SeekBar(context);
		pageSeekBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.level_seek_bar));
		pageSeekBar.setThumb(context.getResources().getDrawable(R.drawable.level_seek_bar_thumb));
		
		rootLayout.addView(pageSeekBar);
		
		// The seek bar height comes from its progress drawable's bounds; abs guards against a
		// negative height.
		int seekBarHeight = Math.abs(pageSeekBar.getProgressDrawable().getBounds().height());

		// Because the bar was added to a RelativeLayout, its params are
		// RelativeLayout.LayoutParams. The margins fit the bar between the two arrows, 5 px clear
		// of each.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pageSeekBar.getLayoutParams();
		layoutParams.leftMargin = (int) (leftButtonX + halfSize + 5);
		layoutParams.rightMargin = (int) (boardRight - rightButtonX + halfSize + 5);					
		layoutParams.topMargin = (int) (y - seekBarHeight / 2);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = seekBarHeight;

		
		List<StageResult> stageResults = ProgressStore.getStageResults(context);
		// For example, 26 stage results (25 levels after skipping index 0) give (26 - 2) / 12 = 2,
		// so pages 0 to 2, with page 2 holding only index 24.
		pageCount = (stageResults.size() - 2) / 12;
		pageSeekBar.setMax(pageCount);
		pageSeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));

		// grid bounds
		float sideGap = brickWidth / 3;
		gridLeft = startX + sideGap;
		gridTop = startY + 10;
		gridRight = stopX - sideGap;
		gridBottom = y - halfSize;
	}

	// get the level to be selected from shared preferences
	// now 1 based
	public int getSavedLevel() {
		// Defaults to level 1 when no selection has been saved.
		SharedPreferences preferences = getSharedPreferences("home_info",
				0);
		// 1 based
		return preferences.getInt("selected_level", 1);
	}

	public void setupTouch() {
		gestureDetector = new GestureDetector(this, new BoardGestureListener());
		// hand over the touch work to the gesture detector
		touchListener = new HomeTouchForwarder(this);
		// The bare view is added last, so it sits on top of the other children and receives
		// touches through HomeTouchForwarder.
		View transparentGestureView = new View(context);
		transparentGestureView.setOnTouchListener(touchListener);
		rootLayout.addView(transparentGestureView);
	}

	public void turnPage(boolean next) {
		if(animationLock != 0) {
			return;
		}
		// check if next page
		if ((!((currentPage + 1) * 12 < levelButtons.size()) || !next)
				&& (!(currentPage > 0) || next)) {
			String message = next ? "More levels coming soon!" : "These are the first levels!";
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			return;
		}
		int i = currentPage * 12;
		// Covers only the buttons of the current page; the last page may be shorter than 12.
		int limit = Math.min(i + 11, levelButtons.size() - 1);

		// animate out previous page's idols
		for (; i <= limit; i++) {
			LevelButton levelButton = levelButtons.get(i);
			float screenWidth = boardRight;
			float startX, stopX, startY, stopY;
			startX = 0;
			// Outgoing buttons slide off by boardRight over 500 ms: to the left for next, to the
			// right for previous. Each one is handed to RemoveSpriteOnAnimationEnd.
			stopX = (next ? -1 : 1) * screenWidth;
			startY = stopY = 0;
			TranslateAnimation translateAnimation = new TranslateAnimation(startX, stopX, startY,
					stopY);
			translateAnimation.setDuration(500);
			translateAnimation.setInterpolator(new DecelerateInterpolator());
			translateAnimation.setAnimationListener(new RemoveSpriteOnAnimationEnd(this, levelButton));
			levelButton.startAnimation(translateAnimation);
		}

		currentPage += next ? 1 : -1;

		// The page index changes before the layout, so layoutLevelButtons adds the new page's
		// buttons. They then slide in from the opposite side to their place.
		layoutLevelButtons();

		// animate in new page's idols
		i = currentPage * 12;
		limit = Math.min(i + 11, levelButtons.size() - 1);

		for (; i <= limit; i++) {
			LevelButton levelButton = levelButtons.get(i);
			
			float screenWidth = boardRight;
			float startX, stopX, startY, stopY;
			startX = (next ? 1 : -1) * screenWidth;
			stopX = 0;
			startY = stopY = 0;
			TranslateAnimation translateAnimation = new TranslateAnimation(startX, stopX, startY,
					stopY);
			translateAnimation.setDuration(500);
			translateAnimation.setInterpolator(new DecelerateInterpolator());
			translateAnimation.setAnimationListener(new AnimationCounterListener(this));
			levelButton.startAnimation(translateAnimation);
		}

	}

	class BoardGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			// Reports a press only when it falls vertically inside the button grid.
			return e.getY() > gridTop && e.getY() < gridBottom;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				// A fling that moves more than 300 px vertically is ignored. Otherwise a swipe of
				// more than 100 px at over 200 px/s turns the page: leftward goes to the next
				// page, rightward to the previous one. Any exception is swallowed and counts as
				// not handled.
				if (Math.abs(e1.getY() - e2.getY()) > 300) {
					return false;
				}
				if (e1.getX() - e2.getX() > 100 && Math.abs(velocityX) > 200) {
					turnPage(true);
					return true;
				} else if (e2.getX() - e1.getX() > 100 && Math.abs(velocityX) > 200) {
					turnPage(false);
					return true;
				}
			} catch (Exception e) {
				// nothing
			}
			return false;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// find the button that was tapped on the current page
			int firstLevelButtonIndex = currentPage * 12;
			int lastLevelButtonIndex = Math.min(firstLevelButtonIndex + 11, levelButtons.size() - 1);

			for (int i = firstLevelButtonIndex; i <= lastLevelButtonIndex; i++) {
				LevelButton levelButton = levelButtons.get(i);
				if (levelButton.containsTouch(e)) {
					onLevelSelected(levelButton);
					return true;
				}
			}

			return false;
		}
	}

	public void onLevelSelected(LevelButton button) {
		// The selection is saved whether or not the level is unlocked, so a locked level stays
		// highlighted and is restored by reloadLevels.
		selectedLevel = button;

		// deselect all buttons
		for (LevelButton levelButton : levelButtons) {
			levelButton.deselect();
		}
		button.select();

		// save selected level
		saveSelectedLevel();

		if (selectedLevel.isUnlocked()) {
			// start that level
			startGame(selectedLevel.getLevelNumber(), 
					CampaignStage.NO_CAMPAIGN);
		}
		else{
			Toast.makeText(context, "This level is locked!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Passes the level number and the campaign's info key as extras. Home always sends
	 * NO_CAMPAIGN's key. The slide transition is applied right after the launch.
	 */
	public void startGame(int levelNumber, CampaignStage campaignStage) {
		
		Intent intent = new Intent(this, Game.class);
		intent.putExtra("LEVEL_NUMBER", levelNumber);
		intent.putExtra("CAMPAIGN_DATA_MANAGER_NAME", campaignStage.infoKey);
		startActivity(intent);
		
		overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}

}
