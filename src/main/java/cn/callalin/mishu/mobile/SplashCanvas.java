/*
 * Full-screen splash canvas that fills with a solid blue and draws the start.png resource centered
 * on it; Main shows it on first start.
 */
package cn.callalin.mishu.mobile;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {
	
	private Image splashImage;
	
	public SplashCanvas() {
		setFullScreenMode(true);
		try {
			splashImage = Image.createImage("/start.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	protected final void paint(Graphics g) {
		g.setColor(0x0A4D8F);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(splashImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
	}

}
