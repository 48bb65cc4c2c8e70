// Stand-in for the runtime library's arrow: a segment from (x, y) to (x + sizex, y + sizey).
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractiveArrow extends InteractiveElement {
  private static final double HEAD = 8, REACH = 6;

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    double x0 = panel.toPixelX(x), y0 = panel.toPixelY(y);
    double x1 = panel.toPixelX(x + sizex), y1 = panel.toPixelY(y + sizey);
    g.setColor(color);
    g.setStroke(new BasicStroke(stroke));
    g.draw(new Line2D.Double(x0, y0, x1, y1));
    if (style.equals("SEGMENT")) return;
    double angle = Math.atan2(y1 - y0, x1 - x0);
    Path2D head = new Path2D.Double();
    head.moveTo(x1, y1);
    head.lineTo(x1 - HEAD * Math.cos(angle - 0.4), y1 - HEAD * Math.sin(angle - 0.4));
    head.lineTo(x1 - HEAD * Math.cos(angle + 0.4), y1 - HEAD * Math.sin(angle + 0.4));
    head.closePath();
    g.fill(head);
  }

  public int grab(DrawingPanel2D panel, int px, int py) {
    if (!visible) return 0;
    if (enabled && near(panel, px, py, x + sizex, y + sizey)) return 1;
    return enabledSecondary && near(panel, px, py, x, y) ? 2 : 0;
  }

  private static boolean near(DrawingPanel2D panel, int px, int py, double wx, double wy) {
    return Math.hypot(panel.toPixelX(wx) - px, panel.toPixelY(wy) - py) <= REACH;
  }

  public Object[] drag(int handle, double wx, double wy) {
    return handle == 1 ? new Object[] { "sizex", wx - x, "sizey", wy - y } : super.drag(handle, wx, wy);
  }
}
