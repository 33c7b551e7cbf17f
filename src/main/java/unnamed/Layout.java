package unnamed;

/**
 * Places the children of a container and tells its preferred size.
 */
public abstract class Layout {

	public abstract void layoutContainer(Container container);

	public abstract Dimension preferredSize(Container container);

	/** Layouts that keep a constraint per child take it here. */
	public void addLayoutComponent(Object constraints, Component component, Container container) {
	}

	/**
	 * Keeps nothing by default; override this together with addLayoutComponent.
	 */
	public void removeLayoutComponent(Component component) {
	}
}
