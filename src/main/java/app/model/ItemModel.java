package app.model;

/**
 * One row of the mode list: its icon, title and description.
 */
public final class ItemModel {

	public final int iconResId;

	public final String title, description;

	public ItemModel(int iconResId, String title, String description) {
		this.iconResId = iconResId;
		this.title = title;
		this.description = description;
	}
}
