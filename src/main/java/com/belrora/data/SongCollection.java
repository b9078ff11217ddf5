/*
 * A plain list of Song records, which SongCatalog.populate fills.
 */
package com.belrora.data;

import java.util.ArrayList;

public class SongCollection extends ArrayList<Song> {
}
