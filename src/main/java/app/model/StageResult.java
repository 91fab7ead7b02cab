/*
 * Mutable record holding one level's result: level number, brick layout grid, score, stars and a
 * new-best flag.
 */
package app.model;

public class StageResult {
    // fields
    public int level;
    public int[][] layout;
    public int score;
    public int stars;
    public boolean newBest;


    public StageResult(int level, int[][] layout, int score, int stars, boolean newBest) {
        this.level = level;
        this.layout = layout;
        this.score = score;
        this.stars = stars;
        this.newBest = newBest;
    }

    /**
     * This returns the stored array itself, so any change a caller makes also changes this record.
     */
    public int[][] getLayout() {
        return layout;
    }
}
