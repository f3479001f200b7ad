package text.codec;

public class StringDecoder {

	private static final String[] strings = new String[1];
	static {
		strings[0] = "";
		
	}

	/**
	 * Passes the code and the one-entry table to StringLookup.lookup unchanged.
	 */
	public static String decode(long code) {
		return StringLookup.lookup(code, strings);
	}

}
