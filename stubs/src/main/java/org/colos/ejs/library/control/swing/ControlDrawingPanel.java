// Stand-in for the runtime library's drawing panel element.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = new DrawingPanel2D();

  public Object getObject() { return panel; }

  protected void apply(String property, Object value) {
    switch (property) {
      case "minimumX" -> panel.minimumX = dbl(value);
      case "maximumX" -> panel.maximumX = dbl(value);
      case "minimumY" -> panel.minimumY = dbl(value);
      case "maximumY" -> panel.maximumY = dbl(value);
      case "square" -> panel.square = bool(value);
      default -> super.apply(property, value);
    }
  }

  protected void add(ControlElement child) { panel.addDrawable((InteractiveElement) child.getObject()); }
}
