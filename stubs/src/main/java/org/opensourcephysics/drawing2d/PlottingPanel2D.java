// Stand-in for the runtime library's plotting panel: a JFreeChart XY line chart, one series a trace.
package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Paint;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.List;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeriesCollection;
import org.opensourcephysics.displayejs.InteractiveTrace;

public class PlottingPanel2D extends ChartPanel {
  private final List<InteractiveTrace> traces = new ArrayList<>();

  public PlottingPanel2D() {
    super(ChartFactory.createXYLineChart("", "", "", new XYSeriesCollection(), PlotOrientation.VERTICAL, false, false, false));
    getChart().getXYPlot().setRenderer(new XYLineAndShapeRenderer() {
      public Paint getItemPaint(int series, int item) { return traces.get(series).color; }
      public Stroke getItemStroke(int series, int item) { return new BasicStroke(traces.get(series).stroke); }
      public boolean getItemLineVisible(int series, int item) { return traces.get(series).connected; }
      public boolean getItemShapeVisible(int series, int item) { return !traces.get(series).connected; }
    });
  }

  public void addTrace(InteractiveTrace trace) {
    trace.series.setKey(traces.size());
    traces.add(trace);
    ((XYSeriesCollection) getChart().getXYPlot().getDataset()).addSeries(trace.series);
  }
}
