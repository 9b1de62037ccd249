/*
 * Abstract contract for game-service sign-in, sign-out and sign-in queries, score submission,
 * leaderboard display and achievement requests.
 */
package com.sellelia.zombie.handlers;

public interface GameServicesHandler {
	public void signInGPGS();
	public void signOutGPGS();
	public boolean isSignedInGPGS();
	public void submitScore(long score);
	public void getLeaderboard();
	public void unlockAchievement(String achievementId);
	public void getAchievements();
	
}
