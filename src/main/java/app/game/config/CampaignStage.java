/*
 * Campaign stages, each holding an info key and an inclusive range of level numbers. MARATHON
 * spans levels 1 to 100 and so covers all four numbered stages. NO_CAMPAIGN has an empty key and
 * the range 0 to 0.
 */
package app.game.config;

public enum CampaignStage {
    NO_CAMPAIGN("", 0, 0),
    STAGE_1("campaign_info_stage1", 1, 25),
    STAGE_2("campaign_info_stage2", 26, 50),
    STAGE_3("campaign_info_stage3", 51, 75),
    STAGE_4("campaign_info_stage4", 76, 100),
    MARATHON("campaign_info_marathon", 1, 100);

    // fields
    public final String infoKey;
    public final int firstLevel;
    public final int lastLevel;

    // constructors
    CampaignStage(final String infoKey, final int firstLevel, final int lastLevel) {
        this.infoKey = infoKey;
        this.firstLevel = firstLevel;
        this.lastLevel = lastLevel;
    }

    @Override
    public String toString() {
        // Cases follow the constants' order (ordinal + 1); NO_CAMPAIGN falls back to its name.
        switch (this.ordinal() + 1) {
            case 2:
                return "Stage 1";
            case 3:
                return "Stage 2";
            case 4:
                return "Stage 3";
            case 5:
                return "Stage 4";
            case 6:
                return "Marathon";
        }

        return super.toString();
    }
}
