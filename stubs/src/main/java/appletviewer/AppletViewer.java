// Stand-in for the browser that hosts an applet: shows it in a 600x500 frame.
package appletviewer;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

@SuppressWarnings({ "deprecation", "removal" })
public class AppletViewer {
  /** Usage: AppletViewer appletClass. Closing the frame stops and destroys the applet, then exits. */
  public static void main(String[] args) throws Exception {
    Class<?> appletClass = Class.forName(args[0]);
    Applet applet = (Applet) appletClass.getDeclaredConstructor().newInstance();
    URL codeBase = appletClass.getProtectionDomain().getCodeSource().getLocation();
    SwingUtilities.invokeAndWait(() -> {
      JFrame frame = new JFrame(args[0]);
      frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
      frame.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent event) {
          applet.stop();
          applet.destroy();
          System.exit(0);
        }
      });
      applet.setStub(new AppletStub() {
        public boolean isActive() { return true; }
        public URL getDocumentBase() { return codeBase; }
        public URL getCodeBase() { return codeBase; }
        public String getParameter(String name) { return null; }
        // The context is null in this stub, while a browser or the JDK appletviewer gives each
        // applet a context for calls such as showDocument and getImage.
        public AppletContext getAppletContext() { return null; }
        public void appletResize(int width, int height) { }
      });
      frame.add(applet);
      frame.setSize(600, 500);
      frame.setVisible(true);
      applet.init();
      applet.start();
    });
  }
}
