// Stand-in for the runtime library's particle element.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveParticle;

public class ControlParticle extends ControlElement {
  private final InteractiveParticle particle = new InteractiveParticle();

  public Object getObject() { return particle; }

  protected void apply(String property, Object value) {
    if (property.equals("elementposition")) particle.position = value.toString();
    else super.apply(property, value);
  }
}
