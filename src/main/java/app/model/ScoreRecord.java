package app.model;

/**
 * One saved score entry; duration and totalScore are longs, unlike the int scores elsewhere.
 */
public class ScoreRecord {
    // fields
    public long timestamp;
    public String playerName;
    public long duration;
    public long totalScore;
    public int level;

    public ScoreRecord(long timestamp, String playerName, long duration, long totalScore, int level) {
        this.timestamp = timestamp;
        this.playerName = playerName;
        this.duration = duration;
        this.totalScore = totalScore;
        this.level = level;
    }
}
