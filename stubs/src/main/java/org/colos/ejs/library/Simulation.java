// Stand-in for the runtime library's simulation: the run loop of a model and its view.
package org.colos.ejs.library;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;

public abstract class Simulation {
  private static String pathToLibrary;
  protected TranslatorUtilClass translatorUtil;
  protected VideoUtilClass videoUtil;
  private AbstractModel model;
  private View view;
  private URL codebase;
  private boolean underEjs, autoplay, loopEnabled = true;
  private int stepsPerDisplay = 1;
  private final List<Object[]> descriptionPages = new ArrayList<>();
  private final Timer timer = new Timer(50, e -> {
    if (!loopEnabled) return;
    for (int i = 0; i < stepsPerDisplay; i++) {
      model.step();
      model.update();
    }
    view.update();
  });

  public static void setPathToLibrary(String path) { pathToLibrary = path; }
  public void setUnderEjs(boolean under) { underEjs = under; }
  public void setCodebase(URL url) { codebase = url; }
  public void setModel(AbstractModel model) { this.model = model; }
  public AbstractModel getModel() { return model; }
  public void setView(View view) { this.view = view; }
  public View getView() { return view; }
  public void setFPS(int fps) {
    timer.setDelay(1000 / fps);
    timer.setInitialDelay(1000 / fps);
  }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean play) { autoplay = play; }
  /** The options that main reads are all the program has; none is left for the simulation. */
  public void processArguments(String[] args) { }

  /** Keeps a page; each one is {title, file, width, height}. */
  public void addDescriptionPage(String title, String file, int width, int height) {
    descriptionPages.add(new Object[] { title, file, width, height });
  }
  public List<Object[]> getDescriptionPages() { return descriptionPages; }

  public String translateString(String key, String defaultValue) {
    return translatorUtil.translateString(key, defaultValue);
  }

  public void play() { timer.start(); view.update(); }
  public void pause() { timer.stop(); view.update(); }
  public boolean isPlaying() { return timer.isRunning(); }
  public boolean isPaused() { return !isPlaying(); }
  public void disableLoop() { loopEnabled = false; }
  public void enableLoop() { loopEnabled = true; }

  public void reset() {
    onEventThread(() -> {
      pause();
      model.reset();
      view.reset();
      initialize();
      if (autoplay) play();
    });
  }

  public void initialize() {
    onEventThread(() -> {
      model.initialize();
      model.update();
      view.initialize();
      view.update();
    });
  }

  public void updateAfterModelAction() { view.update(); }
  public void apply(String name) { view.read(name); }
  public void initEmersion() { view.update(); }
  protected void setViewLocale() { view.update(); }

  @SuppressWarnings("rawtypes")
  public abstract ArrayList getWindowsList();

  /** What the model's _onExit() runs. */
  public void onExit() {
    pause();
    model._freeMemory();
    for (Object name : getWindowsList()) ((Window) view.getElement((String) name).getObject()).dispose();
  }

  /** Runs Swing work on the event thread and waits for it. */
  public static void onEventThread(Runnable task) {
    if (SwingUtilities.isEventDispatchThread()) {
      task.run();
      return;
    }
    try {
      SwingUtilities.invokeAndWait(task);
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof RuntimeException r) throw r;
      throw new IllegalStateException(e.getCause());
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
