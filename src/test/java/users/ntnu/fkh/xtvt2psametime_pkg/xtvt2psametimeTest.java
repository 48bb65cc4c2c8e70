/*
 * These tests run the simulation through its own Swing view, doing all widget work on the event
 * thread. Each test builds a fresh model with no arguments, shortens its timer delay and waits on
 * the event thread, so the view is built before any check. The helpers click play and poll until
 * the model pauses itself, type answers into the time field, and send mouse events at world points
 * that are turned into panel pixels. Checks read model fields and view elements by name, so
 * renaming either breaks them. After each test the model is paused and every window is disposed.
 */
package users.ntnu.fkh.xtvt2psametime_pkg;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import org.jfree.chart.JFreeChart;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The program's jobs, run through its own view under a display. */
class xtvt2psametimeTest {
  /**
   * Built anew for each test, so runs and drags in one test never carry over into the next.
   */
  private xtvt2psametime model;
  private xtvt2psametimeView view;

  @BeforeEach
  void start() throws Exception {
    // An empty argument array reads no options, so the model starts from its defaults.
    model = new xtvt2psametime(new String[0]);
    view = model._view;
    // At 1000 frames per second the delay is 1000 / 1000 = 1 ms per step, so a whole run fits well
    // inside the roughly 20 s that awaitPause allows.
    model._simulation.setFPS(1000); // the same steps, faster
    // invokeAndWait returns only after every event queued before it has run, so the frame that the
    // constructor shows is finished before any test reads it.
    edt(() -> { });
  }

  @AfterEach
  void close() throws Exception {
    // Pausing first stops the run loop, so no tick steps the model while or after its windows go.
    model._pause();
    // This also closes intro pages and applet host frames opened by tests, which would otherwise
    // pile up.
    edt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
  }

  /**
   * Blocks until the task has run, and must not be called from the event thread itself; an
   * exception inside the task comes back wrapped in an InvocationTargetException, which fails the
   * test.
   */
  private static void edt(Runnable task) throws Exception { SwingUtilities.invokeAndWait(task); }

  private void runUntilPaused() throws Exception {
    // After play the model stops by itself at the end of a run, and awaitPause waits for that.
    edt(view.playpause::doClick);
    awaitPause();
  }

  private void awaitPause() throws Exception {
    // Polls every 20 ms, at most 1000 times, so about 20 s in all, and leaves at the first poll
    // that finds the model no longer playing.
    for (int i = 0; i < 1000 && model._isPlaying(); i++) Thread.sleep(20);
    // Lets the view updates queued by the pausing step finish before the view is read.
    edt(() -> { });
    // Fails here if the run is still going when the polling limit runs out.
    assertTrue(model._isPaused());
  }

  private void enter(String text) throws Exception {
    edt(() -> {
      // Setting the text and firing the action both touch Swing, so they run together on the event
      // thread, like typing and then pressing Enter.
      view.NumberFieldTmin.setText(text);
      view.NumberFieldTmin.postActionEvent();
    });
  }

  /** Drags with the left button from world point (x0, y0) to (x1, y1) on the drawing panel. */
  private void drag(double x0, double y0, double x1, double y1) throws Exception {
    // All three events go in one event-thread task, so no timer tick can step the model between
    // the press and the release.
    edt(() -> {
      mouse(MouseEvent.MOUSE_PRESSED, x0, y0, MouseEvent.BUTTON1);
      // Swing reports drags with no button, so only the modifiers mark the left button as held.
      mouse(MouseEvent.MOUSE_DRAGGED, x1, y1, MouseEvent.NOBUTTON);
      mouse(MouseEvent.MOUSE_RELEASED, x1, y1, MouseEvent.BUTTON1);
    });
  }

  private void mouse(int id, double x, double y, int button) {
    // World points go through the panel's current scale and are rounded to the nearest pixel, so a
    // drag lands within half a pixel of its target, which the 0.05 tolerances in the drag tests
    // allow for.
    int px = (int) Math.round(view.DrawingPanel.toPixelX(x)), py = (int) Math.round(view.DrawingPanel.toPixelY(y));
    view.DrawingPanel.dispatchEvent(new MouseEvent(view.DrawingPanel, id, 0, InputEvent.BUTTON1_DOWN_MASK, px, py, 1, false, button));
  }

  @Test
  void startShowsTheFrameWithButtonsDrawingAndPlot() {
    JFrame frame = (JFrame) view.Frame;
    assertTrue(frame.isVisible());
    assertEquals("Frame", frame.getTitle());
    assertEquals(600, frame.getWidth());
    assertEquals(500, frame.getHeight());
    assertEquals("play", view.playpause.getText());
    assertEquals("0.00", view.NumberFieldTmin.getText());
    assertEquals(" Enter time t=", view.Label.getText());
    assertEquals(-10, view.Particle2.x);
    assertEquals(model.ymin, view.Particle2.y);
    // ArrowV2 starts with the same length along x as particle 2's starting velocity, 5, which the
    // initialize test also checks on vx2.
    assertEquals(5, view.ArrowV2.sizex, 1e-9);
    assertTrue(view.ArrowV1.visible);
    JFreeChart chart = view.PlottingPanel.getChart();
    assertEquals("X-t", chart.getTitle().getText());
    assertEquals("t (s)", chart.getXYPlot().getDomainAxis().getLabel());
    assertEquals("X (distance)", chart.getXYPlot().getRangeAxis().getLabel());
  }

  @Test
  void playRunsUntilParticle2TurnsBackAndPauseStops() throws Exception {
    edt(view.playpause::doClick);
    assertTrue(model._isPlaying());
    // Any time after play gives some ticks at 1 ms each, so t > 0 proves that steps ran.
    Thread.sleep(50);
    edt(view.playpause::doClick);
    assertTrue(model._isPaused());
    double t = model.t;
    assertTrue(t > 0);
    assertFalse(view.ArrowV2.visible);
    // If t is unchanged 50 ms after the pause, no tick ran after pause returned.
    Thread.sleep(50);
    assertEquals(t, model.t);

    // The second play carries on from the paused time until the model stops itself.
    runUntilPaused();
    assertEquals("play", view.playpause.getText());
    // A negative vx2 means particle 2 is moving back, the point where the model ends the run.
    assertTrue(model.vx2 < 0);
    // About 2.55 s, the same value that the commit test sees in the answer message.
    assertEquals(2.55, model.tmin, 0.03);
    int points = view.Trace1.series.getItemCount();
    assertTrue(points > 100);
    // Trace1's count indexes Trace2, so both traces must get their points on the same view
    // updates; Trace2's last point is (t, x2) at the pause.
    assertEquals(model.t, view.Trace2.series.getX(points - 1).doubleValue(), 1e-9);
    assertEquals(model.x2, view.Trace2.series.getY(points - 1).doubleValue(), 1e-9);
  }

  @Test
  void initializeAndResetAreEnabledWhilePausedAndRestoreTheStart() throws Exception {
    edt(view.playpause::doClick);
    assertFalse(view.initialize.isEnabled());
    assertFalse(view.reset.isEnabled());
    runUntilPaused();
    assertTrue(view.initialize.isEnabled());

    // Set straight on the model to show that initialize keeps it and only reset restores it.
    model.yd = 0;
    edt(view.initialize::doClick);
    assertEquals(0, model.t);
    assertEquals(model.xmin, model.x1);
    assertEquals(model.xmin, model.x2);
    assertEquals(5, model.vx2, 1e-9);
    // The view clears its traces on initialize and the update that follows adds one point, so one
    // point is left.
    assertEquals(1, view.Trace1.series.getItemCount());
    assertEquals(0, model.yd);
    // h follows yd as yd - ymin, so with yd = 0 it is -ymin.
    assertEquals(-model.ymin, model.h, 1e-9);

    edt(view.reset::doClick);
    assertEquals(model.ymin / 2, model.yd, 1e-9);
    assertEquals(model.ymax / 2, model.h, 1e-9);
    assertEquals(1, view.Trace1.series.getItemCount());
  }

  @Test
  void closingTheWindowEndsTheModel() throws Exception {
    JFrame frame = (JFrame) view.Frame;
    edt(view.playpause::doClick);
    edt(() -> {
      view.getElement("Frame").setProperty("exit", "false"); // keeps the test's JVM
      // WINDOW_CLOSING sent straight to the frame runs the same close handling as the window's
      // close button.
      frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    });
    // A frame that is no longer displayable has been disposed.
    assertFalse(frame.isDisplayable());
    assertTrue(model._isPaused());
    // Exit runs onExit, which calls the model's _freeMemory; afterwards step fails with a
    // NullPointerException, which is what this test takes as the end of the model.
    assertThrows(NullPointerException.class, model::step);
  }

  @Test
  void answerIsScoredOnlyWhenPausedAfterARun() throws Exception {
    assertFalse(view.NumberFieldTmin.isEditable());
    edt(view.playpause::doClick);
    Thread.sleep(30);
    edt(() -> { });
    assertTrue(model.t > 0);
    // The field stays read-only while a run is going, and opens only once it has paused.
    assertFalse(view.NumberFieldTmin.isEditable());
    awaitPause();
    assertTrue(view.NumberFieldTmin.isEditable());

    enter("abc");
    // Text that is not a number leaves Tmin at its starting 0.
    assertEquals(0, model.Tmin);
    enter("0");
    // An answer of 0 is not scored, so no message is built.
    assertEquals("", model.l_title);
    enter("2.5");
    assertEquals(2.5, model.Tmin);
    // The int cast truncates, so a gap of 0.057 s gives 100 * 0.057 = 5.7, which becomes 5, for a
    // score of 95.
    int score = 100 - (int) (100 * Math.abs(2.5 - model.tmin));
    assertEquals("Correct answer is t=" + model.dvalue(model.tmin) + ", your answer is t=2.5,Your score is " + score, model.l_title);
    assertEquals(model.l_title, view.Text.text);
    // After an answer is entered, the field shows it again with two decimals.
    assertEquals("2.50", view.NumberFieldTmin.getText());
  }

  @Test
  void draggingTheYellowSquareChangesTheSlopeOfTheNextRun() throws Exception {
    // The drag starts at the square's place (xmax, yd) and moves it straight to y = 0.
    drag(model.xmax, model.yd, model.xmax, 0);
    assertEquals(0, model.yd, 0.05);
    assertEquals(model.yd - model.ymin, model.h, 1e-9);
    // The arrow's tip, its y plus its sizey, follows the square to yd.
    assertEquals(model.yd, view.Arrowd.y + view.Arrowd.sizey, 1e-9);
    runUntilPaused();
    // Shorter than the 2.55 s of a run with the default settings.
    assertTrue(model.tmin < 2.2);
  }

  @Test
  void draggingAVelocityArrowKeepsParticle2Faster() throws Exception {
    // Both ends of each drag use the arrow's own y, so the drag is purely along x.
    double headY = view.ArrowV2.y;
    // The drag starts at the arrow head, x2 + vx2, so the head's x minus x2 becomes the new
    // velocity: 6.
    drag(model.x2 + model.vx2, headY, model.x2 + 6, headY);
    assertEquals(6, model.vx2, 0.05);
    drag(model.x2 + model.vx2, headY, model.x2 + 3, headY);
    // Dragging down to 3 does not give 3: vx2 is held at k times vx1, so particle 2 stays faster
    // than particle 1.
    assertEquals(model.k * model.vx1, model.vx2, 1e-9);
    assertEquals(model.vx2, view.ArrowV2.sizex, 1e-9);
    runUntilPaused();
    assertTrue(model.tmin < 2.2);

    double vx1 = model.vx1;
    drag(model.x1 + vx1, view.ArrowV1.y, model.x1 + vx1 - 1, view.ArrowV1.y);
    // A drag on ArrowV1's head leaves vx1 unchanged.
    assertEquals(vx1, model.vx1);
  }

  @Test
  void appletShowsTheViewInItsHostAndActsOnItsModel() throws Exception {
    String name = xtvt2psametimeApplet.class.getName();
    // The host frame takes the class name as its title, which is how the next lines find it.
    appletviewer.AppletViewer.main(new String[] { name });
    JFrame host = (JFrame) Arrays.stream(Window.getWindows())
        .filter(w -> w instanceof JFrame f && name.equals(f.getTitle())).findFirst().orElseThrow();
    xtvt2psametimeApplet applet = (xtvt2psametimeApplet) host.getContentPane().getComponent(0);
    xtvt2psametime appletModel = (xtvt2psametime) applet._model;
    edt(() -> { });
    // The view's controls are placed inside the host frame, while the model's own frame stays
    // hidden.
    assertSame(host, SwingUtilities.getWindowAncestor(appletModel._view.playpause));
    assertFalse(((JFrame) appletModel._view.Frame).isVisible());

    // Both values are changed first, to show that initialize restores x1 but keeps yd.
    appletModel.x1 = 3;
    appletModel.yd = 0;
    applet._initialize();
    assertEquals(appletModel.xmin, appletModel.x1);
    assertEquals(0, appletModel.yd);
    applet._reset();
    assertEquals(appletModel.ymin / 2, appletModel.yd, 1e-9);

    applet.stop();
    // Stopping the applet ends the model the same way closing its window does.
    assertThrows(NullPointerException.class, appletModel::step);
  }

  @Test
  void rightClickOpensTheIntroPage() throws Exception {
    // A press marked as a popup trigger, with the right button, at pixel (100, 100) opens the
    // panel's menu.
    edt(() -> view.DrawingPanel.dispatchEvent(new MouseEvent(view.DrawingPanel, MouseEvent.MOUSE_PRESSED, 0,
        InputEvent.BUTTON3_DOWN_MASK, 100, 100, 1, true, MouseEvent.BUTTON3)));
    // While the menu is showing, it is the first element of the selected menu path.
    JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
    JMenuItem item = (JMenuItem) menu.getComponent(0);
    assertEquals("Intro Page", item.getText());
    edt(item::doClick);
    // Only visible windows count, so a page that was opened and then disposed cannot match.
    JFrame page = (JFrame) Arrays.stream(Window.getWindows())
        .filter(w -> w.isVisible() && w instanceof JFrame f && "Intro Page".equals(f.getTitle())).findFirst().orElseThrow();
    // The page window takes the width and height registered with its description page.
    assertEquals(586, page.getWidth());
    assertEquals(419, page.getHeight());
    JEditorPane pane = (JEditorPane) ((JScrollPane) page.getContentPane().getComponent(0)).getViewport().getView();
    // %20 is the URL encoding of the space in the page's file name.
    assertTrue(pane.getPage().toString().endsWith("xtvt2psametime_Intro%201.html"));
  }

  @Test
  void localeSwitchesToTraditionalChineseOnlyForZhTw() throws Exception {
    // Any locale but zh_tw keeps the English labels.
    model.locale("fr");
    assertEquals("play", view.playpause.getText());
    model.locale("zh_tw");
    assertEquals("\u64AD\u653E", view.playpause.getText());
    assertEquals("\u91CD\u8A2D", view.reset.getText());
    assertEquals("\u8F38\u5165\u6642\u9593 t=", view.Label.getText());
    edt(view.playpause::doClick);
    assertEquals("\u66AB\u505C", view.playpause.getText());
    assertTrue(model._isPlaying());
    edt(view.playpause::doClick);
    // After pause, the play label shown after the switch comes back.
    assertEquals("\u64AD\u653E", view.playpause.getText());
    assertTrue(model._isPaused());
  }

  @Test
  void commitScoresOnlyAPausedRun() throws Exception {
    // Before any run, commit returns this fixed text instead of a score.
    assertEquals("not exec", model.ejs_commit());
    // Lets the view update queued by commit finish, so Text shows the same text.
    edt(() -> { });
    assertEquals("not exec", view.Text.text);
    runUntilPaused();
    enter("2.5");
    // Clearing the message shows that ejs_commit builds it again itself, instead of returning the
    // one that enter left.
    model.l_title = "";
    String score = model.ejs_commit();
    // Only the start is checked, since the score depends on the exact value of tmin.
    assertTrue(score.startsWith("Correct answer is t=2.55, your answer is t=2.5,Your score is "), score);
    edt(() -> { });
    assertEquals(score, view.Text.text);
  }
}
