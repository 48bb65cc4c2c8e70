// Stand-in for the runtime library's Euler-Richardson solver: one midpoint step of commons-math3.
package org.opensourcephysics.numerics;

import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.nonstiff.MidpointIntegrator;

public class EulerRichardson implements FirstOrderDifferentialEquations {
  private final ODE ode;
  private double stepSize;

  public EulerRichardson(ODE ode) { this.ode = ode; }

  public void initialize(double stepSize) { this.stepSize = stepSize; }
  public double getStepSize() { return stepSize; }
  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  /** Advances the ODE's state by one step. */
  public double step() {
    double[] state = ode.getState();
    new MidpointIntegrator(stepSize).integrate(this, 0, state, stepSize, state);
    return stepSize;
  }

  public int getDimension() { return ode.getState().length; }
  public void computeDerivatives(double t, double[] y, double[] yDot) { ode.getRate(y, yDot); }
}
