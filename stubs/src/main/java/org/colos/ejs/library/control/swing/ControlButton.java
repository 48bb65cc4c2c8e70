// Stand-in for the runtime library's button element.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;
import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() { button.addActionListener(event -> userChange("action")); }

  public Object getObject() { return button; }

  protected void apply(String property, Object value) {
    if (property.equals("text")) button.setText(value.toString());
    else super.apply(property, value);
  }
}
