/*
 * Plays music and sound effects from app assets through two static MediaPlayers, one for music and
 * one for effects, shared by every instance. getInstance keeps one object but swaps in the
 * caller's activity on each call, and that activity is used to open assets.
 */
package com.belrora.util;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class MusicPlayer {

	private static final MediaPlayer musicPlayer = new MediaPlayer();
	private static final MediaPlayer effectsPlayer = new MediaPlayer();

	Activity activity;
	private static MusicPlayer instance = null;
	
	public MusicPlayer(Activity activity) {
		this.activity = activity;
	}
	
	public static MusicPlayer getInstance(Activity activity){
		if (instance == null){
			instance = new MusicPlayer(activity);
		}
		instance.activity = activity;
		
		return instance;
	}
	
	/**
	 * Stopping and resetting first cancels whatever this player was doing. Load errors are only
	 * logged, and callers still call start afterwards.
	 */
	private void prepareSound(MediaPlayer mp, String file, float volume){
		mp.stop();
		mp.reset();
		mp.setLooping(false);
		mp.setVolume(volume, volume);
		
		try {
			AssetManager assets = activity.getAssets();
			AssetFileDescriptor afd = assets.openFd(file);

			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			afd.close();
			mp.prepare();
		} catch (IOException e) {
			Log.e("examplegames.mplayer.error", e.toString());
		} catch (IllegalStateException e) {
			Log.e("examplegames.mplayer.error", e.toString());
		}
	}

	public void pauseMusic() {
		musicPlayer.pause();
	}
	
	public void playMusic(final Integer index) {
		// Index 3 plays "musics/3.aif.mp3" at full volume, while effects load "audios/<name>.mp3"
		// at 0.75.
		prepareSound(musicPlayer, "musics/" + index.toString() + ".aif.mp3", 1.0f);
		musicPlayer.start();
	}
	
	public void playEffect(final String name) {
		prepareSound(effectsPlayer, "audios/" + name + ".mp3", 0.75f);
		effectsPlayer.start();
	}
	
	/**
	 * The name is ignored, and whichever effect is playing gets paused.
	 */
	public void stopEffect(final String name) {
		effectsPlayer.pause();
	}

	/**
	 * Loads without resetting, so it only works on an idle player. Otherwise the
	 * IllegalStateException is logged.
	 */
	public void prepareEffect(String file){
		try {
			AssetManager assets = activity.getAssets();
			AssetFileDescriptor afd = assets.openFd(file);

			effectsPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			effectsPlayer.prepare();
		} catch (IOException e) {
			Log.e("examplegames.mplayerFX.error", e.toString());
		} catch (IllegalStateException e) {
			Log.e("examplegames.mplayerFX.error", e.toString());
		}
	}
}
