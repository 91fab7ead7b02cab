/*
 * Player ranks in ascending order. Each rank's number is its position counted from 1, and it needs
 * a cumulative score of 50·n·(n+1).
 */
package app.game.config;

import app.common.MiscUtils;

public enum PlayerRank {
	Neophyte,
	Bright,
	Trustworthy,
	Novice,
	Innocuous,
	Harmless,
	Apprehensive,
	Steady,
	Stout,
	Resolute,
	Audacious,
	Strong,
	Spirited,
	Daring,
	Robust,
	Notable,
	Significant,
	Remarkable,
	Vanguard,
	Gallant,
	Courageous,
	Distinguished,
	Intrepid,
	Unflinching,
	Dynamic,
	Prestigious,
	Superior,
	Heroic,
	Valiant,
	Luminary,
	Eminent,
	Paragon,
	Mighty,
	Brilliant,
	Majestic,
	Idolized,
	Ascendant,
	Exalted,
	Illustrious,
	Glorious,
	Supreme,
	Enshrined,
	Lionized,
	Legendary,
	Invincible,
	Stellar,
	Deified,
	Celestial,
	Unearthly,
	Almighty;

    public long getRequiredScore() {
        final long rankNumber = this.getRankNumber();

        // For example, Neophyte (n=1) needs 100, Bright (n=2) needs 300 and Almighty (n=50) needs
        // 127,500.
        return ((1 + rankNumber) * rankNumber * 50);
    }

    public long getRankNumber() {
        // The loop searches values() for this constant, so the result equals ordinal() + 1.
        for (int i = 0; i < PlayerRank.values().length; i++) {
            if (this == PlayerRank.values()[i]) {
                return i + 1;
            }
        }

        throw new RuntimeException(MiscUtils.concat("Could not get level number for ", this));
    }

    public long getPreviousRequiredScore() {
        // This uses the same formula with n−1, which gives the previous rank's threshold. For
        // Neophyte it is 0.
        final long previousRankNumber = this.getRankNumber() - 1;

        return ((1 + previousRankNumber) * previousRankNumber * 50);
    }

}
