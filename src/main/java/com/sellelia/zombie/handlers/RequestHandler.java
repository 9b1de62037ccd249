/*
 * Abstract contract for platform requests: sharing a titled post, showing or hiding ads, and
 * opening more-games, Facebook, about and rating views.
 */
package com.sellelia.zombie.handlers;

public interface RequestHandler {
	public void shareOnFacebook(String title);
	public void showAdBanner();
	public void showInterstitial();
	public void hideAdBanner();
	public void showMoreGames();
	public void showFacebook();
	public void showAbout();
	public void showRater();
}
