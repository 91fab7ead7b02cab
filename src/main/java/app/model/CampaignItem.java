/*
 * Mutable record holding one campaign stage's name, score and star count.
 */
package app.model;

public class CampaignItem {
	public String stageName;
	public int score;
	public int stars;

	public CampaignItem(String stageName, int score, int stars) {
		this.stageName = stageName;
		this.score = score;
		this.stars = stars;
	}
}
