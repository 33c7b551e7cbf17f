/*
 * Holds settings for one cell: an owner component, min and max values, a delay and period taken
 * from LayoutDefaults, x and y steps, a position, a limit and a size. Only delay and position have
 * instance setters. Other classes read every field through static accessors that take the
 * instance, and they set the owner the same way.
 */
package unnamed;

public final class CellConstraints {
  private Component owner;
  /**
   * Min, max, position, limit, width and height all start at -1, and both steps start at 1.
   */
  private int minValue = -1;
  private int maxValue = -1;
  private int delay = LayoutDefaults.getDelay();
  private int period = LayoutDefaults.getPeriod();
  private int stepX = 1;
  private int stepY = 1;
  private int position = -1;
  private int limit = -1;
  /**
   * Width and height are package-private, so code in the same package writes them directly.
   */
  int width = -1;
  int height = -1;
  public final void setDelay(final int value)
  {
    delay = value;
  }
  public final void setPosition(final int value)
  {
    position = value;
  }
  static Component getOwner(CellConstraints constraints) {
    return constraints.owner;
  }
  static int getStepX(CellConstraints constraints) {
    return constraints.stepX;
  }
  static int getStepY(CellConstraints constraints) {
    return constraints.stepY;
  }
  static int getPosition(CellConstraints constraints) {
    return constraints.position;
  }
  static int getLimit(CellConstraints constraints) {
    return constraints.limit;
  }
  static int getDelay(CellConstraints constraints) {
    return constraints.delay;
  }
  static int getPeriod(CellConstraints constraints) {
    return constraints.period;
  }
  static int getMinValue(CellConstraints constraints) {
    return constraints.minValue;
  }
  static int getMaxValue(CellConstraints constraints) {
    return constraints.maxValue;
  }
  /**
   * Returns the owner it was given, so the call can sit inline in an expression.
   */
  static Component setOwner(CellConstraints constraints, Component owner) {
    constraints.owner = owner; return owner;
  }
}
