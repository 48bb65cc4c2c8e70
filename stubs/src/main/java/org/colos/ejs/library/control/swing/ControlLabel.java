// Stand-in for the runtime library's label element.
package org.colos.ejs.library.control.swing;

import java.awt.Dimension;
import javax.swing.JLabel;
import org.colos.ejs.library.control.ControlElement;

public class ControlLabel extends ControlElement {
  private final JLabel label = new JLabel();

  /** A long label gives way, cut short, when its row is too narrow. */
  public ControlLabel() { label.setMinimumSize(new Dimension(100, 0)); }

  public Object getObject() { return label; }

  protected void apply(String property, Object value) {
    if (property.equals("text")) label.setText(value.toString());
    else super.apply(property, value);
  }
}
