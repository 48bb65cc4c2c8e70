/*
 * Runs the model as an applet. init registers resource paths relative to the code base and the
 * package, builds the model inside the parent frame when one exists, and starts the simulation.
 * Reset, initialize and stop forward to the model.
 */
package users.ntnu.fkh.xtvt2psametime_pkg;

public class xtvt2psametimeApplet extends org.colos.ejs.library.LauncherApplet {

  public void init () {
    super.init();
    org.opensourcephysics.tools.ResourceLoader.addSearchPath(getCodeBase()+"users/ntnu/fkh/");
    org.opensourcephysics.tools.ResourceLoader.addSearchPath("users/ntnu/fkh/");
    if ((getParentFrame()!=null) && (getParentFrame() instanceof java.awt.Frame)) {
      _model = new xtvt2psametime("Frame", getParentFrame(), getCodeBase(), this, null, true);
      _simulation = _model.getSimulation();
      _view = _model.getView();
    } else {
      _model = new xtvt2psametime(null, null, getCodeBase(), this, null, true);
      _simulation = _model.getSimulation();
      _view = _model.getView();
    }
    _simulation.initEmersion();
  }

  public void _reset () { _model._reset(); }
  public void _initialize () { _model._initialize(); }
  public void stop () { _model._onExit(); }

}
