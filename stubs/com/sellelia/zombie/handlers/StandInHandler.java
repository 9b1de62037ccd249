/*
 * log can be overridden, so a subclass can capture each call line; signedIn is the only state
 * kept.
 */
package com.sellelia.zombie.handlers;

/**
 * Stand-in for the phone builds' ad SDK and game-services SDK (sign-in, scores, leaderboard,
 * achievements), which the desktop lacks: it shows no ad and reaches no server, it prints each call
 * with its argument and keeps the signed-in flag.
 */
public class StandInHandler implements RequestHandler, GameServicesHandler {
	boolean signedIn;

	protected void log(String call) {
		System.out.println("[stand-in] " + call);
	}

	public void signInGPGS() {
		signedIn = true;
		log("signInGPGS()");
	}

	public void signOutGPGS() {
		signedIn = false;
		log("signOutGPGS()");
	}

	public boolean isSignedInGPGS() {
		return signedIn;
	}

	public void submitScore(long score) {
		log("submitScore(" + score + ")");
	}

	public void getLeaderboard() {
		log("getLeaderboard()");
	}

	public void unlockAchievement(String achievementId) {
		log("unlockAchievement(" + achievementId + ")");
	}

	public void getAchievements() {
		log("getAchievements()");
	}

	public void shareOnFacebook(String title) {
		log("shareOnFacebook(" + title + ")");
	}

	public void showAdBanner() {
		log("showAdBanner()");
	}

	public void showInterstitial() {
		log("showInterstitial()");
	}

	public void hideAdBanner() {
		log("hideAdBanner()");
	}

	public void showMoreGames() {
		log("showMoreGames()");
	}

	public void showFacebook() {
		log("showFacebook()");
	}

	public void showAbout() {
		log("showAbout()");
	}

	public void showRater() {
		log("showRater()");
	}
}
