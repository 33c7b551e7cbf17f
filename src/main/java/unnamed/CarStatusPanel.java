package unnamed;

public final class CarStatusPanel extends Component {
    public CarStatusPanel() {
        this.setHeight(52);
    }

    @Override
    public final void onSizeChanged(int n, int n2) {
        super.onSizeChanged(n, n2);
    }

    @Override
    public final void handleKey(int n) {
        DeviceInfo.getInstance().pressKey(n);
    }

    /**
     * The painter is translated to this panel's origin and translated back at the end, so every
     * coordinate here is local.
     */
    public final void paint(Painter painter) {
        painter.translate(this.getX(), this.getY());
        painter.setColor(4887508);
        painter.drawArc(0, 0, this.getWidth(), this.getHeight());
        CarProfile carProfile = CarManager.getInstance().getCurrentCar();
        if (carProfile != null) {
            int width = this.getWidth();
            int height = this.getHeight();
            Font font = CommonUtils.loadTheme().getFont("bigFont");
            Font font2 = CommonUtils.loadTheme().getFont("smallFont");
            Font font3 = CommonUtils.loadTheme().getFont("midFont");
            CarSource car2 = carProfile.getCar();
            if (car2 == null) {
                car2 = CommonUtils.loadTheme().getImage("default_car.png");
            }
            // The car image is vertically centered with a 5 px left inset.
            painter.drawSprite(car2, 5, (height - car2.getHeight()) / 2);
            CarSource car;
            if (carProfile.getItemCount() > 0) {
                // The badge image shows whether the car has any items, and the item count is drawn
                // over it.
                car = CommonUtils.loadTheme().getImage("bg_weizhang_yes.png");
            } else {
                car = CommonUtils.loadTheme().getImage("bg_weizhang_no.png");
            }
            painter.drawSprite(car, width - 5 - car.getWidth(), (height - car.getHeight()) / 2);
            // This vertically centers the plate line and the restriction line as a pair, with a 3
            // px gap. For example, height 52 with fonts of 20 and 14 gives y = (52-20-14-3)/2 = 7.
            int n2 = (height - font.getHeight() - font2.getHeight() - 3) / 2;
            painter.setColor(0xFFFFFF);
            painter.setFont(font);
            int n = font.stringWidth(carProfile.getFullPlate());
            painter.drawString(carProfile.getFullPlate(), (width - n) / 2, n2);
            if (ResourceManager.getInstance().isDisplayRestriction()) {
                // today's and tomorrow's restriction line below the plate
                int n4 = n2 + (3 + font.getHeight());
                painter.setFont(font2);
                // The full phrase is measured once so the two-part line can be centered. The
                // segments are then drawn one after another with their own colors.
                n = font2.stringWidth("\u4eca\u5929\u9650\u884c,\u660e\u5929\u4e0d\u9650");
                int n3;
                // The text shifts 7 px right while the used count is below the max count.
                if (DeviceInfo.getInstance().getUsedCount() < DeviceInfo.getInstance().getMaxCount()) {
                    n3 = (width - n) / 2 + 7;
                } else {
                    n3 = (width - n) / 2;
                }
                boolean bl = carProfile.isLocalPlateMatch();
                boolean bl2 = carProfile.isRemotePlateMatch();
                painter.setColor(0xAFFFFF);
                painter.drawString("\u4eca\u5929", n3, n4);
                n3 += font2.stringWidth("\u4eca\u5929");
                // The highlight color marks a restricted day. Unrestricted days use the base
                // color.
                if (bl) {
                    painter.setColor(0xFFF88E);
                    painter.drawString("\u9650\u884c", n3, n4);
                    n3 += font2.stringWidth("\u9650\u884c");
                } else {
                    painter.setColor(0xAFFFFF);
                    painter.drawString("\u4e0d\u9650", n3, n4);
                    n3 += font2.stringWidth("\u4e0d\u9650");
                }
                painter.setColor(0xAFFFFF);
                painter.drawString(",\u660e\u5929", n3, n4);
                n3 += font2.stringWidth(",\u660e\u5929");
                if (bl2) {
                    painter.setColor(0xFFF88E);
                    painter.drawString("\u9650\u884c", n3, n4);
                    font2.stringWidth("\u9650\u884c");
                } else {
                    painter.setColor(0xAFFFFF);
                    painter.drawString("\u4e0d\u9650", n3, n4);
                    font2.stringWidth("\u4e0d\u9650");
                }
            }
            painter.setColor(0xFFFFFF);
            painter.setFont(font3);
            String count = new StringBuffer().append("").append(carProfile.getItemCount()).toString();
            n = font3.stringWidth(count);
            // The count is centered horizontally over the badge image at a fixed y of 15.
            painter.drawString(count, width - 5 - car.getWidth() + (car.getWidth() - n) / 2, 15);
        } else {
            CarSource carSource = CommonUtils.loadTheme().getImage("add_car.png");
            int width = this.getWidth();
            int height = this.getHeight();
            Font font = CommonUtils.loadTheme().getFont("midFont");
            // The icon and label are centered together as one group.
            int n = (width - carSource.getWidth() - font.stringWidth("\u6dfb\u52a0\u8f66\u8f86")) / 2;
            painter.drawSprite(carSource, n, (height - carSource.getHeight()) / 2);
            n += carSource.getWidth();
            painter.setFont(font);
            painter.setColor(0xFFFFFF);
            painter.drawString("\u6dfb\u52a0\u8f66\u8f86", n, (height - font.getHeight()) / 2);
        }
        painter.translate(-getX(), -getY());
    }
}
