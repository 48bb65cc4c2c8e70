/*
 * Connects the model to its view: the constructor registers itself with the model, creates the
 * view and captures the frame window when running as an applet. It then sets 20 frames per second
 * with one step per display and resets the model. setViewLocale applies translated titles and
 * sizes, with English defaults, to the frame and panels.
 */
package users.ntnu.fkh.xtvt2psametime_pkg;

import java.net.URL;

class xtvt2psametimeSimulation extends org.colos.ejs.library.Simulation {

  static { org.opensourcephysics.tools.ToolForData.setTool(new org.opensourcephysics.tools.ToolForDataFull()); }

  public xtvt2psametimeSimulation (final xtvt2psametime _model, final String _vName, final java.awt.Frame _vFrame, final URL _url,
                              boolean _autoplay) {
    translatorUtil = new org.colos.ejs.library.utils.TranslatorUtilClass(this);
    videoUtil = new org.colos.ejs.library.utils.VideoUtilClass();
    // The flag is true only when osp_ejs is exactly "true"; any exception while reading the
    // property counts as false.
    try { setUnderEjs("true".equals(java.lang.System.getProperty("osp_ejs")));  } 
    catch (Exception e) { setUnderEjs(false);  }
    setCodebase(_url);
    setModel(_model);
    _model._simulation = this;
    _model._view = new xtvt2psametimeView(this, _vName, _vFrame);
    setView(_model._view);
    if (_model._isApplet())  _model._getApplet().captureWindow(_model, "Frame");

    setFPS(20);
    setStepsPerDisplay(1);
    // Both branches reset the model and leave autoplay off; they differ only in which happens
    // first.
    if (_autoplay) {
      setAutoplay(false);
      reset();
    }
    else {
      reset();
      setAutoplay(false);
    }
    addDescriptionPage("Intro Page", "xtvt2psametime_Intro 1.html", 586, 419);
  }

  public java.util.ArrayList getWindowsList () {
    java.util.ArrayList _list = new java.util.ArrayList();
    _list.add("Frame");
    return _list;
  }

  public String getMainWindow () { return "Frame"; }

  protected void setViewLocale () {
    // Only Frame, DrawingPanel and PlottingPanel receive translated properties; the other element
    // lookups set nothing.
    getView().getElement("Frame").setProperty("title", translateString("View.Frame.title", "Frame")).setProperty("size", translateString("View.Frame.size", "\"600,500\""));
    getView().getElement("Panel");
    getView().getElement("reset");
    getView().getElement("initialize");
    getView().getElement("Label");
    getView().getElement("NumberFieldTmin");
    getView().getElement("Label2");
    getView().getElement("playpause");
    getView().getElement("Panel2");
    getView().getElement("DrawingPanel").setProperty("size", translateString("View.DrawingPanel.size", "0,200"));
    getView().getElement("Arrowu");
    getView().getElement("Arrowd");
    getView().getElement("d0");
    getView().getElement("Particle1");
    getView().getElement("Particle2");
    getView().getElement("ArrowV2x");
    getView().getElement("ArrowV2");
    getView().getElement("ArrowV1");
    getView().getElement("dragpoint");
    getView().getElement("Text");
    getView().getElement("PlottingPanel").setProperty("title", translateString("View.PlottingPanel.title", "X-t")).setProperty("titleX", translateString("View.PlottingPanel.titleX", "t (s)")).setProperty("titleY", translateString("View.PlottingPanel.titleY", "X (distance)"));
    getView().getElement("Trace1");
    getView().getElement("Trace2");
    super.setViewLocale();
  }

}
