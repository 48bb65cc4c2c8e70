// Stand-in for the runtime library's drawing panel: draws its elements in a world box; the mouse drags them.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import org.opensourcephysics.displayejs.InteractiveElement;

public class DrawingPanel2D extends JPanel {
  public double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;
  /** Keeps a unit equally long on both axes. */
  public boolean square;
  private final List<InteractiveElement> drawables = new ArrayList<>();
  private InteractiveElement grabbed;
  private int handle;

  public DrawingPanel2D() {
    setBackground(Color.WHITE);
    MouseAdapter mouse = new MouseAdapter() {
      public void mousePressed(MouseEvent event) {
        grabbed = null;
        if (!SwingUtilities.isLeftMouseButton(event)) return;
        for (int i = drawables.size() - 1; i >= 0 && grabbed == null; i--) {
          handle = drawables.get(i).grab(DrawingPanel2D.this, event.getX(), event.getY());
          if (handle > 0) grabbed = drawables.get(i);
        }
      }

      public void mouseDragged(MouseEvent event) {
        if (grabbed != null) grabbed.dragListener.accept(grabbed.drag(handle, toWorldX(event.getX()), toWorldY(event.getY())));
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  public void addDrawable(InteractiveElement drawable) { drawables.add(drawable); }

  private double scaleX() {
    double scale = getWidth() / (maximumX - minimumX);
    return square ? Math.min(scale, getHeight() / (maximumY - minimumY)) : scale;
  }

  private double scaleY() {
    double scale = getHeight() / (maximumY - minimumY);
    return square ? Math.min(scale, getWidth() / (maximumX - minimumX)) : scale;
  }

  public double toPixelX(double x) { return getWidth() / 2. + (x - (minimumX + maximumX) / 2) * scaleX(); }
  public double toPixelY(double y) { return getHeight() / 2. - (y - (minimumY + maximumY) / 2) * scaleY(); }
  public double toWorldX(double px) { return (minimumX + maximumX) / 2 + (px - getWidth() / 2.) / scaleX(); }
  public double toWorldY(double py) { return (minimumY + maximumY) / 2 - (py - getHeight() / 2.) / scaleY(); }

  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics;
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (InteractiveElement drawable : drawables) {
      if (drawable.visible) drawable.draw(this, g);
    }
  }
}
