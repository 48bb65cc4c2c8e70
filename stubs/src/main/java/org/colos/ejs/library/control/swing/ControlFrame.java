// Stand-in for the runtime library's frame element.
package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();
  private boolean exit, captured;

  public ControlFrame() {
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        runAction("onExit");
        if (exit) System.exit(0);
        frame.dispose();
      }
    });
  }

  public Object getObject() { return frame; }

  /** Hands the frame's content to an applet; the frame never shows by itself afterwards. */
  public Container capture() {
    captured = true;
    frame.setVisible(false);
    Container content = frame.getContentPane();
    frame.setContentPane(new JPanel());
    return content;
  }

  protected void apply(String property, Object value) {
    switch (property) {
      case "title" -> frame.setTitle(value.toString());
      case "size" -> frame.setSize(dimension(value));
      case "location" -> {
        Dimension location = dimension(value);
        Rectangle screen = EjsControl.screenBounds();
        frame.setLocation(screen.x + location.width, screen.y + location.height);
      }
      case "visible" -> {
        boolean visible = bool(value);
        SwingUtilities.invokeLater(() -> frame.setVisible(visible && !captured));
      }
      case "exit" -> exit = bool(value);
      default -> super.apply(property, value);
    }
  }
}
