package unnamed;

/**
 * Places the children of a container and tells its preferred size.
 */
public abstract class Layout {

	public abstract void layoutContainer(Component2 container);

	public abstract Dimension preferredSize(Component2 container);

	/** Layouts that keep a constraint per child take it here. */
	public void addLayoutComponent(Object constraints, Component component, Component2 container) {
	}

	public void removeLayoutComponent(Component component) {
	}
}
