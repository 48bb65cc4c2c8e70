// Stand-in for the runtime library's link to an external application; none is connected.
package org.colos.ejs.library.external;

public class ExternalApp {
  /** Nothing is connected, so there are no initial conditions to reset. */
  public void resetIC() { }
}
