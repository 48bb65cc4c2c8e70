// Stand-in for the runtime library's view interface: what a Simulation calls on its view.
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  void update();
  void reset();
  void initialize();
  void read(String name);
  ControlElement getElement(String name);
}
