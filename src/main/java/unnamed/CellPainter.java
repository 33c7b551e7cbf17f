package unnamed;

/**
 * Paints a component's background from its style. With a fallback set it paints the target
 * instead. Otherwise it draws a fill, or an image placed by the style's mode.
 */
final class CellPainter implements RectPainter {
  private Screen target;
  private RectPainter fallback;
  private final Component owner;
  public CellPainter(Component paramComponent) {
    owner = paramComponent;
  }
  public CellPainter(Component paramComponent, RectPainter paramWidget) {
    owner = paramComponent;
    fallback = paramWidget;
  }
  public final void setTarget(Screen paramHTMLView) {
    target = paramHTMLView;
  }
  public final Screen getTarget() {
    return target;
  }
  /**
   * With a fallback set and no target, nothing is painted.
   */
  public final void paint(Painter paramGraphics, Rect paramBound)
  {
    if (fallback != null) {
      if (target != null) {
        target.paint(paramGraphics);
      }
    }
    else {
      MessageData localCellRenderer = owner.getStyle();

      int i4 = paramBound.getLeft();
      int i5 = paramBound.getTop();
      int i8 = paramBound.getSize().getWidth();
      int i6 = paramBound.getSize().getHeight();
      // Nothing is drawn when the bound's width or height is zero or negative.
      if ((i8 <= 0) || (i6 <= 0))
      {
        return;
      }

      CarSource localImage = localCellRenderer.getImage();
      if (localImage == null) {
        // Without an image, modes 6 and 7 differ only in the final flag, and mode 8 also passes
        // the mid colour, offset and style. Any other mode, including unlisted ones of 6 or above,
        // falls through to the plain fill.
        if (localCellRenderer.getMode() >= 6) {
          switch (localCellRenderer.getMode()) {
          case 6:
            paramGraphics.drawTransformed(localCellRenderer
              .getStartColor(), localCellRenderer
              .getEndColor(), i4, i5, i8, i6, false);
            return;
          case 7:
            paramGraphics.drawTransformed(localCellRenderer
              .getStartColor(), localCellRenderer
              .getEndColor(), i4, i5, i8, i6, true);
            return;
          case 8:
            paramGraphics.drawTransformed(localCellRenderer
              .getStartColor(), localCellRenderer
              .getEndColor(), i4, i5, i8, i6, localCellRenderer
              .getMidColor(), localCellRenderer
              .getMidOffset(), localCellRenderer
              .getGradientStyle());

            return;
          }
        }
        paramGraphics.setColor(localCellRenderer.getBackgroundColor());

        paramGraphics.drawWithMode(i4, i5, i8, i6, localCellRenderer
          .getOpacity()); return;
      }

      int i1 = localImage.getWidth();
      int i7 = localImage.getHeight();
      switch (localCellRenderer.getMode()) {
      case 1:
        if ((i1 != i8) || (i7 != i6)) {
          // Stores the scaled copy back in the style, so later paints at the same size draw it
          // without scaling again. For example, a 20x10 image in a 40x30 bound is scaled to 40x30.
          localCellRenderer.setImage(localImage.scale(i8, i6), true);
        }

        paramGraphics.drawSprite(localCellRenderer
          .getImage(), i4, i5);
        break;
      case 2:
        // Tiles both axes. Because of <=, a tile can start exactly on the right or bottom edge:
        // width 32 with tile width 16 draws at 0, 16 and 32. The image width and height must be
        // positive, or the loop never ends.
        for (int i2 = 0; i2 <= i8; i2 += i1) {
          for (int i3 = 0; i3 <= i6; i3 += i7)
            paramGraphics.drawSprite(localCellRenderer.getImage(), i4 + 
              i2, i5 + i3);
        }
        break;
      case 3:
        // Modes 3 and 4 fill the background first, then repeat the image down the left edge (3) or
        // along the top edge (4).
        paramGraphics.setColor(localCellRenderer.getBackgroundColor());

        paramGraphics.drawWithMode(i4, i5, i8, i6, localCellRenderer
          .getOpacity());
        for (int i3 = 0; i3 <= i6; i3 += i7)
          paramGraphics.drawSprite(localCellRenderer.getImage(), i4, i5 + i3);
        break;
      case 4:
        paramGraphics.setColor(localCellRenderer.getBackgroundColor());

        paramGraphics.drawWithMode(i4, i5, i8, i6, localCellRenderer
          .getOpacity());
        for (int i2 = 0; i2 <= i8; i2 += i1)
          paramGraphics.drawSprite(localCellRenderer.getImage(), i4 + i2, i5);
        break;
      case 5:
        paramGraphics.setColor(localCellRenderer.getBackgroundColor());

        paramGraphics.drawWithMode(i4, i5, i8, i6, localCellRenderer
          .getOpacity());
        // Alignment codes not listed here draw only the background.
        switch (localCellRenderer.getAlignment()) {
        case -95:
          paramGraphics.drawSprite(localCellRenderer
            .getImage(), i4 + i8 - i1, i5);
          break;
        case -94:
          paramGraphics.drawSprite(localCellRenderer
            .getImage(), i4 + i8 - i1, i5 + (i6 - i7));
          break;
        case -93:
          paramGraphics.drawSprite(localCellRenderer
            .getImage(), i4, i5 + (i6 / 2 - i7 / 2));
          break;
        case -92:
          paramGraphics.drawSprite(localCellRenderer
            .getImage(), i4 + i8 - i1, i5 + (i6 / 2 - i7 / 2));
          break;
        case -91:
          // Centres the image. For example, bound 100x60 with a 30x20 image gives offsets 35 and
          // 20.
          paramGraphics.drawSprite(localCellRenderer
            .getImage(), i4 + (i8 / 2 - i1 / 2), i5 + (i6 / 2 - i7 / 2));
          break;
        }
        break;
      // Modes 20 to 28 draw one image at a fixed anchor over the background. 20 and 26 both anchor
      // top right, and 21 and 28 both anchor bottom right.
      case 20:
        paramGraphics.setColor(localCellRenderer.getBackgroundColor());
        paramGraphics.drawWithMode(i4, i5, i8, i6, localCellRenderer.getOpacity());
        paramGraphics.drawSprite(localCellRenderer.getImage(), i4 + i8 - i1, i5);
        break;
      case 21:
        paramGraphics.setColor(localCellRenderer.getBackgroundColor());
        paramGraphics.drawWithMode(i4, i5, i8, i6, localCellRenderer.getOpacity());
        paramGraphics.drawSprite(localCellRenderer.getImage(), i4 + i8 - i1, i5 + (i6 - i7));
        break;
      case 22:
        paramGraphics.setColor(localCellRenderer.getBackgroundColor());
        paramGraphics.drawWithMode(i4, i5, i8, i6, localCellRenderer.getOpacity());
        paramGraphics.drawSprite(localCellRenderer.getImage(), i4, i5 + (i6 / 2 - i7 / 2));
        break;
      case 23:
        paramGraphics.setColor(localCellRenderer.getBackgroundColor());
        paramGraphics.drawWithMode(i4, i5, i8, i6, localCellRenderer.getOpacity());
        paramGraphics.drawSprite(localCellRenderer.getImage(), i4 + i8 - i1, i5 + (i6 / 2 - i7 / 2));
        break;
      case 24:
        paramGraphics.setColor(localCellRenderer.getBackgroundColor());
        paramGraphics.drawWithMode(i4, i5, i8, i6, localCellRenderer.getOpacity());
        paramGraphics.drawSprite(localCellRenderer.getImage(), i4 + (i8 / 2 - i1 / 2), i5 + (i6 / 2 - i7 / 2));
        break;
      case 25:
        paramGraphics.setColor(localCellRenderer.getBackgroundColor());
        paramGraphics.drawWithMode(i4, i5, i8, i6, localCellRenderer.getOpacity());
        paramGraphics.drawSprite(localCellRenderer.getImage(), i4, i5);
        break;
      case 26:
        paramGraphics.setColor(localCellRenderer.getBackgroundColor());
        paramGraphics.drawWithMode(i4, i5, i8, i6, localCellRenderer.getOpacity());
        paramGraphics.drawSprite(localCellRenderer.getImage(), i4 + i8 - i1, i5);
        break;
      case 27:
        paramGraphics.setColor(localCellRenderer.getBackgroundColor());
        paramGraphics.drawWithMode(i4, i5, i8, i6, localCellRenderer.getOpacity());
        paramGraphics.drawSprite(localCellRenderer.getImage(), i4, i5 + (i6 - i7));
        break;
      case 28:
        paramGraphics.setColor(localCellRenderer.getBackgroundColor());
        paramGraphics.drawWithMode(i4, i5, i8, i6, localCellRenderer.getOpacity());
        paramGraphics.drawSprite(localCellRenderer.getImage(), i4 + i8 - i1, i5 + (i6 - i7));
        break;
      case 29:
        paramGraphics.setColor(localCellRenderer.getBackgroundColor());
        paramGraphics.drawWithMode(i4, i5, i8, i6, localCellRenderer.getOpacity());
        // Modes 29 to 32 repeat the image along one line. 29 and 30 run horizontally at the middle
        // or bottom. 31 and 32 run vertically at the centre or right edge.
        for (int i2 = 0; i2 <= i8; i2 += i1)
          paramGraphics.drawSprite(localCellRenderer.getImage(), i4 + i2, i5 + (i6 / 2 - i7 / 2));
        break;
      case 30:
        paramGraphics.setColor(localCellRenderer.getBackgroundColor());
        paramGraphics.drawWithMode(i4, i5, i8, i6, localCellRenderer.getOpacity());
        for (int i2 = 0; i2 <= i8; i2 += i1)
          paramGraphics.drawSprite(localCellRenderer.getImage(), i4 + i2, i5 + (i6 - i7));
        break;
      case 31:
        paramGraphics.setColor(localCellRenderer.getBackgroundColor());
        paramGraphics.drawWithMode(i4, i5, i8, i6, localCellRenderer.getOpacity());
        for (int i3 = 0; i3 <= i6; i3 += i7)
          paramGraphics.drawSprite(localCellRenderer.getImage(), i4 + (i8 / 2 - i1 / 2), i5 + i3);
        break;
      case 32:
        paramGraphics.setColor(localCellRenderer.getBackgroundColor());
        paramGraphics.drawWithMode(i4, i5, i8, i6, localCellRenderer.getOpacity());
        for (int i3 = 0; i3 <= i6; i3 += i7)
          paramGraphics.drawSprite(localCellRenderer.getImage(), i4 + i8 - i1, i5 + i3);
        break;
      // An unknown mode with an image draws nothing, not even the background.
      default:
        break;
      }
    }
  }
}
