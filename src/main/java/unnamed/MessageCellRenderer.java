/*
 * Renders each list row with one label, reused for every row. bindView loads the row's
 * StringHolder text and selection state into this single container and returns it. Selected rows
 * get orange text on pale yellow, and other rows get blue text on pale blue. paint adds orange top
 * and bottom lines on the selected row. On other rows it adds a light blue top separator, except
 * on the row just below the page's selected model.
 */
package unnamed;

final class MessageCellRenderer extends Container implements CellRenderer
{
  private TextItemBase label;
  private boolean selected;
  private int index;
  private final CarModelPage page;

  public MessageCellRenderer( CarModelPage page)
  {
    this.page = page;
    label = new TextItemBase();


    CommonUtils.setAllPadding(this, 0, 0);

    CommonUtils.setAllMargin(label, 1, 10);
    CommonUtils.setAllMargin(label, 0, 6);
    CommonUtils.setAllMargin(label, 2, 6);

    CommonUtils.setAllColor(label, 0xCC6600);

    setLayout(new BorderLayout());
    add("Center", label);
  }

  public final Component bindView(ListBox list, Object value, int position, boolean isSelected)
  {
    StringHolder holder =  (StringHolder)value;

    System.out.println(new StringBuffer().append("getHeight2=").append(getHeight()).toString());

    label.setText(holder.getValue());

    selected = isSelected;
    index = position;


    if (isSelected)
    {
      CommonUtils.setAllColor(label, 0xCC6600);
      getStyle().setBackground(0xFFFCB0);
      getStyle().setAlpha(255);

    }
    else
    {
      CommonUtils.setAllColor(label, 0x6BC4);
      getStyle().setBackground(0xEFF3FF);
      getStyle().setAlpha(255);
    }

    return this;
  }

  /**
   * No separate selection component is supplied; bindView's colours show the selection instead.
   */
  public final Component getSelectionBackground()
  {
    return null;
  }

  public final void paint(Painter g)
  {
    super.paint(g);
    g.translate(getX(), getY());

    if (selected) {
      g.setColor(0xFF9900);
      g.drawLine(0, 1, getWidth(), 1);
      g.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
    }
    else if (index != CarModelPage.accessModelList(page).getSelectedIndex() + 1)
    {
      g.setColor(0xA9C9EB);
      g.drawLine(0, 1, getWidth(), 1);
    }

    g.translate(-getX(), -getY()); }  
}
