/*
 * Measures and paints a label's text and icon. Sizing and painting split the text into lines by
 * the same width rule, so the preferred size matches what is drawn; painting then places the
 * text-and-icon block inside the padding by the alignments and puts the icon beside, above or
 * below the text.
 */
package unnamed;

import java.util.Vector;

/**
 * A label: text, optionally wrapped to its width, and an icon placed by the text position
 * (1 left, 3 right, 0 top, 2 bottom of the icon); alignments 1 left, 3 right, 4 centre and
 * vertically 0 top, 2 bottom, 4 centre.
 */
public class TextItemBase extends Component {

	private String text;
	private CarSource icon;
	private int alignment = 1;
	private int verticalAlignment = 4;
	private int textPosition = 3;
	private boolean wordWrap;

	public TextItemBase() {
		this("");
	}

	public TextItemBase(String text) {
		// Null is stored as the empty string, so later length and split calls never meet null.
		this.text = text == null ? "" : text;
	}

	String getUIID() {
		return "Label";
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		repaint();
	}

	public final void setIcon(CarSource icon) {
		this.icon = icon;
		repaint();
	}

	public final void setTextPosition(int textPosition) {
		this.textPosition = textPosition;
	}

	public final void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public final void setVerticalAlignment(int verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
	}

	public final void setWordWrap(boolean wordWrap) {
		this.wordWrap = wordWrap;
	}

	public int getIndent() {
		return 0;
	}

	/** Lines of the text: broken at '\n', and at the width when wrapping. */
	private Vector lines(Font font, int width) {
		Vector lines = CommonUtils.split(text, '\n');
		// Without wrapping, or with no width known, lines break only at '\n'.
		if (!wordWrap || width <= 0) {
			return lines;
		}
		Vector wrapped = new Vector();
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			int start = 0;
			for (int end = 1; end <= line.length(); end++) {
				// Greedy wrap: once start..end gets wider than the width, the line ends before the
				// last character; a lone character is never split off, even when too wide. With 8
				// px characters and width 20, "abcd" measures 24 at end 3, so "ab" is kept and
				// "cd" follows.
				if (end - start > 1 && font.stringWidth(line.substring(start, end)) > width) {
					wrapped.addElement(line.substring(start, end - 1));
					start = end - 1;
				}
			}
			wrapped.addElement(line.substring(start));
		}
		return wrapped;
	}

	private int textWidth() {
		MessageData style = getStyle();
		// Before layout the width is 0, so the screen width is used.
		int width = getWidth() > 0 ? getWidth() : DeviceInfo.getInstance().getScreenWidth();
		// An icon beside the text takes its width plus a 2 px gap.
		int iconWidth = icon != null && (textPosition == 1 || textPosition == 3) ? icon.getWidth() + 2 : 0;
		return width - style.getPadding(1) - style.getPadding(3) - iconWidth;
	}

	protected Dimension calcPreferredSize() {
		MessageData style = getStyle();
		Font font = style.getFont();
		Vector lines = lines(font, textWidth());
		int w = 0;
		for (int i = 0; i < lines.size(); i++) {
			w = Math.max(w, font.stringWidth((String) lines.elementAt(i)));
		}
		// Empty text has no height; the size returned below still keeps at least one font height.
		int h = text.length() == 0 ? 0 : lines.size() * font.getHeight();
		if (icon != null) {
			if (textPosition == 1 || textPosition == 3) {
				w += icon.getWidth() + (w > 0 ? 2 : 0);
				h = Math.max(h, icon.getHeight());
			} else {
				w = Math.max(w, icon.getWidth());
				h += icon.getHeight();
			}
		}
		return new Dimension(w + style.getPadding(1) + style.getPadding(3), Math.max(h, font.getHeight())
				+ style.getPadding(0) + style.getPadding(2));
	}

	private static int place(int alignment, int space, int size) {
		// Centre for 4, far end for 3 or 2, start otherwise: space 100 and size 40 give 30
		// centred, 60 at the end.
		return alignment == 4 ? (space - size) / 2 : alignment == 3 || alignment == 2 ? space - size : 0;
	}

	public void paint(Painter p) {
		MessageData style = getStyle();
		Font font = style.getFont();
		Vector lines = lines(font, textWidth());
		int textW = 0;
		for (int i = 0; i < lines.size(); i++) {
			textW = Math.max(textW, font.stringWidth((String) lines.elementAt(i)));
		}
		int textH = text.length() == 0 ? 0 : lines.size() * font.getHeight();
		boolean across = textPosition == 1 || textPosition == 3;
		int iconW = icon == null ? 0 : icon.getWidth();
		int iconH = icon == null ? 0 : icon.getHeight();
		int blockW = across ? iconW + (iconW > 0 ? 2 : 0) + textW : Math.max(iconW, textW);
		int blockH = across ? Math.max(iconH, textH) : iconH + textH;
		int innerW = getWidth() - style.getPadding(1) - style.getPadding(3);
		int innerH = getHeight() - style.getPadding(0) - style.getPadding(2);
		int x = getX() + style.getPadding(1) + place(alignment, innerW, blockW);
		int y = getY() + style.getPadding(0) + place(verticalAlignment, innerH, blockH);
		int textX = x;
		int textY = y;
		if (icon != null) {
			if (across) {
				// Position 3 puts the text right of the icon, so the icon starts at x; position 1
				// draws it after the text and the gap.
				p.drawSprite(icon, textPosition == 3 ? x : x + textW + 2, y + (blockH - iconH) / 2);
				textX = textPosition == 3 ? x + iconW + 2 : x;
				textY = y + (blockH - textH) / 2;
			} else {
				// Position 2 puts the text under the icon; otherwise the text sits above it.
				p.drawSprite(icon, x + (blockW - iconW) / 2, textPosition == 2 ? y : y + textH);
				textY = textPosition == 2 ? y + iconH : y;
			}
		}
		p.setFont(font);
		p.setColor(style.getColor());
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			// Beside an icon every line starts at textX; otherwise each line is aligned within the
			// block on its own.
			int lineX = across && icon != null ? textX : x + place(alignment, blockW, font.stringWidth(line));
			p.drawString(line, lineX, textY + i * font.getHeight());
		}
	}
}
