/*
 * Simulates two particles that start at the left edge. Particle 1 moves at constant horizontal
 * speed vx1 along an upper track. Particle 2 runs along the floor and, past x = xmin/2, climbs an
 * incline that slows it; the incline's angle comes from a dragged height. The inner ODE class
 * integrates x1, x2, vx2 and t with Euler–Richardson. step() advances it, then update() places
 * particle 2 on the floor or slope, pauses once vx2 turns negative and records the time tmin of
 * the smallest |vx1 - vx2|. The user types a guess Tmin, which checktime scores against tmin, and
 * reset() must run before initialize() or step() because it creates the ODE object.
 */
package users.ntnu.fkh.xtvt2psametime_pkg;

import java.net.URL;

public class xtvt2psametime extends org.colos.ejs.library.AbstractModel {
  public xtvt2psametimeSimulation _simulation = null;
  public xtvt2psametimeView _view = null;
  public xtvt2psametime _model = this;

  public static String _getEjsModel () {
    return "users/ntnu/fkh/xtvt2psametime.xml";
  }

  public static String _getModelDirectory () {
    return "users/ntnu/fkh/";
  }

  public static java.util.Set<String> _getEjsResources () {
    java.util.Set<String> resources = new java.util.HashSet<String> ();
 
    return resources;
  }

  /**
   * Recognizes three flags and applies the look and feel if one was given. It then registers the
   * resource and library paths and builds the model with autoplay on; processArguments receives
   * the full argument array.
   */
  public static void main (String[] _args) {
    String _lookAndFeel = null;
    boolean _decorateWindows = true;
    if (_args!=null) {
      for (int i=0; i<_args.length; i++) {
        // The look-and-feel flag takes the next argument as its value and skips past it.
        if (_args[i].equals("-_lookAndFeel")) { _lookAndFeel=_args[++i]; }
        else if (_args[i].equals("-_decorateWindows")) { _decorateWindows=true; }
        else if (_args[i].equals("-_doNotDecorateWindows")) { _decorateWindows=false; }
      }
    }
    if (_lookAndFeel!=null) {
      org.opensourcephysics.display.OSPRuntime.setLookAndFeel(_decorateWindows, _lookAndFeel);
    }
    org.opensourcephysics.tools.ResourceLoader.addSearchPath("users/ntnu/fkh/");
    // _ejs records whether the library path was already set because the osp_ejs property exists,
    // so the fallback below sets it only when it was not.
    int _ejs = 0;
    try { if (java.lang.System.getProperty("osp_ejs")!=null) {
      org.colos.ejs.library.Simulation.setPathToLibrary("D:/EJS_4.1/bin/config/"); _ejs = 1;
    } } catch (Exception exc) {
      _ejs = 0;
    }
    // A missing or non-numeric screen property is ignored and the default screen is kept.
    try { org.colos.ejs.library.control.EjsControl.setDefaultScreen(Integer.parseInt(java.lang.System.getProperty("screen"))); } catch (Exception exc) {}
    if (_ejs==0)  org.colos.ejs.library.Simulation.setPathToLibrary("D:/EJS_4.1/bin/config/");
    new xtvt2psametime(_args);
  }

  public xtvt2psametime () { this(null, null, null, null, null, false);  }
  public xtvt2psametime (String[] _args) { this(null, null, null, null, _args,true);  }
  /**
   * Makes the number format use '.' as decimal separator, then builds the simulation, which
   * registers itself, creates the view and runs reset(). Only after that is the view taken from it
   * and the arguments handed over.
   */
  public xtvt2psametime (final String _name, final java.awt.Frame _frame, final URL _url, final org.colos.ejs.library.LauncherApplet _applet,
                final String[] _args, boolean _autoplay) {
    __theArguments = _args;
    __theApplet = _applet;
    java.text.NumberFormat _nFormat = java.text.NumberFormat.getInstance();
    if (_nFormat instanceof java.text.DecimalFormat) {
      java.text.DecimalFormat decimalFormat = (java.text.DecimalFormat) _nFormat;
      java.text.DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
      symbols.setDecimalSeparator('.');
      decimalFormat.setDecimalFormatSymbols(symbols);
    }
    _simulation = new xtvt2psametimeSimulation(this, _name, _frame, _url, _autoplay);
    _view = (xtvt2psametimeView) _simulation.getView();
    _simulation.processArguments(_args);
  }

  public org.colos.ejs.library.View getView () { return _view; }
  public org.colos.ejs.library.Simulation getSimulation () { return _simulation; }
  /**
   * Re-seeds the ODE state and solver from the current field values; initialize() calls it after
   * the positions are restored.
   */
  public void _resetSolvers () {
    _ODEi_evolution1.resetSolver();
    _external.resetIC();
  }
  public String _externalInitCommand (String _command) { return ""; }
  public synchronized void _externalSetValues (boolean _first, org.colos.ejs.library.external.ExternalApp _external) { }
  public synchronized void _externalGetValues (boolean _first, org.colos.ejs.library.external.ExternalApp _external) { }
  // --------------------------
  // Variable definitions
  // --------------------------

  public double range = 20.0;

  /**
   * With range 20, x spans [-10, 10] and y about [-3.33, 3.33], and the incline begins at x =
   * xmin/2 = -5.
   */
  public double xmin = -range/2.;

  public double xmax = range/2.;

  public double ymin = -range/6.;

  public double ymax = range/6.;

  public double t = 0.;

  public double dt = 0.05;

  public double size = range/40.;

  public double size2 = size/2.;

  public double stroke = 2.;

  /**
   * Height of the slope's top above the floor line y = ymin; the default 1.67 matches what dragh()
   * gives for the default yd = ymin/2.
   */
  public double h = ymax/2.;

  public double zero = 0.;

  public double pi = Math.PI;

  public boolean showV = true;

  public double yd = ymin/2.;

  /**
   * Minimum ratio vx2/vx1 enforced by the velocity-arrow drags.
   */
  public double k = 1.2;

  public int server_control = 0;

  public double x1 = xmin;

  public double y1 = ymax/2.;

  public double vx1 = xmax/3.;

  public double vy1 = 0.;

  public double m1 = 1.;

  public double x2 = xmin;

  public double y2 = ymin;

  public double vx2 = xmax/2.;

  public double vy2 = 0.;

  public double m2 = 1.;

  /**
   * The slope rises h over the run from xmin/2 to xmax. By default that is atan2(1.67, 15) ≈ 0.111
   * rad, so sc ≈ 0.110 and cs ≈ 0.994.
   */
  public double cta = Math.atan2(h,xmax-xmin/2);

  public double sc = Math.sin(cta);

  public double cs = Math.cos(cta);

  public double g = 9.8;

  /**
   * Smallest |vx1 - vx2| seen while playing; tmin holds the time it occurred and Tmin the user's
   * guess.
   */
  public double dvmin = 0.;

  public double tmin = 0.;

  public double Tmin = 0.;

  public String l_play = "play";

  public String l_pause = "pause";

  public String l_reset = "reset";

  public String l_init = "initialize";

  /**
   * Text of the play/pause button; playpause() compares it by reference with l_play.
   */
  public String label = "play";

  public String l_step = "step";

  public String l_tmin = "0.00";

  public String l_msg = " Enter time t=";

  public String l_msg2 = "s (when they have the same horizontal speed Vx)";

  public String l_title = "";

  public String l_out1 = "Correct answer is t=";

  public String l_out2 = ", your answer is t=";

  public String l_out3 = ",Your score is ";

  // --------------------------
  // Method definitions
  // --------------------------

  public void _initialization1 () {
    // dragh runs first so sc and cs match the current yd before the run starts.
    dragh();
    t = 0;
    showV = true;
    dvmin = Math.abs(vx1-vx2);
    l_title = "";
    x1 = xmin;
    y1 = ymax/2;
    x2 = xmin;
    y2 = ymin;
    vx1 = xmax/3;
    vx2 = xmax/2;
    tmin = 0;
  }

  /**
   * The state vector is [x1, x2, vx2, t]. vx1 enters only as a constant rate for x1, and vx2
   * changes only through getA on the incline.
   */
  private class _ODE_evolution1
      implements org.opensourcephysics.numerics.ODE {
    private org.opensourcephysics.numerics.EulerRichardson __solver = null;
    private double[] __state = null; // initialized in initArrays

    _ODE_evolution1 () {
      initArrays();
      resetSolver();
    }

    private void initArrays () { // called by constructor
      __state = new double[4];
    }

    /**
     * Copies the fields into the state and builds a new solver using the current dt.
     */
    void resetSolver () {
      int i=0;
      __state[i++] = x1;
      __state[i++] = x2;
      __state[i++] = vx2;
      __state[i++] = t;
      __solver = new org.opensourcephysics.numerics.EulerRichardson( this);
      __solver.initialize(dt);
    }

    /**
     * Fields are copied in before and out after each solver step, so changes made to x1, x2, vx2
     * or t between steps are picked up. A changed dt is passed to the solver first.
     */
    void step () {
      if (dt!=__solver.getStepSize()) {
        __solver.setStepSize(dt);
      }
      int i=0;
      __state[i++] = x1;
      __state[i++] = x2;
      __state[i++] = vx2;
      __state[i++] = t;

      __solver.step();

      i = 0;
      x1 = __state[i++];
      x2 = __state[i++];
      vx2 = __state[i++];
      t = __state[i++];

    }

    public double[] getState() { return __state; }

    /**
     * The horizontal acceleration of particle 2 is the along-slope deceleration g·sinθ projected
     * by cosθ. By default it is about -9.8·0.110·0.994 ≈ -1.08 once x2 > -5, and 0 on the floor.
     */
    public void getRate(double[] _inState, double[] _outRate) {

      final double x2 = _inState[1];
      final double vx2 = _inState[2];

      int _index_=0;

      _outRate[_index_++] = vx1;
      _outRate[_index_++] = vx2;
      _outRate[_index_++] = getA(x2)*cs;
      _outRate[_index_++] = 1;

    }

  } // end of _ODE_evolution1 class

  public void _constraints1 () {
    if (_isPlaying()) {
      showV = false;
      // On the floor the particle stays at ymin with no vertical speed. On the slope, height and
      // vertical speed follow from x2 and vx2 through tanθ = sc/cs.
      if (x2<xmin/2) {
        y2 = ymin;
        vy2 = 0;
      } else {
        y2 = ymin+(x2-xmin/2)*sc/cs;
        vy2 = vx2*sc/cs;
      }
      // A negative vx2 means particle 2 has stopped on the slope and turned back, so the run is
      // paused.
      if (vx2<0) { playpause(); }
      // Keeps the time of the closest horizontal speeds. With the defaults, vx2 falls from 5 to
      // vx1 ≈ 3.33 about 1.55 s after reaching the slope at t = 1, so near t ≈ 2.55, to within one
      // dt step.
      if (Math.abs(vx1-vx2)<dvmin) {
        dvmin = Math.abs(vx1-vx2);
        tmin = t;
      }
    }
  }

  public void zh_tw () {  // Traditional Chinese
    l_play = "\u64AD\u653E"; // "播放";
    l_init = "\u521D\u59CB\u5316"; //"初始化";
    l_reset = "\u91CD\u8A2D"; // "重設";
    l_pause = "\u66AB\u505C"; // "暫停";
    l_step = "\u524D\u9032\u4E00\u683C"; // "前進一格";
    l_msg = "\u8F38\u5165\u6642\u9593 t="; // "輸入時間 t=";
    l_msg2 = " \u79D2 (\u7576\u5169\u7C92\u5B50\u6709\u76F8\u540C\u6C34\u5E73\u901F\u5EA6\u7684\u6642\u523B!)"; // " 秒 (當兩粒子有相同水平速度的時刻!)";
    l_out1 = "\u6B63\u78BA\u6642\u9593\u662F t="; // "正確時間是 t=";
    l_out2 = ", \u4F60\u8F38\u5165\u7684\u6642\u9593\u662F t="; // ", 你輸入的時間是 t=";
    l_out3 = ", \u4F60\u7684\u5206\u6578\u662F "; // ", 你的分數是 ";
    label = l_play;
  }


  /**
   * Any code other than zh_tw keeps the current labels; _initialize() runs in both cases.
   */
  public void locale (String _locale) {
    if (_locale.equals("zh_tw")) { zh_tw(); } // Traditional Chinese
    _initialize();
  }

  /**
   * Relies on label holding the same String object as l_play, which reset (same literal) and zh_tw
   * (l_play itself) arrange; an equal but distinct string takes the else branch and pauses.
   */
  public void playpause () {
    if (label==l_play) {
      label = l_pause;
      _play();
    } else {
      label = l_play;
      _pause();
    }
  }

  /**
   * Acceleration of the particle
   */
  public double getA (double x) {
    // The particle counts as on the slope only strictly past xmin/2; at or before it there is no
    // acceleration.
    if (x>xmin/2) return -g*sc; else return 0;
  }

  /**
   * Recomputes the slope angle from the dragged height
   */
  public void dragh () {
    // yd is the dragged height, and subtracting ymin measures it from the floor: yd = -1.67 with
    // ymin = -3.33 gives h = 1.67.
    h = yd-ymin;
    cta = Math.atan2(h,xmax-xmin/2);
    sc = Math.sin(cta);
    cs = Math.cos(cta);
  }

  /**
   * Rounds to two decimals, halves away from zero: 2.456 gives 245.6 + 0.5, truncated to 246, so
   * 2.46, and -2.456 gives -2.46. The field dv serves as the offset.
   */
  public double dvalue (double n) {
    if (n>0) dv = 0.5; else if (n<0) dv = -0.5; else dv = 0;
    return ((int)((n*100)+dv))/100.;
  }

  /**
   * Writes a result only when a guess Tmin > 0 exists and either server_control is 0 or _cod is 1.
   * The score is 100 minus the error in hundredths of a second, truncated: a 0.25 s error gives
   * 75, and errors over 1 s give negative scores.
   */
  public void checktime (int _cod) {
    if ((server_control==0)||(_cod==1)) {
      if (Tmin>0) l_title = l_out1+dvalue(tmin)+l_out2+dvalue(Tmin)+l_out3+((100-(int)(100*Math.abs(Tmin-tmin))));
    }
  }

  /**
   * Scores only when a run has been paused with t > 0 and otherwise reports "not exec". The view
   * is refreshed before the title text is returned.
   */
  public String ejs_commit () {
    if (_isPaused() && (t>0)) checktime(1); else l_title = "not exec";
    _simulation.updateAfterModelAction();
    return l_title;
  }

  // --------------------------
  // Action Method definitions
  // --------------------------

  public void _method_for_reset_action() {
    _simulation.disableLoop();
    _reset();
    _simulation.enableLoop();
  }

  public void _method_for_initialize_action() {
    _simulation.disableLoop();
    _initialize();
    _simulation.enableLoop();
  }

  /**
   * The guess can be typed only after a run has been paused partway.
   */
  public boolean _method_for_NumberFieldTmin_editable() {
    return _isPaused() && (t>0);
  }

  public void _method_for_NumberFieldTmin_action() {
    _simulation.disableLoop();
    checktime(0);
    _simulation.enableLoop();
  }

  public void _method_for_playpause_action() {
    _simulation.disableLoop();
    playpause();
    _simulation.enableLoop();
  }

  public double _method_for_Arrowu_y() {
    return ymax/2;
  }

  public double _method_for_Arrowu_sizex() {
    return xmax-xmin;
  }

  public double _method_for_Arrowd_x() {
    return xmin/2;
  }

  public double _method_for_Arrowd_sizex() {
    return xmax-xmin/2;
  }

  public void _method_for_Arrowd_dragaction() {
    _simulation.disableLoop();
    dragh();
    _simulation.enableLoop();
  }

  public double _method_for_d0_sizex() {
    return xmax/2;
  }

  public double _method_for_ArrowV2x_y() {
    return y2+size2;
  }

  public double _method_for_ArrowV2_y() {
    return y2+size2;
  }

  public double _method_for_ArrowV2_sizey() {
    return vy2+0;
  }

  /**
   * Velocity arrows and the drag point can be moved only while paused at t = 0.
   */
  public boolean _method_for_ArrowV2_enabled() {
    return _isPaused() && (t==0);
  }

  public void _method_for_ArrowV2_dragaction() {
    _simulation.disableLoop();
    // Keeps vx2 at least k·vx1: with vx1 = 3.33, a drag below 4.0 snaps back to 4.0.
    if (vx2<k*vx1) vx2 = k*vx1;
    _simulation.enableLoop();
  }

  public double _method_for_ArrowV1_y() {
    return y1+size2;
  }

  public double _method_for_ArrowV1_sizey() {
    return vy1+0;
  }

  public boolean _method_for_ArrowV1_enabled() {
    return _isPaused() && (t==0);
  }

  public void _method_for_ArrowV1_dragaction() {
    _simulation.disableLoop();
    // The matching rule for particle 1 caps vx1 at vx2/k, about 4.17 when vx2 = 5.
    if (vx1>vx2/k) vx1 = vx2/k;
    _simulation.enableLoop();
  }

  public double _method_for_dragpoint_x() {
    return xmax+0;
  }

  public boolean _method_for_dragpoint_enabled() {
    return _isPaused() && (t==0);
  }

  public void _method_for_dragpoint_dragaction() {
    _simulation.disableLoop();
    dragh();
    _simulation.enableLoop();
  }

  // --------------------------
  // Reset/Init/Step/etc Method
  // --------------------------

  public synchronized void reset () {
    // Restores every field's declared initial value in declaration order, so derived values such
    // as xmin, h and cta are recomputed from range.
    range = 20.0;
    xmin = -range/2.;
    xmax = range/2.;
    ymin = -range/6.;
    ymax = range/6.;
    t = 0.;
    dt = 0.05;
    size = range/40.;
    size2 = size/2.;
    stroke = 2.;
    h = ymax/2.;
    zero = 0.;
    pi = Math.PI;
    showV = true;
    yd = ymin/2.;
    k = 1.2;
    server_control = 0;
    x1 = xmin;
    y1 = ymax/2.;
    vx1 = xmax/3.;
    vy1 = 0.;
    m1 = 1.;
    x2 = xmin;
    y2 = ymin;
    vx2 = xmax/2.;
    vy2 = 0.;
    m2 = 1.;
    cta = Math.atan2(h,xmax-xmin/2);
    sc = Math.sin(cta);
    cs = Math.cos(cta);
    g = 9.8;
    dvmin = 0.;
    tmin = 0.;
    Tmin = 0.;
    l_play = "play";
    l_pause = "pause";
    l_reset = "reset";
    l_init = "initialize";
    label = "play";
    l_step = "step";
    l_tmin = "0.00";
    l_msg = " Enter time t=";
    l_msg2 = "s (when they have the same horizontal speed Vx)";
    l_title = "";
    l_out1 = "Correct answer is t=";
    l_out2 = ", your answer is t=";
    l_out3 = ",Your score is ";
    // Created last because its constructor copies x1, x2, vx2, t and dt from the freshly reset
    // fields.
    _ODEi_evolution1 = new _ODE_evolution1();
  }

  /**
   * _initialization1 must come before _resetSolvers so the solver is seeded with the restored
   * positions and t = 0.
   */
  public synchronized void initialize () {
    _initialization1();
    _resetSolvers();
  }

  public synchronized void step () {
    _ODEi_evolution1.step();

  }

  public synchronized void update () {
    _constraints1();

  }

  // --------------------------
  // Housekeeping methods
  // --------------------------

  public void _freeMemory () {
    // After this, step() and initialize() fail until reset() creates the ODE object again.
    _ODEi_evolution1 = null;
    java.lang.System.gc();  // Recommends a garbage collection
  }

  // --------------------------
  // Private variables
  // --------------------------

  private _ODE_evolution1 _ODEi_evolution1;

  /**
   * Offset used only by dvalue for rounding.
   */
  double dv;


} // end of xtvt2psametime class
