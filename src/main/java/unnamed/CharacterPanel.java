/*
 * Builds a header strip above an info text area, with both using text colour 0xCC6600. The header
 * is as wide as the screen, 17 pixels high and themed with char_bg.png in style mode 4. When
 * painting, the panel draws a light blue line across its top unless the owner page's model list
 * has index -1 selected.
 */
package unnamed;

final class CharacterPanel extends Container
{
  private TextItemBase header;
  private TextItemBase infoPanel;
  private final CarModelPage page;

  public CharacterPanel( CarModelPage page)
  {
    this.page = page;

    header = new TextItemBase();
    infoPanel = new TextItemBase();

    header.setPreferredSize(new Dimension(DeviceInfo.getInstance().getScreenWidth(), 17 ));

    CommonUtils.setAllImage(header, CommonUtils.loadTheme().getImage("char_bg.png"));

    header.getStyle().setMode((byte) 4);

    CommonUtils.setAllPadding(this, 0, 0);
    CommonUtils.setAllMargin(header, 0, 0);

    // The three calls set margin slots 1, 0 and 2 separately, each with its own amount.
    CommonUtils.setAllMargin(infoPanel, 1, 10);
    CommonUtils.setAllMargin(infoPanel, 0, 6);
    CommonUtils.setAllMargin(infoPanel, 2, 6);
    CommonUtils.setAllPadding(header, 1, 10);

    CommonUtils.setAllColor(infoPanel, 0xCC6600);
    CommonUtils.setAllColor(header, 0xCC6600);

    setLayout(new BorderLayout());
    add("North", header);
    add("Center", infoPanel);
  }

  public final void paint(Painter g)
  {
    super.paint(g);
    // Translating to the panel's origin lets the line use local coordinates; the last line undoes
    // the shift.
    g.translate(getX(), getY());

    if (0 != CarModelPage.accessModelList(page).getSelectedIndex() + 1)
    {
      g.setColor(0xA9C9EB);
      g.drawLine(0, 1, getWidth(), 1);
    }


    g.translate(-getX(), -getY()); }  
}
