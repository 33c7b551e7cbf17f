package unnamed;

public final class CellConstraints {
  private Component owner;
  /**
   * Min, max, position, limit, width and height all start at -1.
   */
  private int minValue = -1;
  private int maxValue = -1;
  /**
   * Delay and period are read from LayoutDefaults once, when the instance is built. Later changes
   * to the defaults don't reach existing instances.
   */
  private int delay = LayoutDefaults.getDelay();
  private int period = LayoutDefaults.getPeriod();
  private int stepX = 1;
  private int stepY = 1;
  private int position = -1;
  private int limit = -1;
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
  static Component getOwner(CellConstraints paramCellConstraints) {
    return paramCellConstraints.owner;
  }
  static int getStepX(CellConstraints paramCellConstraints) {
    return paramCellConstraints.stepX;
  }
  static int getStepY(CellConstraints paramCellConstraints) {
    return paramCellConstraints.stepY;
  }
  static int getPosition(CellConstraints paramCellConstraints) {
    return paramCellConstraints.position;
  }
  static int getLimit(CellConstraints paramCellConstraints) {
    return paramCellConstraints.limit;
  }
  static int getDelay(CellConstraints paramCellConstraints) {
    return paramCellConstraints.delay;
  }
  static int getPeriod(CellConstraints paramCellConstraints) {
    return paramCellConstraints.period;
  }
  static int getMinValue(CellConstraints paramCellConstraints) {
    return paramCellConstraints.minValue;
  }
  static int getMaxValue(CellConstraints paramCellConstraints) {
    return paramCellConstraints.maxValue;
  }
  /**
   * Returns the component it stored, so a caller can assign it and use it in one expression.
   */
  static Component setOwner(CellConstraints paramCellConstraints, Component paramComponent) {
    paramCellConstraints.owner = paramComponent; return paramComponent;
  }
}
