/*
 * Builds and drives the Swing window for a two-particle simulation: a button bar, a drawing panel
 * with two particles, reference segments, arrows sized by vx1 and vx2 and a draggable marker, and
 * a plot of x1 and x2 against t. The constructor builds every element once, on the event dispatch
 * thread, and then registers one listener per model variable. propagateValues publishes each model
 * field under its own name, and element properties such as "x1" or "%l_title%" refer to those
 * names. read(String) copies one named view value back into the model field with the same name.
 * reset puts the fixed property values back before the library's own reset runs.
 */
package users.ntnu.fkh.xtvt2psametime_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlArrow;
import org.colos.ejs.library.control.displayejs.ControlParticle;
import org.colos.ejs.library.control.displayejs.ControlText;
import org.colos.ejs.library.control.displayejs.ControlTrace;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlNumberField;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.displayejs.InteractiveText;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/**
 * The xtvt2psametimeView class represents the View of the EJS model xtvt2psametime
 *
 */
class xtvt2psametimeView extends EjsControl implements View {
	/**
	 * Set once in the constructor; it supplies the playing and paused flags that propagateValues
	 * publishes and the translateString lookups used for titles and captions.
	 */
	private xtvt2psametimeSimulation _simulation = null;
	/**
	 * The model whose public fields read and propagateValues copy one at a time; it is cast from
	 * simulation.getModel(), so a simulation holding any other model type makes the constructor
	 * throw ClassCastException.
	 */
	private xtvt2psametime _model = null;


	/**
	 * These element fields stay null until createControl runs; each one then holds the object that
	 * getObject returned for the element of the same name.
	 */
	public Component Frame;
	public JPanel Panel;
	public JButton reset;
	public JButton initialize;
	public JLabel Label;
	public JTextField NumberFieldTmin;
	public JLabel Label2;
	public JButton playpause;
	public JPanel Panel2;
	/**
	 * The two panels that the arrows, particles, text and traces name as their parent.
	 */
	public DrawingPanel2D DrawingPanel;
	public InteractiveArrow Arrowu;
	public InteractiveArrow Arrowd;
	public InteractiveArrow d0;
	public InteractiveParticle Particle1;
	public InteractiveParticle Particle2;
	public InteractiveArrow ArrowV2x;
	public InteractiveArrow ArrowV2;
	public InteractiveArrow ArrowV1;
	public InteractiveParticle dragpoint;
	public InteractiveText Text;
	public PlottingPanel2D PlottingPanel;
	public InteractiveTrace Trace1;
	public InteractiveTrace Trace2;

/** 
 * The xtvt2psametimeView constructor 
 */
  public xtvt2psametimeView(xtvt2psametimeSimulation simulation, String _name, Frame _frame) {
    super(simulation,_name,_frame);
  	_simulation = simulation;
    // The model is reset before the view is initialized and updated, so the first values
    // propagated come from the model's reset state.
    _model = (xtvt2psametime) simulation.getModel();
    // Registers the simulation and the model under the names that the action and property strings
    // in createControl use, such as "_model._onExit()".
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    _model.reset();
    initialize();
    setUpdateSimulation(false); // no simulation updates while the view is built
    // Reads the jnlp.codebase system property; when it is absent, new URL(null) throws, and the
    // empty catch leaves the codebase unset so construction carries on.
    try { this.setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); }
    catch(Exception exc) {}
    // This first update runs before any element has been created.
    update();
    // Swing components are built on the event dispatch thread; from any other thread,
    // invokeAndWait blocks until createControl has finished there.
    if(SwingUtilities.isEventDispatchThread()) {
      	createControl();
      } else {
  	    // If createControl throws or the wait is interrupted, the exception is swallowed and
  	    // construction continues with whatever elements were made.
  	    try { SwingUtilities.invokeAndWait(new Runnable() {
  	  		public void run() { createControl();  }
  	    	});
    	} catch (InvocationTargetException|InterruptedException e) {}
      }
    // Menu entries are added only after the elements exist.
    addElementsMenuEntries();
    // This second update pushes the model values into the finished elements, and only after it are
    // simulation updates switched back on.
    update();
    setUpdateSimulation(true);
	// One listener per model variable, each with the action apply("name"); these names match the
	// branches in read(String) one for one, so a new variable needs an entry here, in read and in
	// propagateValues.
	addListener("range","apply(\"range\")");
	addListener("xmin","apply(\"xmin\")");
	addListener("xmax","apply(\"xmax\")");
	addListener("ymin","apply(\"ymin\")");
	addListener("ymax","apply(\"ymax\")");
	addListener("t","apply(\"t\")");
	addListener("dt","apply(\"dt\")");
	addListener("size","apply(\"size\")");
	addListener("size2","apply(\"size2\")");
	addListener("stroke","apply(\"stroke\")");
	addListener("h","apply(\"h\")");
	addListener("zero","apply(\"zero\")");
	addListener("pi","apply(\"pi\")");
	addListener("showV","apply(\"showV\")");
	addListener("yd","apply(\"yd\")");
	addListener("k","apply(\"k\")");
	addListener("server_control","apply(\"server_control\")");
	addListener("x1","apply(\"x1\")");
	addListener("y1","apply(\"y1\")");
	addListener("vx1","apply(\"vx1\")");
	addListener("vy1","apply(\"vy1\")");
	addListener("m1","apply(\"m1\")");
	addListener("x2","apply(\"x2\")");
	addListener("y2","apply(\"y2\")");
	addListener("vx2","apply(\"vx2\")");
	addListener("vy2","apply(\"vy2\")");
	addListener("m2","apply(\"m2\")");
	addListener("cta","apply(\"cta\")");
	addListener("sc","apply(\"sc\")");
	addListener("cs","apply(\"cs\")");
	addListener("g","apply(\"g\")");
	addListener("dvmin","apply(\"dvmin\")");
	addListener("tmin","apply(\"tmin\")");
	addListener("Tmin","apply(\"Tmin\")");
	addListener("l_play","apply(\"l_play\")");
	addListener("l_pause","apply(\"l_pause\")");
	addListener("l_reset","apply(\"l_reset\")");
	addListener("l_init","apply(\"l_init\")");
	addListener("label","apply(\"label\")");
	addListener("l_step","apply(\"l_step\")");
	addListener("l_tmin","apply(\"l_tmin\")");
	addListener("l_msg","apply(\"l_msg\")");
	addListener("l_msg2","apply(\"l_msg2\")");
	addListener("l_title","apply(\"l_title\")");
	addListener("l_out1","apply(\"l_out1\")");
	addListener("l_out2","apply(\"l_out2\")");
	addListener("l_out3","apply(\"l_out3\")");
  }


/**
 * Reads the input fields into the model variables
 */
public void read() {}

/**
 * Reads the input fields into the model variables
 * @param _name String Only the variable with this name is read
 */
public void read(String _name) {
	// Each test is a separate if rather than else-if, so all 47 comparisons run on every call but
	// at most one assigns; an unknown or null name changes nothing, because "range".equals(null)
	// is false.
	if("range".equals(_name)) _model.range = getDouble("range");
	if("xmin".equals(_name)) _model.xmin = getDouble("xmin");
	if("xmax".equals(_name)) _model.xmax = getDouble("xmax");
	if("ymin".equals(_name)) _model.ymin = getDouble("ymin");
	if("ymax".equals(_name)) _model.ymax = getDouble("ymax");
	if("t".equals(_name)) _model.t = getDouble("t");
	if("dt".equals(_name)) _model.dt = getDouble("dt");
	if("size".equals(_name)) _model.size = getDouble("size");
	if("size2".equals(_name)) _model.size2 = getDouble("size2");
	if("stroke".equals(_name)) _model.stroke = getDouble("stroke");
	if("h".equals(_name)) _model.h = getDouble("h");
	if("zero".equals(_name)) _model.zero = getDouble("zero");
	if("pi".equals(_name)) _model.pi = getDouble("pi");
	// The getter matches the field's type: getBoolean for showV, getInt for server_control,
	// getString for label and the l_ captions, and getDouble for the rest.
	if("showV".equals(_name)) _model.showV = getBoolean("showV");
	if("yd".equals(_name)) _model.yd = getDouble("yd");
	if("k".equals(_name)) _model.k = getDouble("k");
	if("server_control".equals(_name)) _model.server_control = getInt("server_control");
	if("x1".equals(_name)) _model.x1 = getDouble("x1");
	if("y1".equals(_name)) _model.y1 = getDouble("y1");
	if("vx1".equals(_name)) _model.vx1 = getDouble("vx1");
	if("vy1".equals(_name)) _model.vy1 = getDouble("vy1");
	if("m1".equals(_name)) _model.m1 = getDouble("m1");
	if("x2".equals(_name)) _model.x2 = getDouble("x2");
	if("y2".equals(_name)) _model.y2 = getDouble("y2");
	if("vx2".equals(_name)) _model.vx2 = getDouble("vx2");
	if("vy2".equals(_name)) _model.vy2 = getDouble("vy2");
	if("m2".equals(_name)) _model.m2 = getDouble("m2");
	if("cta".equals(_name)) _model.cta = getDouble("cta");
	if("sc".equals(_name)) _model.sc = getDouble("sc");
	if("cs".equals(_name)) _model.cs = getDouble("cs");
	if("g".equals(_name)) _model.g = getDouble("g");
	if("dvmin".equals(_name)) _model.dvmin = getDouble("dvmin");
	// Matching is case-sensitive, so "tmin" and "Tmin" are separate variables; only Tmin is bound
	// to NumberFieldTmin.
	if("tmin".equals(_name)) _model.tmin = getDouble("tmin");
	if("Tmin".equals(_name)) _model.Tmin = getDouble("Tmin");
	if("l_play".equals(_name)) _model.l_play = getString("l_play");
	if("l_pause".equals(_name)) _model.l_pause = getString("l_pause");
	if("l_reset".equals(_name)) _model.l_reset = getString("l_reset");
	if("l_init".equals(_name)) _model.l_init = getString("l_init");
	if("label".equals(_name)) _model.label = getString("label");
	if("l_step".equals(_name)) _model.l_step = getString("l_step");
	if("l_tmin".equals(_name)) _model.l_tmin = getString("l_tmin");
	if("l_msg".equals(_name)) _model.l_msg = getString("l_msg");
	if("l_msg2".equals(_name)) _model.l_msg2 = getString("l_msg2");
	if("l_title".equals(_name)) _model.l_title = getString("l_title");
	if("l_out1".equals(_name)) _model.l_out1 = getString("l_out1");
	if("l_out2".equals(_name)) _model.l_out2 = getString("l_out2");
	if("l_out3".equals(_name)) _model.l_out3 = getString("l_out3");
}

/**
 * Copies the model variables and the simulation state into the view.
 */
public void propagateValues() {
	// These two flags come from the simulation, not the model; reset and initialize use
	// "_isPaused" as their enabled value, so they can be pressed only while paused.
	setValue("_isPlaying",_simulation.isPlaying());
	setValue("_isPaused",_simulation.isPaused());
	// Each model field is published under its own name, which element properties such as minimumX
	// = "xmin" refer to; a field left out here is not passed on to the elements that name it.
	setValue("range",_model.range);
	setValue("xmin",_model.xmin);
	setValue("xmax",_model.xmax);
	setValue("ymin",_model.ymin);
	setValue("ymax",_model.ymax);
	setValue("t",_model.t);
	setValue("dt",_model.dt);
	setValue("size",_model.size);
	setValue("size2",_model.size2);
	setValue("stroke",_model.stroke);
	setValue("h",_model.h);
	setValue("zero",_model.zero);
	setValue("pi",_model.pi);
	// showV is published as a boolean and sets the visible property of ArrowV1, ArrowV2 and
	// ArrowV2x.
	setValue("showV",_model.showV);
	setValue("yd",_model.yd);
	setValue("k",_model.k);
	// Published as an int, matching the getInt used for it in read.
	setValue("server_control",_model.server_control);
	setValue("x1",_model.x1);
	setValue("y1",_model.y1);
	setValue("vx1",_model.vx1);
	setValue("vy1",_model.vy1);
	setValue("m1",_model.m1);
	setValue("x2",_model.x2);
	setValue("y2",_model.y2);
	setValue("vx2",_model.vx2);
	setValue("vy2",_model.vy2);
	setValue("m2",_model.m2);
	setValue("cta",_model.cta);
	setValue("sc",_model.sc);
	setValue("cs",_model.cs);
	setValue("g",_model.g);
	setValue("dvmin",_model.dvmin);
	setValue("tmin",_model.tmin);
	setValue("Tmin",_model.Tmin);
	setValue("l_play",_model.l_play);
	setValue("l_pause",_model.l_pause);
	setValue("l_reset",_model.l_reset);
	setValue("l_init",_model.l_init);
	setValue("label",_model.label);
	setValue("l_step",_model.l_step);
	setValue("l_tmin",_model.l_tmin);
	setValue("l_msg",_model.l_msg);
	setValue("l_msg2",_model.l_msg2);
	setValue("l_title",_model.l_title);
	setValue("l_out1",_model.l_out1);
	setValue("l_out2",_model.l_out2);
	setValue("l_out3",_model.l_out3);
}

/**
 * Creates all the elements.
 */
private void createControl() {
	// An invisible 100 by 100 frame that is created here but never stored in a field.
	addElement (new ControlFrame(),"_TOP_SECRET_")
		.setProperty("waitForReset","true")
		.setProperty("visible","false")
		.setProperty("background","green")
		.setProperty("size","100,100")
	;
	// Main window; closing it exits and runs _model._onExit(). The size default is the quoted text
	// "600,500", looked up under the key View.Frame.size.
	Frame =
	(Component) addElement (new ControlFrame(),"Frame")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("exit","true")
		.setProperty("onExit","_model._onExit()")
		.setProperty("waitForReset","true")
		.setProperty("title",_simulation.translateString("View.Frame.title","Frame"))
		.setProperty("layout","border")
		.setProperty("visible","true")
		.setProperty("location","30,77")
		.setProperty("size",_simulation.translateString("View.Frame.size","\"600,500\""))
		.getObject();
	// Button bar along the south edge, laid out left to right in a horizontal box; every control
	// up to playpause names it as parent, so it is created before them.
	Panel =
	(JPanel) addElement (new ControlPanel(),"Panel")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","south")
		.setProperty("parent","Frame")
		.setProperty("layout","hbox")
		.getObject();
	// A caption written as %l_reset% takes the current value of the l_reset variable; the button
	// is enabled only while _isPaused is true.
	reset =
	(JButton) addElement (new ControlButton(),"reset")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","Panel")
		.setProperty("text",_simulation.translateString("View.reset.text","%l_reset%"))
		.setProperty("enabled","_isPaused")
		.setProperty("action","_model._method_for_reset_action()")
		.getObject();
	initialize =
	(JButton) addElement (new ControlButton(),"initialize")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","Panel")
		.setProperty("text",_simulation.translateString("View.initialize.text","%l_init%"))
		.setProperty("enabled","_isPaused")
		.setProperty("action","_model._method_for_initialize_action()")
		.getObject();
	Label =
	(JLabel) addElement (new ControlLabel(),"Label")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","Panel")
		.setProperty("text",_simulation.translateString("View.Label.text","%l_msg%"))
		.getObject();
	// Bound to Tmin, with its number format taken from the l_tmin text and its editability decided
	// by a model method.
	NumberFieldTmin =
	(JTextField) addElement (new ControlNumberField(),"NumberFieldTmin")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","Panel")
		.setProperty("variable","Tmin")
		.setProperty("format",_simulation.translateString("View.NumberFieldTmin.format","%l_tmin%"))
		.setProperty("editable","%_model._method_for_NumberFieldTmin_editable()%")
		.setProperty("action","_model._method_for_NumberFieldTmin_action()")
		.getObject();
	Label2 =
	(JLabel) addElement (new ControlLabel(),"Label2")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","Panel")
		.setProperty("text",_simulation.translateString("View.Label2.text","%l_msg2%"))
		.getObject();
	// Unlike reset and initialize, this button stays enabled while playing, and its caption comes
	// from the label variable.
	playpause =
	(JButton) addElement (new ControlButton(),"playpause")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","Panel")
		.setProperty("text",_simulation.translateString("View.playpause.text","%label%"))
		.setProperty("enabled","true")
		.setProperty("action","_model._method_for_playpause_action()")
		.getObject();
	// Centre area holding the drawing panel in its north slot and the plot in its centre slot.
	Panel2 =
	(JPanel) addElement (new ControlPanel(),"Panel2")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","center")
		.setProperty("parent","Frame")
		.setProperty("layout","border")
		.getObject();
	// Axis limits are fixed to xmin, xmax, ymin and ymax with autoscaling off, and square keeps
	// one unit the same length on both axes; the size default is "0,200".
	DrawingPanel =
	(DrawingPanel2D) addElement(new ControlDrawingPanel(),"DrawingPanel")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","north")
		.setProperty("parent","Panel2")
		.setProperty("autoscaleX","false")
		.setProperty("autoscaleY","false")
		.setProperty("minimumX","xmin")
		.setProperty("maximumX","xmax")
		.setProperty("minimumY","ymin")
		.setProperty("maximumY","ymax")
		.setProperty("square","true")
		.setProperty("size",_simulation.translateString("View.DrawingPanel.size","0,200"))
		.getObject();
	// Horizontal segment, since sizey is bound to zero, starting at the left edge xmin, with its
	// height and length given by model methods; disabled, so it cannot be dragged.
	Arrowu =
	(InteractiveArrow) addElement (new ControlArrow (),"Arrowu")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","DrawingPanel")
		.setProperty("x","xmin")
		.setProperty("y","%_model._method_for_Arrowu_y()%")
		.setProperty("sizex","%_model._method_for_Arrowu_sizex()%")
		.setProperty("sizey","zero")
		.setProperty("enabledSecondary","false")
		.setProperty("enabled","false")
		.setProperty("style","SEGMENT")
		.setProperty("stroke","stroke")
		.getObject();
	// Segment rising by h from the bottom edge ymin, with its x position and horizontal extent
	// from model methods; it is enabled, and dragging it calls the model's drag action.
	Arrowd =
	(InteractiveArrow) addElement (new ControlArrow (),"Arrowd")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","DrawingPanel")
		.setProperty("x","%_model._method_for_Arrowd_x()%")
		.setProperty("y","ymin")
		.setProperty("sizex","%_model._method_for_Arrowd_sizex()%")
		.setProperty("sizey","h")
		.setProperty("enabledSecondary","false")
		.setProperty("enabled","true")
		.setProperty("dragaction","_model._method_for_Arrowd_dragaction()")
		.setProperty("style","SEGMENT")
		.setProperty("stroke","stroke")
		.getObject();
	// Horizontal segment along the bottom edge starting at (xmin, ymin), with its length from a
	// model method; not draggable.
	d0 =
	(InteractiveArrow) addElement (new ControlArrow (),"d0")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","DrawingPanel")
		.setProperty("x","xmin")
		.setProperty("y","ymin")
		.setProperty("sizex","%_model._method_for_d0_sizex()%")
		.setProperty("sizey","zero")
		.setProperty("enabled","false")
		.setProperty("style","SEGMENT")
		.setProperty("stroke","stroke")
		.getObject();
	// Drawn at (x1, y1) in green, the same colour as Trace1; disabled, so it cannot be dragged.
	Particle1 =
	(InteractiveParticle) addElement(new ControlParticle(),"Particle1")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","DrawingPanel")
		.setProperty("x","x1")
		.setProperty("y","y1")
		.setProperty("sizex","size")
		.setProperty("sizey","size")
		.setProperty("enabled","false")
		.setProperty("elementposition","SOUTH")
		.setProperty("color","green")
		.getObject();
	// Drawn at (x2, y2) in blue, the same colour as Trace2; also not draggable.
	Particle2 =
	(InteractiveParticle) addElement(new ControlParticle(),"Particle2")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","DrawingPanel")
		.setProperty("x","x2")
		.setProperty("y","y2")
		.setProperty("sizex","size")
		.setProperty("sizey","size")
		.setProperty("enabled","false")
		.setProperty("elementposition","SOUTH")
		.setProperty("color","blue")
		.getObject();
	// Horizontal arrow at x2 with length vx2 and a zero vertical part, shown only while showV is
	// true and never draggable.
	ArrowV2x =
	(InteractiveArrow) addElement (new ControlArrow (),"ArrowV2x")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","DrawingPanel")
		.setProperty("x","x2")
		.setProperty("y","%_model._method_for_ArrowV2x_y()%")
		.setProperty("sizex","vx2")
		.setProperty("sizey","zero")
		.setProperty("visible","showV")
		.setProperty("enabled","false")
		.setProperty("color","red")
		.setProperty("secondaryColor","red")
		.getObject();
	// Arrow with horizontal part vx2 and a model-computed vertical part; a model method decides
	// whether it can be dragged, and dragging runs the model's drag action.
	ArrowV2 =
	(InteractiveArrow) addElement (new ControlArrow (),"ArrowV2")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","DrawingPanel")
		.setProperty("x","x2")
		.setProperty("y","%_model._method_for_ArrowV2_y()%")
		.setProperty("sizex","vx2")
		.setProperty("sizey","%_model._method_for_ArrowV2_sizey()%")
		.setProperty("visible","showV")
		.setProperty("enabled","%_model._method_for_ArrowV2_enabled()%")
		.setProperty("dragaction","_model._method_for_ArrowV2_dragaction()")
		.setProperty("color","red")
		.setProperty("secondaryColor","red")
		.getObject();
	// Same arrangement as ArrowV2 but anchored at x1 and sized by vx1, with its own model methods.
	ArrowV1 =
	(InteractiveArrow) addElement (new ControlArrow (),"ArrowV1")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","DrawingPanel")
		.setProperty("x","x1")
		.setProperty("y","%_model._method_for_ArrowV1_y()%")
		.setProperty("sizex","vx1")
		.setProperty("sizey","%_model._method_for_ArrowV1_sizey()%")
		.setProperty("visible","showV")
		.setProperty("enabled","%_model._method_for_ArrowV1_enabled()%")
		.setProperty("dragaction","_model._method_for_ArrowV1_dragaction()")
		.setProperty("color","red")
		.setProperty("secondaryColor","red")
		.getObject();
	// Yellow square handle at height yd; its x position and whether it can be dragged both come
	// from model methods.
	dragpoint =
	(InteractiveParticle) addElement(new ControlParticle(),"dragpoint")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","DrawingPanel")
		.setProperty("x","%_model._method_for_dragpoint_x()%")
		.setProperty("y","yd")
		.setProperty("sizex","size")
		.setProperty("sizey","size")
		.setProperty("enabled","%_model._method_for_dragpoint_enabled()%")
		.setProperty("dragaction","_model._method_for_dragpoint_dragaction()")
		.setProperty("style","RECTANGLE")
		.setProperty("color","yellow")
		.getObject();
	// Shows the l_title text; no x or y is set here, and it is disabled so it cannot be moved.
	Text =
	(InteractiveText) addElement( new ControlText(),"Text")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","DrawingPanel")
		.setProperty("enabled","false")
		.setProperty("text",_simulation.translateString("View.Text.text","%l_title%"))
		.getObject();
	// Autoscaled plot filling the centre of Panel2 below the fixed-height drawing panel; titles
	// and axis labels pass through translateString with the given defaults.
	PlottingPanel =
	(PlottingPanel2D) addElement(new ControlPlottingPanel(),"PlottingPanel")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","center")
		.setProperty("parent","Panel2")
		.setProperty("autoscaleX","true")
		.setProperty("autoscaleY","true")
		.setProperty("title",_simulation.translateString("View.PlottingPanel.title","X-t"))
		.setProperty("titleX",_simulation.translateString("View.PlottingPanel.titleX","t (s)"))
		.setProperty("titleY",_simulation.translateString("View.PlottingPanel.titleY","X (distance)"))
		.getObject();
	// Plots x1 against t as a connected green line, with maxpoints bound to the name npt.
	Trace1 =
	(InteractiveTrace) addElement (new ControlTrace(),"Trace1")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","PlottingPanel")
		.setProperty("x","t")
		.setProperty("y","x1")
		.setProperty("maxpoints","npt")
		.setProperty("norepeat","true")
		.setProperty("connected","true")
		.setProperty("color","green")
		.setProperty("stroke","stroke")
		.getObject();
	// Plots x2 against t in blue, matching Particle2.
	Trace2 =
	(InteractiveTrace) addElement (new ControlTrace(),"Trace2")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","PlottingPanel")
		.setProperty("x","t")
		.setProperty("y","x2")
		.setProperty("maxpoints","npt")
		.setProperty("norepeat","true")
		.setProperty("connected","true")
		.setProperty("color","blue")
		.setProperty("stroke","stroke")
		.getObject();
}

/**
 * Initializes the elements' properties.
 */
public void reset() {
	// reset restores only the constant property values that createControl set; properties bound to
	// variables or model methods are not touched here.
	getElement("Frame")
		.setProperty("title",_simulation.translateString("View.Frame.title","Frame"))
		.setProperty("visible","true");
	// Elements with no constant property to restore are only looked up, and nothing is set on
	// them.
	getElement("Panel");
	getElement("reset");
	getElement("initialize");
	getElement("Label");
	getElement("NumberFieldTmin");
	getElement("Label2");
	// Only enabled is restored here, because its caption is bound to the label variable.
	getElement("playpause")
		.setProperty("enabled","true");
	getElement("Panel2");
	// The size again goes through translateString with the same key and default as in
	// createControl, so both stay in step.
	getElement("DrawingPanel")
		.setProperty("autoscaleX","false")
		.setProperty("autoscaleY","false")
		.setProperty("square","true")
		.setProperty("size",_simulation.translateString("View.DrawingPanel.size","0,200"));
	getElement("Arrowu")
		.setProperty("enabledSecondary","false")
		.setProperty("enabled","false")
		.setProperty("style","SEGMENT");
	getElement("Arrowd")
		.setProperty("enabledSecondary","false")
		.setProperty("enabled","true")
		.setProperty("style","SEGMENT");
	getElement("d0")
		.setProperty("enabled","false")
		.setProperty("style","SEGMENT");
	getElement("Particle1")
		.setProperty("enabled","false")
		.setProperty("elementposition","SOUTH")
		.setProperty("color","green");
	getElement("Particle2")
		.setProperty("enabled","false")
		.setProperty("elementposition","SOUTH")
		.setProperty("color","blue");
	getElement("ArrowV2x")
		.setProperty("enabled","false")
		.setProperty("color","red")
		.setProperty("secondaryColor","red");
	// ArrowV2 and ArrowV1 get back only their colours, because their enabled value comes from
	// model methods.
	getElement("ArrowV2")
		.setProperty("color","red")
		.setProperty("secondaryColor","red");
	getElement("ArrowV1")
		.setProperty("color","red")
		.setProperty("secondaryColor","red");
	getElement("dragpoint")
		.setProperty("style","RECTANGLE")
		.setProperty("color","yellow");
	getElement("Text")
		.setProperty("enabled","false");
	getElement("PlottingPanel")
		.setProperty("autoscaleX","true")
		.setProperty("autoscaleY","true")
		.setProperty("title",_simulation.translateString("View.PlottingPanel.title","X-t"))
		.setProperty("titleX",_simulation.translateString("View.PlottingPanel.titleX","t (s)"))
		.setProperty("titleY",_simulation.translateString("View.PlottingPanel.titleY","X (distance)"));
	getElement("Trace1")
		.setProperty("norepeat","true")
		.setProperty("connected","true")
		.setProperty("color","green");
	getElement("Trace2")
		.setProperty("norepeat","true")
		.setProperty("connected","true")
		.setProperty("color","blue");
	// The library's own reset runs last, after the constants are back in place.
	super.reset();
}
}
