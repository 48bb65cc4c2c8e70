// Stand-in for the runtime library's drawable base: position, size and look, and the drag the mouse makes.
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.function.Consumer;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractiveElement {
  public double x, y, sizex, sizey;
  public Color color = Color.BLACK;
  public float stroke = 1;
  public String style = "";
  public boolean visible = true, enabled, enabledSecondary;
  /** Told the {property, value...} that a drag changes. */
  public Consumer<Object[]> dragListener;

  public void draw(DrawingPanel2D panel, Graphics2D g) { }

  /** The handle under pixel (px, py): 1 the element or an arrow's head, 2 an arrow's origin, 0 none. */
  public int grab(DrawingPanel2D panel, int px, int py) { return 0; }

  /** The {property, value...} that a drag of the handle to world point (wx, wy) sets. */
  public Object[] drag(int handle, double wx, double wy) { return new Object[] { "x", wx, "y", wy }; }
}
