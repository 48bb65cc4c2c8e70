// Stand-in for the runtime library's view element: binds its properties to constants, values and calls.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.RootPaneContainer;
import org.opensourcephysics.displayejs.InteractiveElement;

public abstract class ControlElement {
  private static final Set<String> ACTIONS = Set.of("action", "dragaction", "onExit", "_ejs_SecondAction_");
  EjsControl control;
  /** Property to the name of the value it follows and writes back. */
  private final Map<String, String> linked = new LinkedHashMap<>();
  /** Property to the %...% expression evaluated at every update. */
  private final Map<String, String> computed = new LinkedHashMap<>();
  private final Map<String, String> actions = new LinkedHashMap<>();
  private String position = BorderLayout.CENTER;

  /** The Swing component or drawable of this element. */
  public abstract Object getObject();

  public ControlElement setProperty(String property, String value) {
    linked.remove(property);
    computed.remove(property);
    if (ACTIONS.contains(property)) actions.put(property, value);
    else if (value.length() > 1 && value.startsWith("%") && value.endsWith("%")) {
      computed.put(property, value.substring(1, value.length() - 1));
      set(property, control.evaluate(computed.get(property)));
    } else if (control.hasValue(value)) {
      linked.put(property, value);
      set(property, control.getValue(value));
    } else set(property, value.replace("\"", ""));
    return this;
  }

  void update() {
    linked.forEach((property, name) -> set(property, control.getValue(name)));
    computed.forEach((property, expression) -> set(property, control.evaluate(expression)));
  }

  /** A value that does not parse for its property leaves it as it was. */
  private void set(String property, Object value) {
    try {
      if (value != null) apply(property, value);
    } catch (IllegalArgumentException e) {
      // not a value for this property
    }
  }

  /** A user change: writes the linked properties among {property, value...}, then runs the listeners and actions. */
  protected void userChange(String action, Object... changes) {
    List<String> written = new ArrayList<>();
    for (int i = 0; i < changes.length; i += 2) {
      String name = linked.get(changes[i]);
      if (name == null) continue;
      control.setValue(name, changes[i + 1]);
      written.add(name);
    }
    if (!control.isUpdateSimulation()) return;
    written.forEach(control::fireListeners);
    runAction(action);
    runAction("_ejs_SecondAction_");
  }

  protected void runAction(String action) { control.invoke(actions.get(action)); }

  /** Sets a property the element shares with others; an element handles its own first. */
  protected void apply(String property, Object value) {
    Object object = getObject();
    if (property.equals("parent")) {
      if (object instanceof InteractiveElement element) element.dragListener = changes -> userChange("dragaction", changes);
      control.getElement(value.toString()).add(this);
    } else if (property.equals("position")) {
      position = Character.toUpperCase(value.toString().charAt(0)) + value.toString().substring(1);
    } else if (property.equals("layout")) {
      Container container = container();
      // Any layout other than hbox becomes a BorderLayout in this stub, while the library also
      // builds flow, grid, vbox and other layouts.
      container.setLayout(value.equals("hbox") ? new BoxLayout(container, BoxLayout.X_AXIS) : new BorderLayout());
    } else if (object instanceof JComponent component) {
      switch (property) {
        case "visible" -> component.setVisible(bool(value));
        case "enabled" -> component.setEnabled(bool(value));
        case "size" -> component.setPreferredSize(dimension(value));
        // Other properties, such as background, foreground or font, are ignored in this stub,
        // while the library's Swing elements apply them.
        default -> { }
      }
    } else if (object instanceof InteractiveElement element) {
      switch (property) {
        case "x" -> element.x = dbl(value);
        case "y" -> element.y = dbl(value);
        case "sizex" -> element.sizex = dbl(value);
        case "sizey" -> element.sizey = dbl(value);
        case "visible" -> element.visible = bool(value);
        case "enabled" -> element.enabled = bool(value);
        case "enabledSecondary" -> element.enabledSecondary = bool(value);
        case "color" -> element.color = color(value);
        case "stroke" -> element.stroke = (float) dbl(value);
        case "style" -> element.style = value.toString();
        default -> { }
      }
    }
  }

  /** Adds a child element's component; containers of other things override it. */
  protected void add(ControlElement child) {
    container().add((java.awt.Component) child.getObject(), child.position);
  }

  private Container container() {
    return getObject() instanceof RootPaneContainer window ? window.getContentPane() : (Container) getObject();
  }

  protected static double dbl(Object value) {
    return value instanceof Number number ? number.doubleValue() : Double.parseDouble(value.toString());
  }

  protected static boolean bool(Object value) {
    return value instanceof Boolean b ? b : Boolean.parseBoolean(value.toString());
  }

  protected static Dimension dimension(Object value) {
    String[] parts = value.toString().split(",");
    return new Dimension(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
  }

  protected static Color color(Object value) {
    try {
      return (Color) Color.class.getField(value.toString().toLowerCase()).get(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("Not a color: " + value, e);
    }
  }
}
