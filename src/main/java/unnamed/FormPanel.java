package unnamed;

/**
 * A label whose background can be made opaque.
 */
public final class FormPanel extends TextItemBase {

	public FormPanel() {
		super();
	}

	public FormPanel(String text) {
		super(text);
	}

	public final void setOpaque(boolean opaque) {
		// 255 makes the background fully opaque, 0 fully transparent.
		getStyle().setAlpha(opaque ? 255 : 0);
	}
}
