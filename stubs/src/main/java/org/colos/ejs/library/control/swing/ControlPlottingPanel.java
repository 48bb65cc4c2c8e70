// Stand-in for the runtime library's plotting panel element.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class ControlPlottingPanel extends ControlElement {
  private final PlottingPanel2D panel = new PlottingPanel2D();

  public Object getObject() { return panel; }

  protected void apply(String property, Object value) {
    switch (property) {
      case "title" -> panel.getChart().setTitle(value.toString());
      case "titleX" -> panel.getChart().getXYPlot().getDomainAxis().setLabel(value.toString());
      case "titleY" -> panel.getChart().getXYPlot().getRangeAxis().setLabel(value.toString());
      default -> super.apply(property, value);
    }
  }

  protected void add(ControlElement child) { panel.addTrace((InteractiveTrace) child.getObject()); }
}
