/*
 * Checks the song catalog. populate must give 150 songs with ids 1 to 150 in order and no empty
 * title, artist or lyrics, and getSongIds must give each id once.
 */
package com.belrora.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.Arrays;
import java.util.TreeSet;

public class SongCatalogTest {
	@Test
	public void populateGivesThe150SongsInIdOrderAndGetSongIdsPlaysEachOnce() {
		SongCollection songs = new SongCollection();
		SongCatalog.populate(songs);

		assertEquals(150, songs.size());
		for (int i = 0; i < songs.size(); i++) {
			assertEquals(i + 1, songs.get(i).getId());
			assertFalse(songs.get(i).getTitle().isEmpty() || songs.get(i).getArtist().isEmpty() || songs.get(i).getLyrics().isEmpty());
		}
		assertEquals("Be Bop A Lula", songs.get(149).getTitle());
		assertEquals("Gene Vincent", songs.get(149).getArtist());

		Integer[] order = SongCatalog.getSongIds();
		// 150 ids, 150 of them distinct, lowest 1 and highest 150: together these force every id
		// from 1 to 150 to appear exactly once, in any order.
		TreeSet<Integer> ids = new TreeSet<Integer>(Arrays.asList(order));
		assertEquals(150, order.length);
		assertEquals(150, ids.size());
		assertEquals(1, (int) ids.first());
		assertEquals(150, (int) ids.last());
	}
}
