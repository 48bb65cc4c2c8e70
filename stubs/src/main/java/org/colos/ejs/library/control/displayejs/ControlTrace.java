// Stand-in for the runtime library's trace element.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveTrace;

public class ControlTrace extends ControlElement {
  private final InteractiveTrace trace = new InteractiveTrace();

  public Object getObject() { return trace; }

  protected void apply(String property, Object value) {
    switch (property) {
      case "maxpoints" -> trace.series.setMaximumItemCount(Integer.parseInt(value.toString()));
      case "norepeat" -> trace.noRepeat = bool(value);
      case "connected" -> trace.connected = bool(value);
      default -> super.apply(property, value);
    }
  }
}
