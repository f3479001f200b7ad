/*
 * Indexes the table by code floor-mod its length, so 12 and -3 over five entries both give index
 * 2.
 */
package text.codec;

/** Looks a code up in the string table as it stands; it decodes nothing. */
final class StringLookup {

	static String lookup(long code, String[] table) {
		return table[(int) Math.floorMod(code, (long) table.length)];
	}

}
