package unnamed;

/**
 * A single instance serves every row. Each call resets the text, colours, selected flag and index,
 * then returns this.
 */
final class MessageCellRenderer extends Component2 implements CellRenderer
{
  private TextItemBase label;
  private boolean selected;
  private int index;
  private final CarModelPage app;

  public MessageCellRenderer( CarModelPage paramCharacterSelectorPane)
  {
    app = paramCharacterSelectorPane;
    label = new TextItemBase();


    CommonUtils.setAllPair(this, 0, 0);

    CommonUtils.setAllRange(label, 1, 10);
    CommonUtils.setAllRange(label, 0, 6);
    CommonUtils.setAllRange(label, 2, 6);

    CommonUtils.clearAllEntries(label, 13395456);

    setLayout(new BorderLayout());
    add("Center", label);
  }

  public final Component bindView(ListBox paramList, Object paramObject, int paramInt, boolean paramBoolean)
  {
    // The value must be a StringHolder, or the cast throws ClassCastException.
    StringHolder localMessageItem =  (StringHolder)paramObject;

    System.out.println(new StringBuffer().append("getHeight2=").append(getHeight()).toString());

    label.setText(localMessageItem.getValue());

    selected = paramBoolean;
    index = paramInt;


    if (paramBoolean)
    {
      CommonUtils.clearAllEntries(label, 13395456);
      getStyle().setBackground(16776368);
      getStyle().setAlpha(255);

    }
    else
    {
      CommonUtils.clearAllEntries(label, 27588);
      getStyle().setBackground(15725567);
      getStyle().setAlpha(255);
    }

    return this;
  }

  public final Component getView()
  {
    return null;
  }

  public final void paint(Painter paramGraphics)
  {
    super.paint(paramGraphics);
    paramGraphics.translate(getX(), getY());

    if (selected) {
      paramGraphics.setColor(16750848);
      paramGraphics.drawLine(0, 1, getWidth(), 1);
      paramGraphics.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
    }
    else if (index != CarModelPage.accessModelList(app).getSelectedIndex() + 1)
    {
      paramGraphics.setColor(11127275);
      paramGraphics.drawLine(0, 1, getWidth(), 1);
    }

    paramGraphics.translate(-getX(), -getY()); }  
}
