/*
 * Holds child components in paint order and leaves their placement to a Layout. add registers the
 * constraints with the layout and then adds the child, removeItem undoes both, and layoutContainer
 * places the children before recursing into nested containers. Painting shifts the painter to this
 * container's origin, so children draw in its coordinates.
 */
package unnamed;

import java.util.Vector;

/**
 * A container: children placed by a layout; paints them in its own coordinates.
 */
public class Container extends Component {

	private final Vector children = new Vector();
	private Layout layout;
	private Vector pollingTasks;

	/**
	 * With no layout given, children are placed by a ColumnLayout.
	 */
	public Container() {
		this(new ColumnLayout());
	}

	public Container(Layout layout) {
		this.layout = layout;
	}

	public final void setLayout(Layout layout) {
		this.layout = layout;
	}

	public final void add(Object constraints, Component component) {
		layout.addLayoutComponent(constraints, component, this);
		addItem(component);
	}

	public final void addItem(Component component) {
		// A child added twice keeps a single slot at its first position, but its parent is set
		// again each time.
		if (!children.contains(component)) {
			children.addElement(component);
		}
		component.setParent(this);
	}

	public final void removeItem(Component component) {
		children.removeElement(component);
		layout.removeLayoutComponent(component);
		component.setParent(null);
	}

	public final void clear() {
		while (!children.isEmpty()) {
			removeItem((Component) children.lastElement());
		}
	}

	/**
	 * next takes current's place in paint order without going through the layout's
	 * addLayoutComponent; if current is not a child, nothing changes.
	 */
	public final void replace(Component current, Component next) {
		int index = children.indexOf(current);
		if (index >= 0) {
			children.setElementAt(next, index);
			next.setParent(this);
		}
	}

	public final Component getComponent(int index) {
		return (Component) children.elementAt(index);
	}

	public final int getComponentCount() {
		return children.size();
	}

	public final int getViewportWidth() {
		return getWidth();
	}

	public final int getViewportHeight() {
		return getHeight();
	}

	public final int getScrollbarWidth() {
		return 0;
	}

	public final int getScrollbarHeight() {
		return 0;
	}

	/** Takes the parent's width while it has none, so a flow of children can wrap. */
	public final void updateSize() {
		if (getWidth() == 0 && getParent() != null) {
			setWidth(getParent().getWidth());
		}
	}

	protected Dimension calcPreferredSize() {
		return layout.preferredSize(this);
	}

	final void layoutContainer() {
		layout.layoutContainer(this);
		for (int i = 0; i < children.size(); i++) {
			if (children.elementAt(i) instanceof Container) {
				((Container) children.elementAt(i)).layoutContainer();
			}
		}
	}

	public void paint(Painter p) {
		// The offset turns the children's relative bounds into absolute ones; the opposite
		// translate afterwards restores the painter for this container's siblings.
		p.translate(getX(), getY());
		for (int i = 0; i < children.size(); i++) {
			((Component) children.elementAt(i)).paintComponent(p);
		}
		p.translate(-getX(), -getY());
	}

	/** Visible focusable components inside this one, depth first. */
	final void collectFocusable(Vector result) {
		for (int i = 0; i < children.size(); i++) {
			Component c = (Component) children.elementAt(i);
			if (c.isFocusable()) {
				result.addElement(c);
			}
			// An invisible container is skipped whole, so none of its descendants can take the
			// focus.
			if (c.isVisible() && c instanceof Container) {
				((Container) c).collectFocusable(result);
			}
		}
	}

	static Vector getPollingTasks(Container container) {
		return container.pollingTasks;
	}

	static Vector setPollingTasks(Container container, Vector pollingTasks) {
		container.pollingTasks = pollingTasks;
		return pollingTasks;
	}
}
