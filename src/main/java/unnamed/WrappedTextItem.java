/*
 * Text item that wraps its text character by character into lines that fit a maximum width, then
 * sizes and paints those lines after an optional leading icon. setText rewraps before storing the
 * text, calcPreferredSize wraps lazily when no lines exist, and paint draws the cached lines in
 * translated item coordinates. The usable width is maxWidth, which defaults to the screen width,
 * less horizontal padding, margins, icon width and indent.
 */
package unnamed;

import java.util.Vector;

public final class WrappedTextItem extends TextItemBase {
	private Vector lines;

	/**
	 * 行间距默认 2 像素
	 */
	private int lineSpacing = 2;

	/**
	 * Chooses the unfocused text color in paint: 3 and 4 use fixed colors, and other values use
	 * the style color.
	 */
	private int alignment = 1;

	private int maxWidth = DeviceInfo.getInstance().getScreenWidth();

	private CarSource icon;

	/** 最后一行已经超过了限制宽度 */
	private boolean hasOverflow;

	public WrappedTextItem() {
		super("");
		initLines();
	}

	public WrappedTextItem(int width) {
		super("");
		this.maxWidth = width;
		initLines();
	}

	private void initLines() {
		this.lines = new Vector();
	}

	/**
	 * @override
	 */
	public final void setText(String text) {
		wrapText(text);

		super.setText(text);
	}

	/**
	 * Example: maxWidth 240, left and right padding 2+2, margins 1+6, icon 16 and indent 0 leave
	 * 240-4-7-16 = 213 pixels.
	 */
	private int computeAvailableWidth() {
		int w = this.maxWidth;

		int iconWidth = 0;
		if (this.icon != null) {
			iconWidth = this.icon.getWidth();
		}

		// 边距索引：0 上，1 左，2 下，3 右
		int availableLineW = w - getStyle().getPadding(1)
				- getStyle().getPadding(3)
				- getStyle().getMargin(1)
				- getStyle().getMargin(3) - iconWidth - getIndent();

		return availableLineW;
	}

	/**
	 * Greedy wrapping: characters are appended until the whole line measures wider than the
	 * available width. The last character is then removed, the line is stored, and i-- makes the
	 * loop read that character again to start the next line.
	 */
	private void wrapText(String text) {
		this.hasOverflow = false;

		this.lines.removeAllElements();

		Font font = getStyle().getFont();
		int availableLineW = computeAvailableWidth();
		char[] chars = text.toCharArray();
		StringBuffer line = new StringBuffer();
		for (int i = 0, len = chars.length; i < len; i++) {
			char c = chars[i];
			line.append(c);

			int curLineW = font.stringWidth(line.toString());

			// A single character wider than the line stays on a line of its own.
			if (curLineW > availableLineW && line.length() > 1) {

				i--;
				line.deleteCharAt(line.length() - 1);
				lines.addElement(line.toString());

				line.setLength(0);
			}
		}
		// Keeps the trailing partial line; empty text yields no lines at all.
		if (line.length() > 0) {
			lines.addElement(line.toString());
		}
	}

	public final Dimension calcPreferredSize() {
		Font font = getStyle().getFont();

		int w = this.maxWidth;
		// With no cached lines it rewraps from getText, so an item with empty text rewraps on
		// every call.
		if (lines.isEmpty()) {
			wrapText(getText());
		}
		// Width is always maxWidth, not the widest line. Example: 3 lines, font height 12, spacing
		// 2 and top and bottom padding 1+1 give 3*14+2 = 44.
		int h = this.lines.size() * (lineSpacing + font.getHeight())
				+ getStyle().getPadding(0)
				+ getStyle().getPadding(2);

		if (!CommonUtils.isBlank(null)) {
			if (lines.isEmpty()) {
				h += font.getHeight();
			} else {
				String lastLine = (String) lines.elementAt(lines.size() - 1);
				int lastLineWidth = font.stringWidth(lastLine + null);
				if (lastLineWidth > computeAvailableWidth()) {
					h += font.getHeight() + lineSpacing;
					hasOverflow = true;
				}
			}
		}

		return new Dimension(w, h);
	}

	public final void paint(Painter g) {
		MessageData style = getStyle();

		Font font = style.getFont();

		// Drawing below uses item-relative coordinates; the translate is undone at the end.
		g.translate(getX(), getY());

		g.setFont(font);
		// 设置不同水平对齐的默认颜色，仅当不是选中状态的时候
		int color;
		// Focused items always use the style color; alignment only changes the unfocused color.
		if (isFocused()) {
			color = getStyle().getColor();
		} else {
			switch (alignment) {
			case 1:
			case 2:
				color = getStyle().getColor();
				break;
			case 3:
				color = 0x9DF900;
				break;
			case 4:
				color = 0xFC7572;
				break;
			default:
				color = getStyle().getColor();
			}
		}
		g.setColor(color);

		int iconWidth = 0;

		// 绘制图标
		if (this.icon != null) {
			iconWidth = icon.getWidth();
			// Centres the icon vertically within the first line: font height 14 and icon height 10
			// give dy = 2.
			int dy = (font.getHeight() - icon.getHeight()) / 2;
			g.drawSprite(this.icon, style
					.getPadding(1), style
					.getPadding(0) + dy);
		}

		// 定位绘制坐标X
		int x = style.getPadding(1) + iconWidth
		+ getIndent();

		int lineCount = this.lines.size();

		// Stays -1 when there are no lines.
		int y = -1;
		for (int i = 0; i < lineCount; i++) {
			String text = (String) this.lines.elementAt(i);

			int lineHeight = font.getHeight();

			// y is left holding the last line's position, and the suffix drawing below uses it.
			y = i * (lineHeight + this.lineSpacing) + style
					.getPadding(0);

			g.drawString(text, x, y);
		}

		// 绘制后缀
		if (!CommonUtils.isBlank(null)) {
			int strWidth = font.stringWidth(null);

			// 后缀文本颜色
			g.setColor(0x58789F);

			if (this.hasOverflow) {
				// 第二行
				g.drawString(null, getWidth() - strWidth
						- style.getPadding(3), getHeight()
						- style.getPadding(2)
						- font.getHeight());
			} else {
				// 最后一行
				g.drawString(null, getWidth() - strWidth
						- style.getPadding(3), y);
			}
		}

		// 坐标变换矩阵还原
		g.translate(-getX(), -getY());
	}

}
