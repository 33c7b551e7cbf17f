/*
 * Paints a 52-pixel status bar for the current car. With a car it draws the car image on the left,
 * a badge with the item count on the right, the full plate centred, and, when ResourceManager
 * enables it, a coloured line for today's and tomorrow's restriction. Without a car it centres an
 * add image and a label. Key presses are passed on to DeviceInfo.
 */
package unnamed;

public final class CarStatusPanel extends Component {
    public CarStatusPanel() {
        // The fixed height is what paint centres images and text against.
        this.setHeight(52);
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
    }

    @Override
    public final void handleKey(int gameAction) {
        // Keys are not handled here; DeviceInfo receives each game action.
        DeviceInfo.getInstance().pressKey(gameAction);
    }

    public final void paint(Painter painter) {
        // Drawing below uses local coordinates from (0,0); the translate at the end undoes this
        // one.
        painter.translate(this.getX(), this.getY());
        painter.setColor(0x4A93D4);
        painter.fillRect(0, 0, this.getWidth(), this.getHeight());
        CarProfile carProfile = CarManager.getInstance().getCurrentCar();
        if (carProfile != null) {
            int width = this.getWidth();
            int height = this.getHeight();
            Font bigFont = CommonUtils.loadTheme().getFont("bigFont");
            Font smallFont = CommonUtils.loadTheme().getFont("smallFont");
            Font midFont = CommonUtils.loadTheme().getFont("midFont");
            CarSource carImage = carProfile.getImage();
            // Cars without their own image use the theme's default car image.
            if (carImage == null) {
                carImage = CommonUtils.loadTheme().getImage("default_car.png");
            }
            painter.drawSprite(carImage, 5, (height - carImage.getHeight()) / 2);
            CarSource badge;
            // The badge image depends on whether the car has any items, and the count is drawn
            // over it further down.
            if (carProfile.getItemCount() > 0) {
                badge = CommonUtils.loadTheme().getImage("bg_weizhang_yes.png");
            } else {
                badge = CommonUtils.loadTheme().getImage("bg_weizhang_no.png");
            }
            painter.drawSprite(badge, width - 5 - badge.getWidth(), (height - badge.getHeight()) / 2);
            // Centres the plate line, a 3-pixel gap and the small line as one block. With height
            // 52, big font 20 and small font 14, this gives (52-20-14-3)/2 = 7, and the second
            // line starts at 7+3+20 = 30.
            int plateY = (height - bigFont.getHeight() - smallFont.getHeight() - 3) / 2;
            painter.setColor(0xFFFFFF);
            painter.setFont(bigFont);
            int textWidth = bigFont.stringWidth(carProfile.getFullPlate());
            painter.drawString(carProfile.getFullPlate(), (width - textWidth) / 2, plateY);
            if (ResourceManager.getInstance().isDisplayRestriction()) {
                // today's and tomorrow's restriction line below the plate
                int restrictionY = plateY + (3 + bigFont.getHeight());
                painter.setFont(smallFont);
                // Measures the whole sample line so that the pieces, drawn one after another from
                // x, come out centred.
                textWidth = smallFont.stringWidth("\u4eca\u5929\u9650\u884c,\u660e\u5929\u4e0d\u9650");
                int x;
                // The line is shifted 7 pixels right while usedCount is below maxCount.
                if (DeviceInfo.getInstance().getUsedCount() < DeviceInfo.getInstance().getMaxCount()) {
                    x = (width - textWidth) / 2 + 7;
                } else {
                    x = (width - textWidth) / 2;
                }
                boolean restrictedToday = carProfile.isRestrictedToday();
                boolean restrictedTomorrow = carProfile.isRestrictedTomorrow();
                painter.setColor(0xAFFFFF);
                painter.drawString("\u4eca\u5929", x, restrictionY);
                x += smallFont.stringWidth("\u4eca\u5929");
                // Only the restricted word uses the highlight colour; the rest of the line uses
                // the lighter colour.
                if (restrictedToday) {
                    painter.setColor(0xFFF88E);
                    painter.drawString("\u9650\u884c", x, restrictionY);
                    x += smallFont.stringWidth("\u9650\u884c");
                } else {
                    painter.setColor(0xAFFFFF);
                    painter.drawString("\u4e0d\u9650", x, restrictionY);
                    x += smallFont.stringWidth("\u4e0d\u9650");
                }
                painter.setColor(0xAFFFFF);
                painter.drawString(",\u660e\u5929", x, restrictionY);
                x += smallFont.stringWidth(",\u660e\u5929");
                if (restrictedTomorrow) {
                    painter.setColor(0xFFF88E);
                    painter.drawString("\u9650\u884c", x, restrictionY);
                    smallFont.stringWidth("\u9650\u884c");
                } else {
                    painter.setColor(0xAFFFFF);
                    painter.drawString("\u4e0d\u9650", x, restrictionY);
                    smallFont.stringWidth("\u4e0d\u9650");
                }
            }
            painter.setColor(0xFFFFFF);
            painter.setFont(midFont);
            // The count is centred horizontally over the badge at a fixed y of 15.
            String count = new StringBuffer().append("").append(carProfile.getItemCount()).toString();
            textWidth = midFont.stringWidth(count);
            painter.drawString(count, width - 5 - badge.getWidth() + (badge.getWidth() - textWidth) / 2, 15);
        } else {
            CarSource carSource = CommonUtils.loadTheme().getImage("add_car.png");
            int width = this.getWidth();
            int height = this.getHeight();
            Font font = CommonUtils.loadTheme().getFont("midFont");
            // The image and label are centred as one group. With width 240, an image 30 wide and
            // text 60 wide, x is 75 and the label starts at 105.
            int x = (width - carSource.getWidth() - font.stringWidth("\u6dfb\u52a0\u8f66\u8f86")) / 2;
            painter.drawSprite(carSource, x, (height - carSource.getHeight()) / 2);
            x += carSource.getWidth();
            painter.setFont(font);
            painter.setColor(0xFFFFFF);
            painter.drawString("\u6dfb\u52a0\u8f66\u8f86", x, (height - font.getHeight()) / 2);
        }
        painter.translate(-getX(), -getY());
    }
}
