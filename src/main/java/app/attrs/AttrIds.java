package app.attrs;

/**
 * Holds only one static array; it has no instance members.
 */
public final class AttrIds {

	// Attribute resource ids.
	public static final int[] ids = {
			2130968792,
			2130968794,
			2130968806
	};
}
