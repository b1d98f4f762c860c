/*
 * Easing curve fitted to numbers read from a definition string. The values are spread evenly over
 * x from 0 to 1 and copied, shifted by one unit, before 0 and after 1, so the spline extends past
 * both ends. get and getDiff read position and slope from that spline.
 */
package unnamed;

import java.util.Arrays;

public class SplineCurve
  extends EasingCurve
{
  public SplineFit spline;
  
  public SplineCurve(String curveType)
  {
    this.definition = curveType;
    // Half the string length is enough room: n numbers need at least n digits, n - 1 commas and
    // two parentheses, 2n + 1 characters in all.
    double[] values = new double[curveType.length() / 2];
    // Reading starts after the first '('; each comma ends one number and the last runs to the next
    // ')', so "spline(0, 0.5, 1)" gives {0, 0.5, 1}.
    int off = curveType.indexOf('(') + 1;
    int location = curveType.indexOf(',', off);
    int count = 0;
    while (location != -1)
    {
      String v = curveType.substring(off, location);
      values[count] = Double.parseDouble(v.trim());
      off = location + 1;
      location = curveType.indexOf(',', off);
      count++;
    }
    
    values[count] = Double.parseDouble(curveType.substring(off, curveType.indexOf(')', off)).trim());
    
    // Trims the array to the count + 1 numbers actually read.
    this.spline = createSpline(Arrays.copyOf(values, count + 1));
  }
  
  public static SplineFit createSpline(double[] values)
  {
    // With len + 1 values there are len shifted copies before and len after, 3 * len + 1 points in
    // all.
    int length = values.length * 3 - 2;
    int len = values.length - 1;
    double gap = 1.0D / len;
    
    double[][] points = new double[length][1];
    double[] time = new double[length];
    // For {0, 0.5, 1}: len is 2 and gap is 0.5, giving times -1, -0.5, 0, 0.5, 1, 1.5, 2 with
    // values -1, -0.5, 0, 0.5, 1, 1.5, 2.
    for (int i = 0; i < values.length; i++)
    {
      double v = values[i];
      points[(i + len)][0] = v;
      time[(i + len)] = (i * gap);
      if (i > 0)
      {
        points[(len * 2 + i)][0] = (v + 1.0D);
        time[(len * 2 + i)] = (i * gap + 1.0D);
        points[(i - 1)][0] = (v - 1.0D - gap);
        time[(i - 1)] = (i * gap + -1.0D - gap);
      }
    }
    SplineFit spline = new SplineFit(time, points);
    
    // Prints the curve's value at 0 and 1 to standard output each time a spline is built.
    System.out.println(" 0 " + spline.getPosition(0.0D, 0));
    System.out.println(" 1 " + spline.getPosition(1.0D, 0));
    return spline;
  }
  
  @Override
  public double get(double x)
  {
    return this.spline.getPosition(x, 0);
  }
  
  @Override
  public double getDiff(double x)
  {
    return this.spline.getSlope(x, 0);
  }
}
