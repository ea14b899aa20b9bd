/*
 * Plane point with public, mutable x and y; new RPoint() is (0,0), and new RPoint(A) copies A's
 * two values.
 */
package jmc;

//==========================================================
// Point du plan
//==========================================================
public class RPoint {
	 public double x, y;

	 public RPoint(){};
	 public RPoint(double x,double y)
	  {this.x=x; this.y=y;}
	 public RPoint(RPoint A)
	  {this(A.x,A.y);}
}
