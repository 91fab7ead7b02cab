/*
 * Runs one level of a brick-breaking game as an Android activity, from building the brick grid to
 * the end-of-level panels. onCreate reads the level number and campaign key from the intent,
 * stores the brick theme, restores lives and score, and posts a LayoutMeasurer; setupLevel then
 * places the bumper, joystick hint and bricks and starts two timers. Touch input aims the first
 * ball, launches it, then steers the bumper, while collision code breaks bricks and adds score
 * through nextScoreMultiplier. Mutations of the shared ball, brick, laser and powerup collections
 * happen on the calling thread, and every view change is posted to the UI thread. endLevel routes
 * pause, win, loss and restart to their panels.
 */
package com.cyrovex.bricksbreackerhunt.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bricks.game.base.BaseActivity;
import app.common.MiscUtils;
import app.data.ProgressStore;
import app.game.config.BrickEffect;
import app.game.config.BrickTheme;
import app.game.config.CampaignStage;
import app.game.config.SoundEffect;
import app.game.ui.AddPanelAndAnimateRunnable;
import app.game.ui.AddViewTask;
import app.game.ui.AddViewThenRemoveRunnable;
import app.game.ui.AdTimeoutWatcher;
import app.game.ui.ContinueDialog;
import app.game.ui.DialogDismisser;
import app.game.ui.EffectRunnable;
import app.game.ui.GameLoopTask;
import app.game.ui.GameOverPanelRunnable;
import app.game.ui.GamePanelAnimationListener;
import app.game.ui.GameTickTask;
import app.game.ui.HideFloorLineRunnable;
import app.game.ui.HideViewTask;
import app.game.ui.HintPoster;
import app.game.ui.LayoutMeasurer;
import app.game.ui.LevelButtonsSetup;
import app.game.ui.LevelCompleteHandler;
import app.game.ui.LivesCheckRunnable;
import app.game.ui.PausePanelRunnable;
import app.game.ui.ProgressCancelCallback;
import app.game.ui.RestartClickListener;
import app.game.ui.RestartDialogShower;
import app.game.ui.ScoreDisplayRunnable;
import app.game.ui.ShowGamePanelRunnable;
import app.game.ui.ShowFloorLineRunnable;
import app.game.ui.StartMenuClickListener;
import app.game.ui.TextColorSetter;
import app.game.ui.TimerTextUpdater;
import app.game.ui.ToggleCheckListener;
import app.game.ui.ViewAdder;
import app.game.view.Ball;
import app.game.view.Brick;
import app.game.view.Bumper;
import app.game.view.ImageSprite;
import app.game.view.JoystickView;
import app.game.view.LaserView;
import app.game.view.PowerupView;
import app.game.view.TextLabel;
import app.game.view.TrajectoryView;
import app.model.ScoreRecord;
import app.util.SoundPlayer;

import c.c.b.a.a.c_2;
import c.c.b.a.a.g_2;

import com.cyrovex.bricksbreackerhunt.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.Timer;

/**
 * Most state is in public fields, so the helper runnables and tasks built with this activity can
 * read and change it directly. scale, levelNumber, campaignScore, hasCampaign and campaignStage
 * are static, so every onCreate overwrites them for all code that reads them.
 */
public class Game extends BaseActivity {
    
    /**
     * Chooses which neighbour test selectBricks applies: isNeighborY for ROWS, isNeighborX for
     * COLS and isNeighbor for ROWS_AND_COLS.
     */
    private static enum BreakArea {
        ROWS, COLS, ROWS_AND_COLS
    }
    
    public static enum GameMode {
        
        TIME(0L), LIVES(1L);
        
        private GameMode(long flag) {}
    }
    
    // ways a level can end, as passed to endLevel
    public static final int GAME_PAUSED = 0;
    public static final int LEVEL_FAILED = 1;
    public static final int LEVEL_COMPLETE = 2;
    public static final int RESTART_LEVEL = 3;
    
    /**
     * Multiplies the NORMAL ball radius and the bumper's 100-unit lift from screenHeight; onCreate
     * never assigns it, so it must be set before setupLevel and launchBall run.
     */
    public static float scale;
    
    public static int levelNumber;
    
    public static int campaignScore;
    
    public static boolean hasCampaign;
    
    public static CampaignStage campaignStage;
    
    /**
     * No code in this activity reads or writes this flag after it is initialised.
     */
    public boolean adTimedOut = false;
    
    public long touchDownTime;
    
    public float touchDownX;
    
    public float touchDownY;
    
    public float bumperX;
    
    public float bumperY;
    
    public float screenHeight;
    
    public float screenWidth;
    
    public float screenBottom;
    
    public float leftEdge;
    
    public float topEdge;
    
    /**
     * True from launchBall until a short tap launches the ball; while it is set, moves steer the
     * aim and onPause does not set the paused state.
     */
    public boolean isAiming;
    
    public Timer gameTimer;
    
    public Timer loopTimer;
    
    public Bumper bumper;
    
    public List<Brick> bricks;
    
    /**
     * Balls in play; stopGame clears it, and a launch tap removes each ball's direction arrow
     * before play starts.
     */
    public Set<Ball> activeBalls = new HashSet<Ball>();
    
    public Context context = this;
    
    public Dialog progressDialog;
    
    public boolean touchActive = false;
    
    /**
     * Raised by 3 each time onFloorChanged(true) runs.
     */
    public int floorBounces = 0;
    
    public int laserCharges = 0;
    
    public Set<LaserView> activeLasers = new HashSet<LaserView>();
    
    public long lastFlashTime = 0;
    
    public long lastLaserTime = 0;
    
    /**
     * Set before the activity leaves on its own (back press or restart) so that onPause does not
     * mark the game as paused.
     */
    public boolean isExiting = false;
    
    /**
     * Starts at 3; in a campaign, onCreate replaces it with the stored "current_lives" value.
     */
    public int lives = 3;
    
    public TextView livesText;
    
    public TextView scoreText;
    
    public TextView clockText;
    
    public Set<PowerupView> activePowerupViews = new HashSet<PowerupView>();
    
    public Button pauseButton;
    
    public Button restartButton;
    
    public CheckBox autoModeBox;
    
    public RelativeLayout rootLayout;
    
    /**
     * Once set, onTouchEvent ignores all input and onResume shows the pause panel.
     */
    public boolean isPausedState = false;
    
    public JoystickView joystick;
    
    public int score = 0;
    
    /**
     * The four heat colour bands in addHeat are quarters of this value.
     */
    public int maxHeat = 180;
    /**
     * Valid only because maxHeat is declared above; field initialisers run in order, so heat
     * starts at 180, which addHeat colours green.
     */
    public int heat = maxHeat;
    
    /**
     * These four bounds stay null until setupLevel meets the first brick, then form one rectangle
     * around all bricks for the early exit in checkBallCollisions. Nothing shrinks them when
     * bricks are destroyed.
     */
    public Float minBrickLeft;
    public Float minBrickTop;
    public Float maxBrickRight;
    public Float maxBrickBottom;
    
    public ProgressBar scoreBar;
    
    public boolean highScoreShown = false;
    
    public boolean soundEnabled = true;
    
    public boolean tapToPause = true;
    
    /**
     * When set, the launch tap shows a toast that scores will not count in the auto mode named by
     * autoModeBox.
     */
    public boolean scoresDisabled = false;
    
    public AdView adView;
    
    public g_2 interstitialAd;
    
    /**
     * Each award routed through nextScoreMultiplier uses up one charge and is tripled.
     */
    public int scoreMultiplierCharges = 0;
    
    /**
     * The collection changes at once on the calling thread, so game logic sees the new member
     * before the UI thread adds the view.
     */
    public <T extends View> void addAndShow(Collection<T> target, T panel) {
        target.add(panel);
        runOnUiThread(new AddViewTask(this, panel));
    }
    
    /**
     * The mirror of addAndShow: the panel leaves the collection at once, and its view is hidden
     * later on the UI thread.
     */
    public <T extends View> void removeAndHide(Collection<T> target, T panel) {
        target.remove(panel);
        runOnUiThread(new HideViewTask(this, panel));
    }
    
    /**
     * isExiting is set before stopGame so that the onPause which follows does not turn this exit
     * into a paused state.
     */
    @Override
    public void onBackPressed() {
        exitHandler.handle();
        isExiting = true;
        stopGame();
        overridePendingTransition(R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
    }
    
    public void onLevelScored(long totalScore) {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);
        
        // Fills interstitialAd before any level ends; it is separate from the spinner-guarded
        // request built below.
        loadInterstitialAd();
        
        adView = (AdView) findViewById(R.id.adView);
        c_2 adRequest = new c_2.a_2().a();
        adView.a(adRequest);
        
        // The count is raised before the modulo test, so the extra spinner block runs on starts 3,
        // 6, 9 and so on, and only when the "billing" preferences lack "premium".
        ProgressStore.incrementStat(context, "levels_started");
        
        if (!context.getSharedPreferences("billing", 0).getBoolean("premium", false)
                && ProgressStore.getStat(context, "levels_started") % 3 == 0) {
            // The spinner cannot be cancelled by the user; its dialog is handed to both
            // ProgressCancelCallback and AdTimeoutWatcher.
            ProgressDialog spinnerDialog = new ProgressDialog(context);
            spinnerDialog.show();
            spinnerDialog.setContentView(R.layout.fullscreen_spinner);
            spinnerDialog.setCancelable(false);
            
            c_2.a_2 nextLevelRequestBuilder = new c_2.a_2();
            nextLevelRequestBuilder.a("YOUR_TEST_DEVICE_ID");
            c_2 nextLevelAdRequest = nextLevelRequestBuilder.a();
            
            g_2 nextLevelInterstitialAd = new g_2(context);
            nextLevelInterstitialAd.a("YOUR_AD_UNIT_ID");
            nextLevelInterstitialAd.setCallback(new ProgressCancelCallback(this, spinnerDialog, nextLevelInterstitialAd));
            
            nextLevelInterstitialAd.a_5.a(nextLevelAdRequest.a);
            
            // The watcher runs on its own thread, so onCreate goes on and builds the level while
            // the spinner is showing.
            Thread timeout = new Thread(new AdTimeoutWatcher(this, spinnerDialog));
            timeout.start();
        }
        
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Both settings default to true when the user has never changed them.
        tapToPause = settings.getBoolean("tap_to_pause", true);
        soundEnabled = settings.getBoolean("sound_effects_enabled", true);
        
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        
        if (soundEnabled) {
            // Sounds load only when enabled; SoundPlayer.playSound is still called everywhere,
            // with soundEnabled passed in.
            SoundPlayer.loadSounds(context);
        }
        
        Intent intent = ((Activity) context).getIntent();
        Bundle extras = intent.getExtras();
        // getExtras() and the "LEVEL_NUMBER" key must be present; getInt returns 0 if the key is
        // missing.
        levelNumber = extras.getInt("LEVEL_NUMBER");
        
        // select the theme for this level and store it in prefs
        {
            BrickTheme levelTheme;
            
            BrickTheme[] themes = BrickTheme.values();
            int numLevels = ProgressStore.getLevels(context).size();
            
            // Levels are split into equal runs, one per theme. Example: 60 levels and 4 themes
            // give 15 per theme, so level 31 gives 31 / 15.0 = 2.07, which becomes theme index 2.
            int whichTheme = (int) (levelNumber / (1d * numLevels / themes.length));
            
            if (whichTheme < 0) {
                whichTheme = 0;
            }
            
            // Levels past the last full run, or any case where the division overflows the index,
            // fall back to the last theme.
            if (whichTheme >= themes.length) {
                // stick to the last theme
                whichTheme = themes.length - 1;
            }
            
            levelTheme = themes[whichTheme];
            
            SharedPreferences prefs = context.getSharedPreferences(
                    "brick_theme", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("brick_theme",
                    levelTheme.displayName);
            // commit writes synchronously, so the theme name is stored before later code reads the
            // "brick_theme" preferences.
            editor.commit();
        }
        
        String stageKey = extras.getString("CAMPAIGN_DATA_MANAGER_NAME");
        // setup brick layout and level
        boolean found = false;
        // The campaign key from the intent must match exactly one stage's infoKey; stageKey
        // being null would throw here before the not-found check.
        for (CampaignStage stage : CampaignStage.values()) {
            // The first stage whose infoKey equals the key wins; NO_CAMPAIGN still counts as found
            // but leaves hasCampaign false.
            if (stageKey.equals(stage.infoKey)) {
                campaignStage = stage;
                hasCampaign = !campaignStage
                        .equals(CampaignStage.NO_CAMPAIGN);
                found = true;
                break;
            }
        }
        
        // An unknown key stops the activity with an exception instead of running without a
        // campaignStage.
        if (!found) {
            throw new IllegalArgumentException(MiscUtils.concat("No CampaignStage with dataManagerName=",
                    stageKey));
        }
        
        // Stored as the last played level as soon as the stage is valid, before any play.
        ProgressStore.setLastPlayedLevel(context, levelNumber);
        
        ((TextView) findViewById(R.id.level_number)).setText(MiscUtils.newStringBuilder("L").append(levelNumber)
        	.toString());
        
        // Not shown here; endLevel and showContinueDialog do nothing while it is showing, so it
        // acts as a busy flag.
        progressDialog = new ProgressDialog(context);
        
        scoreText = (TextView) findViewById(R.id.score);
        scoreBar = (ProgressBar) findViewById(R.id.score_bar);
        clockText = (TextView) findViewById(R.id.clock);
        livesText = (TextView) findViewById(R.id.lives);
        autoModeBox = (CheckBox) findViewById(R.id.auto_mode);
        autoModeBox.setOnCheckedChangeListener(new ToggleCheckListener(this));
        autoModeBox.setVisibility(View.GONE);
        
        // A campaign run shows the lives and total score it carries over, while a single level
        // shows the stored best for that level, coloured by ProgressStore.getScoreColor.
        if (hasCampaign) {
            SharedPreferences campaignPrefs = context.getSharedPreferences(
                    campaignStage.infoKey, Context.MODE_PRIVATE);
            lives = campaignPrefs.getInt(
                    "current_lives", 3);
            livesText.setText(String.valueOf(lives));
            campaignScore = ProgressStore.getCurrentScore(context, campaignStage);
            scoreText.setText(String.format("%,d",
                            campaignScore));
        } else {
            int previousBest = ProgressStore.getLevelScore(context, levelNumber);
            scoreText.setText(String.format("%,d", previousBest));
            scoreText.setTextColor(ProgressStore.getScoreColor(previousBest));
        }
        
        pauseButton = (Button) findViewById(R.id.pause);
        pauseButton.setOnClickListener(new StartMenuClickListener(this));
        
        restartButton = (Button) findViewById(R.id.restart);
        restartButton.setOnClickListener(new RestartClickListener(this));
        
        // The post defers measuring until the root layout's queued work runs. screenWidth,
        // screenHeight, screenBottom, leftEdge, topEdge and scale are not set in onCreate, and
        // setupLevel and touch handling depend on them.
        rootLayout.post(new LayoutMeasurer(this));
    }

	public void loadInterstitialAd() {
		interstitialAd = new g_2(this);
        interstitialAd.a(getString(R.string.interstitial_ads));
        c_2 adRequest = new c_2.a_2().a();
        interstitialAd.a_5.a(adRequest.a);
	}

	/**
	 * When the activity leaves because of a back press or restart, or while aiming, no pause is
	 * recorded, so onResume shows the pause panel only when the game was in play.
	 */
	@Override
	public void onPause() {
        super.onPause();
        if (!isExiting && !isAiming) {
            isPausedState = true;
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // A resume after a pause shows the pause panel rather than continuing play at once.
        if (isPausedState) {
            endLevel(GAME_PAUSED);
        }
    }

    /**
     * Shows rank text such as "R3: title (120/200)" from the rank, title and experience fields of
     * the ScoreRecord that getRankInfo builds from previousExp and the current score.
     */
    public void updateExperienceDialog(Dialog experienceDialog, final long previousExp) {
        final ScoreRecord record = ProgressStore.getRankInfo(previousExp, score);

        TextView experienceTitle = (TextView) experienceDialog.findViewById(R.id.experience_title);
        experienceTitle.setText(MiscUtils.newStringBuilder("R").append(
                record.rank).append(": ").append(record.title).append(" (")
                .append(record.experience).append("/").append(record.nextRankExperience).append(")")
                .toString());
        // Selecting the TextView lets a marquee ellipsize scroll long text, if the layout sets
        // one.
        experienceTitle.setSelected(true);

        ((ProgressBar) experienceDialog.findViewById(R.id.exp_bar))
                .setProgress(record.progress);
    }

    /**
     * Posting lets timer threads dismiss a dialog, since dialog calls must run on the UI thread.
     */
    public void dismissDialog(final Dialog dialog) {
        runOnUiThread(new DialogDismisser(this, dialog));
    }

    /**
     * Only campaigns offer continues, defaulting to 3 when none are stored; with none left, or
     * outside a campaign, the level fails at once.
     */
    public void showContinueDialog() {
        if (hasCampaign) {            
            SharedPreferences campaignPrefs = context.getSharedPreferences(
                    campaignStage.infoKey, Context.MODE_PRIVATE);
            int continues = campaignPrefs.getInt(
                    "current_continues", 3);
            
            if (continues > 0) {
                // While progressDialog is showing, nothing happens at all: no continue dialog and
                // no level failure.
                if (!progressDialog.isShowing()) {
                    runOnUiThread(new ContinueDialog(this, continues));
                }
            } else {
                endLevel(LEVEL_FAILED);
            }
        } else {
            endLevel(LEVEL_FAILED);
        }
    }

    /**
     * Tests one ball against the bricks and handles at most one hit per call.
     */
    public void checkBallCollisions(final Ball ball) {
        // Quick rejection: if the ball's box does not overlap the rectangle around all bricks, no
        // brick can be touched.
        if (!((ball.getBallRight() >= minBrickLeft) && (ball.getBallBottom() >= minBrickTop)
                && (ball.getBallLeft() <= maxBrickRight) && (ball.getBallTop() <= maxBrickBottom))) {
            return;
        }
        
        // Each side test needs the ball's edge to be less than 2 units inside the matching brick
        // edge, with the ball moving toward that edge and overlapping the brick on the other axis.
        // Sides are tested in the order bottom, top, right, left.
        for (final Brick brick : bricks) {
            
            // skip the brick that was hit last to prevent double hits
            if (ball.getLastHitBrick() == brick) {
                continue;
            }
            
            // if the ball is moving up and has crossed the brick's bottom, bounce it down
            if ((ball.getDy() <= 0) && (ball.getBallTop() < brick.getBottomPos())
                    && (ball.getBallTop() > brick.getBottomPos()-2) && (ball.getBallRight() > brick.getLeftPos())
                    && (ball.getBallLeft() < brick.getRightPos())) {
                // A JUGGERNAUT ball keeps its direction and sets no last-hit brick, yet it still
                // reaches hitBrick below.
                if (ball.getType() != BrickEffect.JUGGERNAUT) {
                    ball.moveDown();
                    ball.setLastHitBrick(brick);
                }
            } else if ((ball.getDy() >= 0) && (ball.getBallBottom() > brick.getTopPos())
                    && (ball.getBallBottom() < brick.getTopPos()+2) && (ball.getBallRight() > brick.getLeftPos())
                    && (ball.getBallLeft() < brick.getRightPos())) {
                if (ball.getType() != BrickEffect.JUGGERNAUT) {
                    ball.moveUp();
                    ball.setLastHitBrick(brick);
                }
            } else if ((ball.getDx() <= 0) && (ball.getBallLeft() < brick.getRightPos())
                    && (ball.getBallLeft() > brick.getRightPos()-2) && (ball.getBallBottom() > brick.getTopPos())
                    && (ball.getBallTop() < brick.getBottomPos())) {
                if (ball.getType() != BrickEffect.JUGGERNAUT) {
                    ball.moveRight();
                    ball.setLastHitBrick(brick);
                }
            } else if ((ball.getDx() >= 0) && (ball.getBallRight() > brick.getLeftPos())
                    && (ball.getBallRight() < brick.getLeftPos()+2) && (ball.getBallBottom() > brick.getTopPos())
                    && (ball.getBallTop() < brick.getBottomPos())) {
                if (ball.getType() != BrickEffect.JUGGERNAUT) {
                    ball.moveLeft();
                    ball.setLastHitBrick(brick);
                }
            } else {
                continue;
            }
            // The return ends the for-each right after hitBrick, which may have removed bricks
            // from the list being iterated.
            hitBrick(brick, ball.getType());
            return;
        }
    }

    /**
     * Applies the ball type's effect to the brick that was hit, plays the type's sound only if
     * something was affected, then ends the level as complete once no breakable brick is left.
     */
    public void hitBrick(Brick brickView, BrickEffect ballType) {
        boolean playHitSound = false;
        switch (ballType) {
            
            case NORMAL:
            case JUGGERNAUT:
            case LASER:
                if (!brickView.isUnbreakable()) {
                    playHitSound = true;
                    breakBrick(brickView);
                }
                break;
                
            // FIREBALL skips the unbreakable check, so it removes any brick and adds 100 points
            // times the multiplier.
            case FIREBALL:
                playHitSound = true;
                destroyBrick(brickView);
                addScore(nextScoreMultiplier() * 100);
                break;
                
            // ROW_BREAKER and COLUMN_BREAKER act only when the brick hit is breakable; then each
            // breakable brick picked by selectBricks with cutoff 0 takes one breakBrick.
            case ROW_BREAKER:
                if (!brickView.isUnbreakable()) {
                    playHitSound = true;
                    for (final Brick affectedBrickView : selectBricks(brickView, BreakArea.ROWS, 0)) {
                        if (!affectedBrickView.isUnbreakable()) {
                            breakBrick(affectedBrickView);
                        }
                    }
                }
                break;
                
            case COLUMN_BREAKER:
                if (!brickView.isUnbreakable()) {
                    playHitSound = true;
                    for (final Brick affectedBrickView : selectBricks(brickView, BreakArea.COLS, 0)) {
                        if (!affectedBrickView.isUnbreakable()) {
                            breakBrick(affectedBrickView);
                        }
                    }
                }
                break;
                
            // BOMB destroys every brick picked with cutoff 1, unbreakable ones included, at 100
            // points times the multiplier each.
            case BOMB:
                playHitSound = true;
                for (final Brick affectedBrickView : selectBricks(brickView, BreakArea.ROWS_AND_COLS, 1)) {
                    destroyBrick(affectedBrickView);
                    addScore(nextScoreMultiplier() * 100);
                }
                break;
        }
        
        if (playHitSound) {
            SoundPlayer.playSound(context, ballType.soundRes, soundEnabled);
        }
        
        // The level is complete once every remaining brick is unbreakable; breakableLeft is 1
        // while a breakable brick is still present.
        int breakableLeft = 0;
        for (Brick brick : bricks) {
            if (!brick.isUnbreakable()) {
                breakableLeft = 1;
                break;
            }
        }
        if (breakableLeft == 0) {
            endLevel(LEVEL_COMPLETE);
        }
    }

    /**
     * Returns a new list built from the brick list, so callers can destroy bricks from it while
     * bricks itself shrinks.
     */
    public final List<Brick> selectBricks(final Brick source, BreakArea area, int cutoffDistance) {
        final List<Brick> result = new ArrayList<Brick>();
        for (final Brick brick : bricks) {
            boolean selected = false;
            switch (area) {
                case ROWS:
                    selected = source.isNeighborY(brick, cutoffDistance);
                    break;
                case COLS:
                    selected = source.isNeighborX(brick, cutoffDistance);
                    break;
                case ROWS_AND_COLS:
                    selected = source.isNeighbor(brick, cutoffDistance);
                    break;
            }
            if (selected) {
                result.add(brick);
            }
        }
        
        return result;
    }

    /**
     * Each hit earns 25 points times the multiplier, and a brick whose getLevel reaches 0 is
     * destroyed for another 25. Example: with 2 multiplier charges, a one-hit brick gives 75 + 75
     * = 150 and uses both charges.
     */
    public final void breakBrick(Brick brickView) {
        brickView.hit();
        runOnUiThread(new EffectRunnable(this, brickView));
        addScore(nextScoreMultiplier() * 25);
        if (brickView.getLevel() == 0) {
            destroyBrick(brickView);
            addScore(nextScoreMultiplier() * 25);
        }
    }
    
    /**
     * The brick leaves the list first, so later collision checks and the completion count in
     * hitBrick no longer see it.
     */
    public final void destroyBrick(Brick brickView) {
        removeAndHide(bricks, brickView);
        // The explosion is drawn 1.5 times the brick size at its position; any failure building it
        // is ignored so the brick is still removed and its powerup still released.
        try {
            ImageSprite explosion = new ImageSprite(context, R.drawable.explosion, brickView.getXPos(), brickView.getYPos(), brickView.getBrickWidth() * 1.5f, brickView.getBrickHeight() * 1.5f, true);
            rootLayout.post(new AddViewThenRemoveRunnable(this, explosion));
        } catch (Exception e) {
        }
        
        // A stored powerup joins activePowerupViews and is shown only once its brick is destroyed.
        PowerupView powerup = brickView.getPowerup();
        if (powerup != null) {
            addAndShow(activePowerupViews, powerup);
        }
    }

    /**
     * Replaces this activity with a new Game for the given level in the same campaign stage; the
     * transition fades for the same level and slides right or left for a higher or lower one.
     */
    public void restartLevel(int level) {
        // Set before finish so the onPause that follows does not record a pause.
        isExiting = true;
        
        stopGame();
        finish();
        
        Intent intent = new Intent(this, Game.class);
        intent.putExtra("LEVEL_NUMBER", level);
        intent.putExtra("CAMPAIGN_DATA_MANAGER_NAME",
                campaignStage.infoKey);
        startActivity(intent);
        
        int transitionIn;
        int transitionOut;
        if (level == levelNumber) {
            transitionIn = R.anim.fade_in;
            transitionOut = R.anim.fade_out;
        } else if (level > levelNumber){
            transitionIn = R.anim.slide_in_from_right;
            transitionOut = R.anim.slide_out_to_left;
        } else {
            transitionIn = R.anim.slide_in_from_left;
            transitionOut = R.anim.slide_out_to_right;
        }
        
        overridePendingTransition(transitionIn, transitionOut);
    }

    /**
     * how is one of GAME_PAUSED, LEVEL_FAILED, LEVEL_COMPLETE or RESTART_LEVEL; any other value
     * shows the game panel and level buttons with no specific panel.
     */
    public void endLevel(int how) {
        // While progressDialog is showing, repeat calls do nothing, which stops a second panel
        // from opening.
        if (!progressDialog.isShowing()) {
            isPausedState = true;
            // Only a finished level, won or lost, counts in "levels_played"; a pause or restart
            // does not.
            if ((how == LEVEL_COMPLETE) || (how == LEVEL_FAILED)) {
                ProgressStore.incrementStat(context, "levels_played");
            }
            // The experience total is read before any panel runs and passed on, so panels can show
            // the change from this value.
            final long previousExp = ProgressStore.getExpPoints(context);
            
            runOnUiThread(new ShowGamePanelRunnable(this, previousExp));
            
            Runnable panel = null;
            
            // One Timer is shared by LevelCompleteHandler and LevelButtonsSetup.
            final Timer timer = new Timer();
            
            switch (how) {
                case GAME_PAUSED:
                    panel = new PausePanelRunnable(this);
                    runOnUiThread(panel);
                    break;
                case LEVEL_COMPLETE:
                    SoundPlayer.playSound(context,
                            SoundEffect.WIN.soundRes, soundEnabled);
                    panel = new LevelCompleteHandler(this, timer, previousExp);
                    runOnUiThread(panel);
                    break;
                case LEVEL_FAILED:
                    SoundPlayer.playSound(context,
                            SoundEffect.LOSE.soundRes, soundEnabled);
                    panel = new GameOverPanelRunnable(this);
                    runOnUiThread(panel);
                    break;
                case RESTART_LEVEL:
                    panel = new RestartDialogShower(this);
                    runOnUiThread(panel);
                    break;
            }
            
            // Posted after the panel runnable, so it runs on the UI thread after that panel has
            // been set up.
            runOnUiThread(new LevelButtonsSetup(this, timer));
        }
    }

    /**
     * Stops both timers and empties every live collection; it is called on back press and restart,
     * before anything else uses the lists.
     */
    public void stopGame() {
        cancelGameTimer();
        // Each step is guarded because loopTimer, gameTimer and bricks stay null until setupLevel
        // runs, for example when back is pressed before the layout is measured.
        try {
            loopTimer.cancel();
        } catch (Exception e) {
        }
        // Bricks are set smiling here and set back to not smiling when a ball is launched.
        setBricksSmiling(true);
        try {
            activeBalls.clear();
            
            bricks.clear();
            activePowerupViews.clear();
            activeLasers.clear();
        } catch (Exception e) {
        }
    }

    /**
     * Calls reset on every ball, laser and powerup; it runs when the launch tap ends aiming.
     */
    public void stopAllMovement() {
        for (final Ball ball : activeBalls) {
            ball.reset();
        }
        for (final LaserView laser : activeLasers) {
            laser.reset();
        }
        for (final PowerupView powerup : activePowerupViews) {
            powerup.reset();
        }
    }

    /**
     * gameTimer is null before setupLevel, so the NullPointerException is caught and ignored.
     */
    public void cancelGameTimer() {
        try {
            gameTimer.cancel();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While paused, every touch is consumed and ignored so no input reaches the game under a
        // panel.
        if (isPausedState) {
            return true;
        }
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The first down of a gesture sets the start time and point, and a second down
                // before an up or cancel does not reset them.
                if (!touchActive) {
                    touchDownTime = System.nanoTime();
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    touchActive = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchActive = false;
                break;
        }
        
        // A short press lasts under 250 ms, counted in nanoseconds by multiplying the event time
        // by 1,000,000, and moves less than 25 units on each axis.
        boolean shortPress = (event.getEventTime() * 1000000 - touchDownTime < (250 * 1000000))
                && (Math.abs(event.getX() - touchDownX) < 25)
                && (Math.abs(event.getY() - touchDownY) < 25);
        
        // A tap on release either launches the aimed ball or, when tap-to-pause is on and the ball
        // is already launched, pauses the game.
        if (shortPress) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (isAiming) {
                    for (Ball ball : activeBalls) {
                        try {
                            rootLayout.removeView(ball.getDirectionArrow());
                        } catch (Exception e) {
                        }
                    }
                    // Launching clears the aim arrows and hides the tap view, then stops aiming
                    // and locks the auto mode checkbox for the rest of the level.
                    stopAllMovement();
                    joystick.setTapViewVisibility(View.GONE);
                    isAiming = false;
                    setBricksSmiling(false);
                    autoModeBox.setEnabled(false);
                    if (scoresDisabled) {
                        ProgressStore
                                .showToast(context,
                                        MiscUtils.newStringBuilder("Scores will not count in ")
                                                .append(autoModeBox.getText())
                                                .append(" Mode!")
                                                .toString());
                    }
                } else if (tapToPause) {
                    // A short tap while playing pauses only when the "tap_to_pause" setting is on.
                    endLevel(GAME_PAUSED);
                }
            }
        } else if (isAiming) {
            // While aiming, a drag turns the ball's velocity but keeps its magnitude v the same.
            for (Ball ball : activeBalls) {
                joystick.setTopX(event.getX());
                double v = ball.getDxDyMagnitude();
                // 75 units of horizontal drag give a full tilt; clamping to ±0.99 keeps dy
                // nonzero. Example: v = 1 and a drag 37.5 units right of the base give dxRatio
                // 0.5, dx 0.5 and dy −0.866, pointing upward.
                float dxRatio = (event.getX() - joystick.getBaseX()) / 75f;
                if (dxRatio > 0.99) {
                    dxRatio = 0.99f;
                } else if (dxRatio < -0.99) {
                    dxRatio = -0.99f;
                }
                float dx = (float) (dxRatio * v);
                float dy = (float) Math.abs(Math.sqrt(v * v - dx * dx))
                        * -1;
                ball.setDx(dx);
                ball.setDy(dy);
                ball.getDirectionArrow().setDirectionRatioX(dxRatio);
                ball.getDirectionArrow().postInvalidate();
            }
        } else {
            // Outside aiming, any move that is not a short press steers the bumper.
            joystick.setTopX(event.getX());
            float bumperStartX = joystick.getBaseX();
            float ratio = joystick.getTopXRatio();
            // The bumper moves from the joystick base by half the play width times the tilt ratio
            // times the sensitivity, clamped to the [leftEdge, screenWidth] range.
            float range = (screenWidth - leftEdge) * ratio / 2;
            float sensitivity = joystick.getSensitivity();
            float amountMoved = range * sensitivity;
            float bumperNewXPos = bumperStartX + amountMoved;
            // Example: screenWidth 1080, leftEdge 0, ratio 0.5 and sensitivity 1 give range 270,
            // so the bumper moves 270 units right of the joystick base unless a clamp applies.
            if (bumperNewXPos < leftEdge) {
                bumperNewXPos = leftEdge;
            }
            if (bumperNewXPos > screenWidth) {
                bumperNewXPos = screenWidth;
            }
            bumper.setXPos(bumperNewXPos);
        }
        return true;
    }

    /**
     * Sets aiming mode and places a NORMAL ball with its trajectory arrow on the bumper; the tap
     * in onTouchEvent ends aiming.
     */
    public void launchBall() {
        isAiming = true;
        
        // The static ball speed is the play-area diagonal spread over 3 × 10^9 time units; if
        // elapsed time is in nanoseconds, the ball crosses the diagonal in 3 seconds.
        float ballSpeed = ((float) Math.sqrt((Math.pow(
                screenWidth - leftEdge, 2) + Math.pow(
                screenHeight - topEdge, 2))))
                / (3 * 1000 * 1000000f);
        Ball.INITIAL_SPEED = ballSpeed;
        
        // Powerups cross the play height over 2.5 × 10^9 units and lasers over 1.5 × 10^9, so
        // lasers move faster than powerups. Both speeds are static and shared by every instance.
        PowerupView.fallSpeed = (screenHeight - topEdge)
                / (2.5f * 1000 * 1000000f);
        
        LaserView.speed = (screenHeight - topEdge)
                / (1.5f * 1000 * 1000000f);
        
        // The ball starts centred on the bumper, raised by the scaled NORMAL radius plus
        // half the bumper height.
        final Ball ball = new Ball(context, bumperX, bumperY
                - (BrickEffect.NORMAL.radius * scale
                + bumper.getBumperHeight() / 2f), 0,
                BrickEffect.NORMAL);
        
        // The arrow keeps a reference to the ball, and the ball to the arrow, which lets aiming
        // update it and the launch tap remove it.
        final TrajectoryView trajectory = new TrajectoryView(context, ball);
        ball.setDirectionArrow(trajectory);
        
        runOnUiThread(new ViewAdder(this, trajectory));
        
        // The ball is added to activeBalls at once, so it is aimed right away, while its view
        // appears later on the UI thread.
        addAndShow(activeBalls, ball);
        
        joystick.setTapViewVisibility(View.VISIBLE);
    }

    /**
     * bricks is null before setupLevel, so the NullPointerException is caught and nothing changes.
     */
    public void setBricksSmiling(boolean smiling) {
        try {
            for (final Brick brick : bricks) {
                brick.setIsSmiling(smiling);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the level once the screen values are known: bumper, joystick hint, brick grid and
     * brick bounds, then the timers, which start only after the bricks exist.
     */
    public void setupLevel() {
        bumperX = screenWidth / 2f;
        bumperY = screenHeight - (100 * scale);
        
        // Bumper sizes come from the play width. Example: a width of 1000 gives a short width of
        // 230, a long width of 370 and a height of 36.8.
        Bumper.SHORT_WIDTH = (screenWidth - leftEdge) * .23f;
        Bumper.LONG_WIDTH = (screenWidth - leftEdge) * .37f;
        Bumper.BUMPER_HEIGHT = Bumper.SHORT_WIDTH * .16f;
        
        bumper = new Bumper(context, bumperX, bumperY, levelNumber);
        
        rootLayout.addView(bumper);

        // The joystick sizes come from the strip between screenHeight and screenBottom.
        float joystickRadius = (screenBottom - screenHeight) / 12;
        float joystickCenterX = (screenWidth + leftEdge) / 2;
        float joystickBallRadius = (screenBottom - screenHeight) / 2.5f;
        float joystickTopOffset = joystickBallRadius * .5f;
        // Maps the stored sensitivity, default 1, to a factor: 1 gives 1.0 and 10 gives 9 / 4.5 +
        // 1 = 3.0.
        float joystickSensitivity = (PreferenceManager
                .getDefaultSharedPreferences(context).getInt(
                        "joystick_sensitivity", 1)-1)/4.5f+1;

        // Posting on the pause button runs the hint after that button's queued layout work.
        pauseButton.post(new HintPoster(this, joystickBallRadius, joystickCenterX, joystickTopOffset + screenHeight, joystickCenterX, screenBottom - joystickRadius, joystickRadius, joystickSensitivity));
        
        // Brick bitmaps are loaded before any Brick is built.
        Brick.loadBitmaps(context);
        
        bricks = new ArrayList<Brick>();
        
        // Each row of the layout is a grid row of cells: 0 leaves a gap, 2 creates a brick with
        // the last constructor flag true, and any other positive value creates one with it false.
        final int[][] layout = ProgressStore
                .getLevelLayout(context, levelNumber).getLayout();
        
        // grid sizes
        final float brickWidth = (screenWidth - leftEdge) * .13f;
        // Bricks are 13% of the play width and 3% of the play height, and both steps use the same
        // padding from the brick width.
        final float brickHeight = (screenHeight - topEdge) * .03f;
        final float horizontalStep = brickWidth + Brick
                .paddingOf(brickWidth);
        final float verticalStep = brickHeight + Brick
                .paddingOf(brickWidth);
        final float powerupTextHeight = (screenHeight - topEdge) * .03f;
        
        for (int i = 0; i < layout.length; i++) {
            for (int j = 0; j < layout[i].length; j++) {
                // Each row is centred on screenWidth / 2. Example: 7 cells, a step of 140 and
                // screenWidth 1080 give x from 120 to 960.
                final float x = ((screenWidth - (layout[i].length - 1)
                        * horizontalStep) / 2)
                        + (j * horizontalStep);
                // Rows start two vertical steps below topEdge.
                final float y = (verticalStep * 2) + (i
                        * verticalStep + topEdge);
                
                final int cellValue = layout[i][j];
                if (cellValue > 0) {
                    Brick brickView = new Brick(context, x, y, brickWidth,
                            brickHeight, cellValue == 2);
                    
                    // Each brick has a 45% chance to carry a random powerup, which is shown only
                    // when destroyBrick releases it.
                    if (new Random().nextFloat() < 0.45f) {
                        brickView.setPowerup(new PowerupView(context,
                                PowerupView.getRandomType(),
                                powerupTextHeight));
                    }
                    
                    // The brick is added to both the list and the layout on this thread, unlike
                    // the posted view changes during play.
                    bricks.add(brickView);
                    rootLayout.addView(brickView);
                    
                    // check the bounds of the brick group
                    if ((minBrickLeft == null) || (brickView.getLeftPos() < minBrickLeft)) {
                        minBrickLeft = brickView.getLeftPos();
                    }
                    if ((minBrickTop == null) || (brickView.getTopPos() < minBrickTop)) {
                        minBrickTop = brickView.getTopPos();
                    }
                    if ((maxBrickRight == null) || (brickView.getRightPos() > maxBrickRight)) {
                        maxBrickRight = brickView.getRightPos();
                    }
                    if ((maxBrickBottom == null) || (brickView.getBottomPos() > maxBrickBottom)) {
                        maxBrickBottom = brickView.getBottomPos();
                    }
                }
            }
        }
        
        // GameTickTask runs every 1000 ms at a fixed rate, and GameLoopTask every 1 ms with a
        // fixed delay; stopGame cancels both.
        gameTimer = new Timer();
        gameTimer.scheduleAtFixedRate(new GameTickTask(this), 0, 1000);
        
        loopTimer = new Timer();
        loopTimer.schedule(new GameLoopTask(this), 0, 1);
    }

    /**
     * Shows a text label that fades to 25% alpha and rises by one eighth of the play height over
     * 500 ms with deceleration.
     */
    public void showFloatingText(final float xPos, final float yPos, String text, int color) {
        TextLabel label = new TextLabel(context, text,
                color, xPos, yPos, (screenHeight - topEdge)
                        * .035f);
        
        AnimationSet anim = new AnimationSet(false);
        anim.setDuration(500);
        anim.setInterpolator(new DecelerateInterpolator());
        // The listener is given the label so it can act on it when the animation changes state.
        anim.setAnimationListener(new GamePanelAnimationListener(this, label));
        anim.addAnimation(new AlphaAnimation(1f, .25f));
        anim.addAnimation(new TranslateAnimation(0, 0, 0, (screenHeight - topEdge)
                * -.125f));
        
        runOnUiThread(new AddPanelAndAnimateRunnable(this, label, anim));
    }
    
    /**
     * Example: 8000 points give 2 stars and 10000 give 3; zero or negative scores give none.
     */
    public int starsForScore(int points) {
        if (points >= 10000)
            return 3;
        else if (points >= 7500)
            return 2;
        else if (points > 0)
            return 1;
        else
            return 0;
    }
    
    /**
     * Each life added is also worth 500 points, awarded without the score multiplier.
     */
    public void addLives(int livesToAdd) {
        lives += livesToAdd;
        addScore(500 * livesToAdd);
        runOnUiThread(new LivesCheckRunnable(this));
    }
    
    /**
     * Score changes on the calling thread at once, and the display is refreshed later on the UI
     * thread.
     */
    public void addScore(int scoreToAdd) {
        score += scoreToAdd;
        runOnUiThread(new ScoreDisplayRunnable(this));
    }
    
    /**
     * Heat can be raised or lowered; the clock text is updated, then coloured by band.
     */
    public void addHeat(int heatToAdd) {
        heat += heatToAdd;
        runOnUiThread(new TimerTextUpdater(this));
        final int color;
        // With maxHeat 180, the bands are: up to 45 red, up to 90 orange, up to 135 yellow, up to
        // 180 green, and cyan above that. Integer division applies, since maxHeat * 1 is computed
        // before / 4.
        if (heat <= maxHeat * 1 / 4) {
            color = Color.RED;
        } else if (heat <= maxHeat * 2 / 4) {
            color = Color.rgb(255, 128, 64);
        } else if (heat <= maxHeat * 3 / 4) {
            color = Color.YELLOW;
        } else if (heat <= maxHeat * 4 / 4) {
            color = Color.GREEN;
        } else {
            color = Color.CYAN;
        }
        // A colour change is posted only when the band changes, which avoids a UI post on every
        // heat update.
        if (clockText.getCurrentTextColor() != color) {
            runOnUiThread(new TextColorSetter(this, color));
        }
    }
    
    /*
     * Returns 3 while multiplier charges remain (consuming one), else 1
     */
    public final int nextScoreMultiplier() {
        // Example: with 1 charge left, the first call returns 3 and the next returns 1.
        int mult = scoreMultiplierCharges > 0 ? 3 : 1;
        if (scoreMultiplierCharges > 0) {
            scoreMultiplierCharges--;
        }
        return mult;
    }
    
    /**
     * Both branches post their floor line animation to the UI thread, since this can be called
     * from a timer thread.
     */
    public void onFloorChanged(final boolean floorOn) {
        final Runnable animRunnable;
        if (floorOn) {
            // Each time the floor is turned on (the FLOOR bonus) it adds 3 floor bounces.
            floorBounces += 3;
            animRunnable = new ShowFloorLineRunnable(this);
        } else {
            animRunnable = new HideFloorLineRunnable(this);
        }
        runOnUiThread(animRunnable);
    }
    
    public void applyGameMode(GameMode gameMode) {
        
    }
    
}
