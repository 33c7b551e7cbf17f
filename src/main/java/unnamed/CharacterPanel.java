package unnamed;

/**
 * Header image row above an info area. It draws a top rule unless the list's selected index is -1.
 */
final class CharacterPanel extends Component2
{
  private TextItemBase charSprite;
  private TextItemBase infoPanel;
  private final CarModelPage charSource;

  public CharacterPanel( CarModelPage paramCharacterInfoPane)
  {
    charSource = paramCharacterInfoPane;

    charSprite = new TextItemBase();
    infoPanel = new TextItemBase();

    charSprite.setPreferredSize(new Dimension(DeviceInfo.getInstance().getScreenWidth(), 17 ));

    CommonUtils.applyAll(charSprite, CommonUtils.loadTheme().getImage("char_bg.png"));

    charSprite.getStyle().setMode((byte) 4);

    CommonUtils.setAllPair(this, 0, 0);
    CommonUtils.setAllRange(charSprite, 0, 0);

    CommonUtils.setAllRange(infoPanel, 1, 10);
    CommonUtils.setAllRange(infoPanel, 0, 6);
    CommonUtils.setAllRange(infoPanel, 2, 6);
    CommonUtils.setAllPair(charSprite, 1, 10);

    CommonUtils.clearAllEntries(infoPanel, 13395456);
    CommonUtils.clearAllEntries(charSprite, 13395456);

    setLayout(new BorderLayout());
    add("North", charSprite);
    add("Center", infoPanel);
  }

  public final void paint(Painter paramGraphics)
  {
    super.paint(paramGraphics);
    // Lines are drawn in local coordinates, and the translate is undone at the end. Any early
    // return added here would leave the painter shifted.
    paramGraphics.translate(getX(), getY());

    // True unless the selected index is -1.
    if (0 != CarModelPage.accessModelList(charSource).getSelectedIndex() + 1)
    {
      paramGraphics.setColor(11127275);
      paramGraphics.drawLine(0, 1, getWidth(), 1);
    }


    paramGraphics.translate(-getX(), -getY()); }  
}
