package unnamed;

/**
 * What Widget leaves to its subclasses.
 */
public interface Interactive {
	/**
	 * Each implementer decides whether the widget can be selected.
	 */
	boolean isSelectable();

	void paint(Painter g);
}
