/*
 * Fixed-size menu button for one plate region, drawn by hand: the abbreviation in a left cell, a
 * separator line, then the label on a lighter background, with focus switching between orange and
 * blue colors. Borders and padding are cleared so paint controls the whole box.
 */
package unnamed;

public final class PlateItem extends MenuButton {
	
	private String label;
	private char key;
	
	private int width;
	private int height;
	private int charWidth;
    private Font font;
	
	public PlateItem(CharStringPair charStringPair) {
		key = charStringPair.abbreviation;
		label = charStringPair.label;
		 
		ResourceFile resourceFile = CommonUtils.loadTheme();
        font = resourceFile.getFont("midFont");
        // Adds 4 pixels above and below the font; a 16-pixel font gives 24.
        height = font.getHeight() + 4 * 2;
        // Fits three wide characters plus two 6-pixel insets and a 1-pixel separator.
        width = font.stringWidth("京北京") + 6 + 6 + 1;
        charWidth = font.charWidth('京');
        
        CommonUtils.setAllMargin(this, 0, 4);
        CommonUtils.setAllMargin(this, 2, 4);
        setPreferredSize(new Dimension(width, height));
        getStyle().setBorder(null);
        getPressedStyle().setBorder(null);
        getSelectedStyle().setBorder(null);
        
        getStyle().setPadding(0);
        getPressedStyle().setPadding(0);
        getSelectedStyle().setPadding(0);
	}
	
	public final String getKeyText() {
		return key + "";
	}
	
	public final void paint(Painter g) {
        g.translate(getX(), getY());
        int labelBackground;
        int gradientBottom;
        int borderColor;
        int gradientTop;
        int textColor;
        if (isFocused()) {
        	borderColor = 0xFF9900;
        	gradientTop = 0xFFFBAD;
            gradientBottom = 0xFFED52;
            labelBackground = 0xFFFDD5;
            textColor = 0xCC6600;
        } else {
            borderColor = 0xA9C9EB;
            gradientTop = 0xE9F4FF;
            gradientBottom = 0xDDEEFD;
            labelBackground = 0xECF6FF;
            textColor = 0x006BC4;
        }
        g.fillLinearGradient(gradientTop, gradientBottom, 1, 1, this.width - 1, this.height - 1, false);
        
        g.setColor(borderColor);
        
        // separator between the province char and the label
        int currentX = 6 + charWidth + 1;
        // With a 16-pixel char width currentX is 23, so the separator sits at x 22.
        g.drawLine(currentX - 1, 0, currentX - 1, getHeight());
        
        g.setColor(labelBackground);
        g.fillRect(currentX, 1, width - currentX, height - 1);
        
        g.setColor(borderColor);
        g.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 5, 5);
        
        g.setFont(font);
        g.setColor(textColor);
        // Centers text below the 1-pixel border; a 24-pixel box with a 16-pixel font gives y 5.
        int y = 1 + (height - g.getFont().getHeight()) / 2;
        g.drawChar(key, 3, y);
        currentX += 3;
        g.drawString(label, currentX, y);
        
        // Restores the painter's origin for later drawing.
        g.translate(-getX(), -getY());
	}
	
}
