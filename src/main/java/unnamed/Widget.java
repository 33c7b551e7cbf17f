/*
 * Abstract interactive element holding two optional components, first and second, which subclasses
 * paint and select. setItems stores the two components and refreshes any that is a Container, and
 * reset clears both.
 */
package unnamed;

/**
 * 挂件
 * 
 * 
 */
public abstract class Widget implements Interactive {

    private Component second;

    private Component first;

    public final void setItems(Component first, Component second) {
        this.first = first;
        this.second = second;

        if (first != null && first instanceof Container) {
            ((Container) first).refresh();
        }

        if (second != null && second instanceof Container) {
            ((Container) second).refresh();
        }
    }

    /**
     * 可以被交互，类似于按钮一样被选中和点击。
     */
    public abstract boolean isSelectable();

    public void onActivated() {

    }

    public final Component getSecond() {
        return second;
    }

    public final Component getFirst() {
        return first;
    }

    public abstract void paint(Painter g);

    /**
     * The default ignores the flag and returns this unchanged.
     */
    public Widget withSelected(final boolean selected) {
        return this;
    }

    /**
     * Drops both references without refreshing anything.
     */
    public void reset() {
        this.first = null;
        this.second = null;
    }
}
