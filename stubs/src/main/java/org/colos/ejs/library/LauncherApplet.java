// Stand-in for the runtime library's applet base: shows a model's main window inside the applet.
package org.colos.ejs.library;

import java.awt.Frame;
import java.awt.Window;
import javax.swing.JApplet;
import javax.swing.SwingUtilities;
import org.colos.ejs.library.control.swing.ControlFrame;

@SuppressWarnings({ "deprecation", "removal" })
public class LauncherApplet extends JApplet {
  public AbstractModel _model;
  public Simulation _simulation;
  public View _view;

  /** The frame that holds the applet, or null. */
  public Frame getParentFrame() {
    Window window = SwingUtilities.getWindowAncestor(this);
    return window instanceof Frame frame ? frame : null;
  }

  /** Moves the content of the model's window with this name into the applet. */
  public void captureWindow(AbstractModel model, String name) {
    setContentPane(((ControlFrame) model.getView().getElement(name)).capture());
    revalidate();
  }
}
