/*
 * One tick of the game simulation, run as a TimerTask, that reads and changes state shared on the
 * Game object. A tick does nothing while the game is paused or aiming. Otherwise it runs every
 * active ball through bumper, wall and floor checks, brick collisions and its own update. Next it
 * handles falling powerups caught by the bumper, fires and moves lasers, and flashes a random
 * brick about once a second. When scoresDisabled is set, it also steers the bumper itself. Any
 * exception is printed and ends only that tick, so an error does not escape to the Timer and stop
 * it.
 */
package app.game.ui;

import android.graphics.Color;

import com.cyrovex.bricksbreackerhunt.activity.Game;

import app.game.config.BonusType;
import app.game.config.BrickEffect;
import app.game.config.SoundEffect;
import app.game.view.Ball;
import app.game.view.Brick;
import app.game.view.LaserView;
import app.game.view.PowerupView;
import app.util.SoundPlayer;

import java.util.Random;
import java.util.TimerTask;

/**
 * Holds only the Game reference; the lists, counters and timestamps it changes all live on Game
 * and are shared with the rest of the game.
 */
public class GameLoopTask
extends TimerTask {
    public final Game game;

    public GameLoopTask(Game game) {
        this.game = game;
    }

    @Override
    public void run() {
        // The whole tick is skipped, so balls, powerups and lasers stay frozen while paused or
        // aiming.
        if (this.game.isPausedState || this.game.isAiming) {
            return;
        }
        try {
            for (Ball ball : this.game.activeBalls) {
                // A bumper hit counts only for a ball moving down (dy > 0) whose bottom edge lies
                // within the bumper's vertical span and which overlaps it horizontally, so a ball
                // already sent upward is not bounced twice.
                if (ball.getDy() > 0.0f && ball.getBallBottom() >= this.game.bumper.getTopPos() && ball.getBallBottom() <= this.game.bumper.getBottomPos() && ball.getBallRight() >= this.game.bumper.getLeftPos() && ball.getBallLeft() <= this.game.bumper.getRightPos()) {
                    // Reflect the ball at an angle that depends on where it hit the bumper, keeping its speed
                    double currentSpeed = ball.getDxDyMagnitude();
                    // hitRatio is the offset from the bumper centre as a fraction of half its
                    // width: with width 200, a hit 50 right of centre gives 0.5, the right end
                    // gives 1.
                    float hitOffset = ball.getXPos() - this.game.bumper.getXPos();
                    float hitRatio = hitOffset / (this.game.bumper.getBumperWidth() / 2.0f);
                    // Clamped to ±0.95 so dx never takes the whole speed: at 0.95, dy is still
                    // about 0.31 of the speed, so the ball never leaves the bumper flat.
                    if (hitRatio > 0.95) {
                        hitRatio = 0.95f;
                    }
                    else if (hitRatio < -0.95) {
                        hitRatio = -0.95f;
                    }

                    // With scores disabled, the hit position is ignored and a random ratio in (-1,
                    // 1) is used instead; that value is not clamped.
                    if (this.game.scoresDisabled) {
                        Random rand = new Random();
                        float sign = rand.nextBoolean() ? -1.0f : 1.0f;
                        hitRatio = sign * rand.nextFloat();
                    }

                    // Splits the old speed into components: with speed 10 and hitRatio 0.6, dx = 6
                    // and dy = -sqrt(100 - 36) = -8, so the speed stays 10.
                    float newDx = (float) (hitRatio * currentSpeed);
                    double dySquared = currentSpeed * currentSpeed - (newDx * newDx);
                    // Forced negative so the ball always leaves the bumper moving up.
                    float newDy = -Math.abs((float) Math.sqrt(dySquared));

                    ball.setDx(newDx);
                    ball.setDy(newDy);
                    // lastHitBrick is cleared on every bumper bounce and on each of the three wall
                    // bounces below.
                    ball.setLastHitBrick(null);
                    this.game.bumper.registerHit();
                }
                // Each wall check also needs the ball to be moving toward that wall (dx >= 0 for
                // the right edge), so a ball that still overlaps the edge on the next tick but is
                // already moving away is left alone.
                if (ball.getBallRight() >= this.game.screenWidth && ball.getDx() >= 0.0f) {
                    ball.moveLeft();
                    ball.setLastHitBrick(null);
                }
                // The left and top limits come from leftEdge and topEdge, while the right and
                // bottom limits are the full screenWidth and screenHeight.
                if (ball.getBallLeft() <= this.game.leftEdge && ball.getDx() <= 0.0f) {
                    ball.moveRight();
                    ball.setLastHitBrick(null);
                }
                if (ball.getBallTop() <= this.game.topEdge && ball.getDy() <= 0.0f) {
                    ball.moveDown();
                    ball.setLastHitBrick(null);
                }
                if (ball.getBallBottom() >= this.game.screenHeight && ball.getDy() >= 0.0f) {
                    // While floorBounces remain, the floor bounces the ball and spends one of them;
                    // using the last one turns the floor off.
                    if (this.game.floorBounces > 0) {
                        ball.moveUp();
                        --this.game.floorBounces;
                        if (this.game.floorBounces == 0) {
                            this.game.onFloorChanged(false);
                        }
                    } else {
                        // Without floor bounces the ball is lost, but a life is taken only when it
                        // was the last active ball: losing one of three balls after MULTI costs
                        // nothing.
                        this.game.removeAndHide(this.game.activeBalls, ball);
                        if (this.game.activeBalls.isEmpty()) {
                            this.game.setBricksSmiling(true);
                            this.game.addLives(-1);
                            this.game.showFloatingText(ball.getXPos(), this.game.screenHeight, "-LIFE", Color.RED);
                            // With lives left, the bumper and joystick go back to their starting
                            // positions and a fresh ball is launched; with none left, no ball is
                            // relaunched here.
                            if (this.game.lives > 0) {
                                SoundPlayer.playSound(this.game.context, SoundEffect.BAD.getSoundRes(), this.game.soundEnabled);
                                this.game.bumper.setXPos(this.game.bumperX);
                                this.game.joystick.resetToBase();
                                this.game.launchBall();
                            }
                        }
                    }
                }
                // Brick collisions are checked after the boundary checks and before update moves
                // the ball, so both work from this tick's position.
                this.game.checkBallCollisions(ball);
                ball.update();
            }
            for (PowerupView powerupView : this.game.activePowerupViews) {
                // A powerup is caught when its box spans the bumper's top line (top at or above
                // it, bottom at or below it) and overlaps the bumper horizontally.
                if (powerupView.getBottomPos() >= this.game.bumper.getTopPos() && powerupView.getTopPos() <= this.game.bumper.getTopPos() && powerupView.getRightPos() >= this.game.bumper.getLeftPos() && powerupView.getLeftPos() <= this.game.bumper.getRightPos()) {
                    this.game.removeAndHide(this.game.activePowerupViews, powerupView);
                    BonusType bonusType = powerupView.getType();
                    int color = powerupView.getTextColor();
                    float x = powerupView.getXPos();
                    float y = powerupView.getYPos();
                    // Balls created by powerups start at the bumper's position, not where the
                    // powerup was caught.
                    float bumperXPos = this.game.bumper.getXPos();
                    float bumperYPos = this.game.bumper.getYPos();
                    SoundPlayer.playSound(this.game.context, SoundEffect.POWERUP.getSoundRes(), this.game.soundEnabled);
                    // Time bonuses go to addHeat and score bonuses to addScore with green or cyan
                    // text; X3 and LASER add 25 and 20 charges to counters, so repeated catches
                    // stack.
                    switch (bonusType) {
                        case SEC_5: {
                            this.game.addHeat(5);
                            this.game.showFloatingText(x, y, bonusType.getLabel(), Color.GREEN);
                            break;
                        }
                        case SEC_15: {
                            this.game.addHeat(15);
                            this.game.showFloatingText(x, y, bonusType.getLabel(), Color.GREEN);
                            break;
                        }
                        case SEC_45: {
                            this.game.addHeat(45);
                            this.game.showFloatingText(x, y, bonusType.getLabel(), Color.GREEN);
                            break;
                        }
                        case LIFE: {
                            this.game.addLives(1);
                            this.game.showFloatingText(x, y, bonusType.getLabel(), Color.GREEN);
                            break;
                        }
                        case PLUS_100: {
                            this.game.addScore(100);
                            this.game.showFloatingText(x, y, bonusType.getLabel(), Color.CYAN);
                            break;
                        }
                        case PLUS_500: {
                            this.game.addScore(500);
                            this.game.showFloatingText(x, y, bonusType.getLabel(), Color.CYAN);
                            break;
                        }
                        case PLUS_1000: {
                            this.game.addScore(1000);
                            this.game.showFloatingText(x, y, bonusType.getLabel(), Color.CYAN);
                            break;
                        }
                        case X3: {
                            this.game.scoreMultiplierCharges += 25;
                            this.game.showFloatingText(x, y, bonusType.getLabel(), color);
                            break;
                        }
                        case LASER: {
                            this.game.laserCharges += 20;
                            this.game.showFloatingText(x, y, bonusType.getLabel(), color);
                            break;
                        }
                        case MULTI: {
                            // The new balls join those already in play, so catching MULTI with one
                            // ball leaves four.
                            this.game.addAndShow(this.game.activeBalls, new Ball(this.game.context, bumperXPos, bumperYPos, 1, BrickEffect.NORMAL));
                            this.game.addAndShow(this.game.activeBalls, new Ball(this.game.context, bumperXPos, bumperYPos, 2, BrickEffect.NORMAL));
                            this.game.addAndShow(this.game.activeBalls, new Ball(this.game.context, bumperXPos, bumperYPos, 3, BrickEffect.NORMAL));
                            this.game.showFloatingText(x, y, bonusType.getLabel(), color);
                            break;
                        }
                        case JUGGERNAUT: {
                            this.game.addAndShow(this.game.activeBalls, new Ball(this.game.context, bumperXPos, bumperYPos, 2, BrickEffect.JUGGERNAUT));
                            this.game.showFloatingText(x, y, bonusType.getLabel(), color);
                            break;
                        }
                        case FIREBALL: {
                            this.game.addAndShow(this.game.activeBalls, new Ball(this.game.context, bumperXPos, bumperYPos, 1, BrickEffect.FIREBALL));
                            this.game.addAndShow(this.game.activeBalls, new Ball(this.game.context, bumperXPos, bumperYPos, 3, BrickEffect.FIREBALL));
                            this.game.showFloatingText(x, y, bonusType.getLabel(), color);
                            break;
                        }
                        case ROW_BREAKER: {
                            this.game.addAndShow(this.game.activeBalls, new Ball(this.game.context, bumperXPos, bumperYPos, 2, BrickEffect.ROW_BREAKER));
                            this.game.showFloatingText(x, y, bonusType.getLabel(), color);
                            break;
                        }
                        case COLUMN_BREAKER: {
                            this.game.addAndShow(this.game.activeBalls, new Ball(this.game.context, bumperXPos, bumperYPos, 2, BrickEffect.COLUMN_BREAKER));
                            this.game.showFloatingText(x, y, bonusType.getLabel(), color);
                            break;
                        }
                        case BOMB: {
                            this.game.addAndShow(this.game.activeBalls, new Ball(this.game.context, bumperXPos, bumperYPos, 2, BrickEffect.BOMB));
                            this.game.showFloatingText(x, y, bonusType.getLabel(), color);
                            break;
                        }
                        case SLOW: {
                            for (Ball b : this.game.activeBalls) {
                                float currentSpeed = b.getDxDyMagnitude();
                                float initialSpeed = b.getInitDxDyMagnitude();
                                // Scales a ball back to its starting speed: initial 8 and current
                                // 10 give 0.8, bringing the speed back to 8. A ball at or below
                                // its initial speed gives a factor of 1 or more and is left
                                // unchanged, and a stopped ball gives infinity and is skipped too.
                                float slowdown = initialSpeed / currentSpeed;
                                if (!(slowdown < 1.0f)) continue;
                                b.setDx(b.getDx() * slowdown);
                                b.setDy(b.getDy() * slowdown);
                            }
                            this.game.showFloatingText(x, y, bonusType.getLabel(), color);
                            break;
                        }
                        case FAST: {
                            for (Ball b : this.game.activeBalls) {
                                // No cap is applied, so repeated FAST catches compound: a speed of
                                // 8 becomes 10, then 12.5.
                                b.setDx(1.25f * b.getDx());
                                b.setDy(b.getDy() * 1.25f);
                            }
                            this.game.showFloatingText(x, y, bonusType.getLabel(), color);
                            break;
                        }
                        case LONG: {
                            this.game.bumper.setLongEnabled(true);
                            this.game.showFloatingText(x, y, bonusType.getLabel(), color);
                            break;
                        }
                        case FLOOR: {
                            // FLOOR turns on the floor, whose bounces are counted down
                            // through floorBounces.
                            this.game.onFloorChanged(true);
                            this.game.showFloatingText(x, y, bonusType.getLabel(), color);
                            break;
                        }
                        case JACKPOT: {
                            // nextInt(161) gives 0 to 160, so the jackpot runs from 2000 to 6000
                            // in steps of 25.
                            int score = 25 * new Random().nextInt(161) + 2000;
                            this.game.addScore(score);
                            this.game.showFloatingText(x, y, "+" + score, Color.MAGENTA);
                            break;
                        }
                        default:
                            break;
                    }
                }
                // An uncaught powerup is dropped once its top edge passes screenHeight, meaning it
                // is fully off the bottom of the screen.
                if (powerupView.getTopPos() > this.game.screenHeight) {
                    this.game.removeAndHide(this.game.activePowerupViews, powerupView);
                }
                powerupView.move();
            }
            // lastLaserTime is when the last lasers were fired: one laser pair at most every 500 ms
            // while charges remain.
            if (this.game.laserCharges > 0 && System.currentTimeMillis() > this.game.lastLaserTime + 500L) {
                float y = this.game.bumper.getYPos();
                // Two lasers start at the bumper's left and right ends at its height, and one
                // charge pays for the pair, so the 20 charges from LASER give 20 pairs spread over
                // at least 9.5 seconds.
                this.game.addAndShow(this.game.activeLasers, new LaserView(this.game.context, this.game.bumper.getLeftPos(), y));
                this.game.addAndShow(this.game.activeLasers, new LaserView(this.game.context, this.game.bumper.getRightPos(), y));
                --this.game.laserCharges;
                this.game.lastLaserTime = System.currentTimeMillis();
            }
            for (LaserView laserView : this.game.activeLasers) {
                for (Brick brick : this.game.bricks) {
                    // Lasers pass over unbreakable bricks; a hit needs the laser's top edge inside
                    // the brick's vertical span and horizontal overlap.
                    if (!brick.isUnbreakable() && laserView.getTopPos() <= brick.getBottomPos() && laserView.getTopPos() >= brick.getTopPos() && laserView.getRightPos() >= brick.getLeftPos() && laserView.getLeftPos() <= brick.getRightPos()) {
                        this.game.hitBrick(brick, BrickEffect.LASER);
                        this.game.removeAndHide(this.game.activeLasers, laserView);
                    }
                }
                // Lasers are removed once their top reaches topEdge.
                if (laserView.getTopPos() <= this.game.topEdge) {
                    this.game.removeAndHide(this.game.activeLasers, laserView);
                }
                laserView.move();
            }
            if (System.currentTimeMillis() > this.game.lastFlashTime + 1000L) {
                // With no bricks, nextInt(0) throws and the catch below ends the tick at this
                // point.
                int index = new Random().nextInt(this.game.bricks.size());
                this.game.bricks.get(index).flash();
                this.game.lastFlashTime = System.currentTimeMillis();
            }
            // Everything below steers the bumper automatically and runs only while scoresDisabled
            // is set.
            if (!this.game.scoresDisabled) {
                return;
            }
            // Move the bumper under the lowest falling powerup or ball
            float farthest = 0.0f;
            float targetX = 0.0f;
            for (PowerupView powerupView : this.game.activePowerupViews) {
                // The object with the largest y wins; balls are checked after powerups and take
                // over only when strictly lower. If nothing has y above 0, targetX stays 0.
                if (!(powerupView.getYPos() > farthest)) continue;
                farthest = powerupView.getYPos();
                targetX = powerupView.getXPos();
            }
            for (Ball ball : this.game.activeBalls) {
                if (!(ball.getYPos() > farthest)) continue;
                farthest = ball.getYPos();
                targetX = ball.getXPos();
            }
            this.game.bumper.setXPos(targetX);
            if (this.game.joystick != null) {
                // The joystick is moved to the same x so it matches the bumper's new position.
                this.game.joystick.moveToTouch(targetX, this.game.leftEdge, this.game.screenWidth);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
