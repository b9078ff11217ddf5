/*
 * An immutable song record: the id, title, artist and lyrics are set once in the constructor and
 * only read afterwards.
 */
package com.belrora.data;

public class Song {
	private final int id;
	private final String title;
	private final String artist;
	private final String lyrics;

	public Song(int id, String title, String artist, String lyrics) {
		this.id = id;
		this.title = title;
		this.artist = artist;
		this.lyrics = lyrics;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getArtist() {
		return artist;
	}

	public String getLyrics() {
		return lyrics;
	}
}
