// Stand-in for the runtime library's text: a string centred on (x, y).
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractiveText extends InteractiveElement {
  public String text = "";

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    g.setColor(color);
    g.drawString(text, (float) panel.toPixelX(x) - g.getFontMetrics().stringWidth(text) / 2f, (float) panel.toPixelY(y));
  }
}
