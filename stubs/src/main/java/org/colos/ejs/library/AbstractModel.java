// Stand-in for the runtime library's model base class: hands the model's calls on to its simulation or applet.
package org.colos.ejs.library;

import org.colos.ejs.library.external.ExternalApp;

public abstract class AbstractModel {
  protected String[] __theArguments;
  protected LauncherApplet __theApplet;
  protected ExternalApp _external = new ExternalApp();

  public void _play() { getSimulation().play(); }
  public void _pause() { getSimulation().pause(); }
  public void _reset() { getSimulation().reset(); }
  public void _initialize() { getSimulation().initialize(); }
  public boolean _isPlaying() { return getSimulation().isPlaying(); }
  public boolean _isPaused() { return getSimulation().isPaused(); }
  public void _onExit() { getSimulation().onExit(); }
  public boolean _isApplet() { return __theApplet != null; }
  public LauncherApplet _getApplet() { return __theApplet; }

  public abstract void reset();
  public abstract void initialize();
  public abstract void step();
  public abstract void update();
  public abstract void _freeMemory();
  public abstract View getView();
  public abstract Simulation getSimulation();
  public abstract void _resetSolvers();
  public abstract String _externalInitCommand(String command);
  public abstract void _externalSetValues(boolean first, ExternalApp external);
  public abstract void _externalGetValues(boolean first, ExternalApp external);
}
