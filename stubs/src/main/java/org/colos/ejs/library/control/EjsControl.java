// Stand-in for the runtime library's view base: named values, targets, elements and the calls between them.
package org.colos.ejs.library.control;

import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import org.colos.ejs.library.Simulation;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.tools.ResourceLoader;

public class EjsControl {
  /** A call: an optional target, a method and an optional string argument. */
  private static final Pattern CALL = Pattern.compile("(?:(\\w+)\\.)?(\\w+)\\((?:\"(.*)\")?\\)");
  private static int defaultScreen;
  private final Simulation simulation;
  private final Map<String, Object> values = new HashMap<>();
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private boolean updateSimulation = true;

  /** The name and frame of a window to replace are not used: an applet captures the window instead. */
  public EjsControl(Simulation simulation, String name, Frame frame) {
    this.simulation = simulation;
  }

  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  /** The bounds of the default screen, or of the first when that one does not exist. */
  public static Rectangle screenBounds() {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    int screen = defaultScreen >= 0 && defaultScreen < screens.length ? defaultScreen : 0;
    return screens[screen].getDefaultConfiguration().getBounds();
  }

  public void setValue(String name, Object value) { values.put(name, value); }
  public double getDouble(String name) { return ((Number) values.get(name)).doubleValue(); }
  public int getInt(String name) { return ((Number) values.get(name)).intValue(); }
  public boolean getBoolean(String name) { return (Boolean) values.get(name); }
  public String getString(String name) { return (String) values.get(name); }
  boolean hasValue(String name) { return values.containsKey(name); }
  Object getValue(String name) { return values.get(name); }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public void addListener(String name, String call) {
    listeners.computeIfAbsent(name, key -> new ArrayList<>()).add(call);
  }

  public void setUpdateSimulation(boolean update) { updateSimulation = update; }
  boolean isUpdateSimulation() { return updateSimulation; }

  void fireListeners(String name) {
    for (String call : listeners.getOrDefault(name, List.of())) invoke(call);
  }

  public void setUserCodebase(URL codebase) { ResourceLoader.addSearchPath(codebase.toString()); }

  /** Copies the model's values in; the view overrides it. */
  public void propagateValues() { }

  public void update() {
    Simulation.onEventThread(() -> {
      propagateValues();
      for (ControlElement element : elements.values()) {
        element.update();
        if (element.getObject() instanceof InteractiveTrace trace) trace.addPoint();
        if (element.getObject() instanceof DrawingPanel2D panel) panel.repaint();
      }
    });
  }

  public void reset() { initialize(); }

  /** Clears the traces. */
  public void initialize() {
    for (ControlElement element : elements.values()) {
      if (element.getObject() instanceof InteractiveTrace trace) trace.series.clear();
    }
  }

  /** A right-click on a drawing panel offers the simulation's description pages. */
  public void addElementsMenuEntries() {
    for (ControlElement element : elements.values()) {
      if (!(element.getObject() instanceof DrawingPanel2D panel)) continue;
      panel.addMouseListener(new MouseAdapter() {
        public void mousePressed(MouseEvent event) { mouseReleased(event); }
        public void mouseReleased(MouseEvent event) {
          if (!event.isPopupTrigger()) return;
          JPopupMenu menu = new JPopupMenu();
          for (Object[] page : simulation.getDescriptionPages()) {
            menu.add((String) page[0]).addActionListener(action -> showPage(page));
          }
          menu.show(panel, event.getX(), event.getY());
        }
      });
    }
  }

  private static void showPage(Object[] page) {
    JFrame window = new JFrame((String) page[0]);
    window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    try {
      window.add(new JScrollPane(new JEditorPane(ResourceLoader.getResource((String) page[1]))));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    window.setSize((Integer) page[2], (Integer) page[3]);
    window.setVisible(true);
  }

  /** The value of a %...% expression: a call, or a held value. */
  Object evaluate(String expression) {
    return expression.endsWith(")") ? invoke(expression) : values.get(expression);
  }

  /** Runs a call such as _model.method() or apply("name"); one with no target runs on the simulation. */
  Object invoke(String call) {
    if (call == null) return null;
    Matcher matcher = CALL.matcher(call);
    if (!matcher.matches()) throw new IllegalStateException("Not a call: " + call);
    Object target = matcher.group(1) == null ? simulation : targets.get(matcher.group(1));
    try {
      if (matcher.group(3) == null) return target.getClass().getMethod(matcher.group(2)).invoke(target);
      return target.getClass().getMethod(matcher.group(2), String.class).invoke(target, matcher.group(3));
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof RuntimeException r) throw r;
      throw new IllegalStateException(call, e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(call, e);
    }
  }
}
