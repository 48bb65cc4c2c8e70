// Stand-in for the runtime library's particle: an ellipse or rectangle of sizex by sizey.
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractiveParticle extends InteractiveElement {
  /** SOUTH: (x, y) is the bottom centre; else the centre. */
  public String position = "";

  private double centreY() { return position.equals("SOUTH") ? y + sizey / 2 : y; }

  private Rectangle2D bounds(DrawingPanel2D panel) {
    double left = panel.toPixelX(x - sizex / 2), top = panel.toPixelY(centreY() + sizey / 2);
    return new Rectangle2D.Double(left, top, panel.toPixelX(x + sizex / 2) - left, panel.toPixelY(centreY() - sizey / 2) - top);
  }

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    Rectangle2D bounds = bounds(panel);
    g.setColor(color);
    g.fill(style.equals("RECTANGLE") ? bounds : new Ellipse2D.Double(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight()));
  }

  public int grab(DrawingPanel2D panel, int px, int py) {
    return visible && enabled && bounds(panel).contains(px, py) ? 1 : 0;
  }

  public Object[] drag(int handle, double wx, double wy) {
    return super.drag(handle, wx, wy - (centreY() - y));
  }
}
