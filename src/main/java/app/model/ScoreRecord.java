package app.model;

/**
 * A player's rank after a level: rank number and title, experience, the experience the next rank
 * needs and the percent of the way there.
 */
public class ScoreRecord {
    // fields
    public long rank;
    public String title;
    public long experience;
    public long nextRankExperience;
    public int progress;

    public ScoreRecord(long rank, String title, long experience, long nextRankExperience, int progress) {
        this.rank = rank;
        this.title = title;
        this.experience = experience;
        this.nextRankExperience = nextRankExperience;
        this.progress = progress;
    }
}
