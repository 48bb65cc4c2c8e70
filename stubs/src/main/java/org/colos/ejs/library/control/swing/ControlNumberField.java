// Stand-in for the runtime library's number field element.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.text.ParsePosition;
import javax.swing.JTextField;
import org.colos.ejs.library.control.ControlElement;

public class ControlNumberField extends ControlElement {
  private final JTextField field = new JTextField(5);
  private DecimalFormat format = new DecimalFormat("0.00");
  private double value;

  public ControlNumberField() {
    field.setMinimumSize(field.getPreferredSize());
    field.addActionListener(event -> {
      String text = field.getText().trim();
      ParsePosition position = new ParsePosition(0);
      Number number = format.parse(text, position);
      if (number != null && position.getIndex() == text.length()) userChange("action", "variable", number.doubleValue());
    });
  }

  public Object getObject() { return field; }

  protected void apply(String property, Object value) {
    switch (property) {
      case "variable" -> this.value = dbl(value);
      case "format" -> format = new DecimalFormat(value.toString());
      case "editable" -> field.setEditable(bool(value));
      default -> super.apply(property, value);
    }
    field.setText(format.format(this.value));
  }
}
