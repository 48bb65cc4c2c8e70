// Stand-in for the runtime library's trace: the points (x, y) of a plot, one added at each view update.
package org.opensourcephysics.displayejs;

import org.jfree.data.xy.XYSeries;

public class InteractiveTrace extends InteractiveElement {
  public final XYSeries series = new XYSeries("", false, true);
  public boolean noRepeat, connected = true;

  public void addPoint() {
    int last = series.getItemCount() - 1;
    if (noRepeat && last >= 0 && series.getX(last).doubleValue() == x && series.getY(last).doubleValue() == y) return;
    series.add(x, y);
  }
}
