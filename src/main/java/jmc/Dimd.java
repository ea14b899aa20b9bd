/*
 * Size of a layout box: a width plus heights above and below a baseline. addx places boxes side by
 * side, summing widths and keeping the larger height on each side.
 */
package jmc;

import java.awt.Dimension;
import java.awt.Rectangle;

public class Dimd  {
    double lg, hah, hab;

    public Dimd(double lon, double ha, double hb) {
        lg=lon; hah=ha; hab=hb;
    }
    
    public Dimd(int lon, int ha)  {
        // Integer division splits the height evenly, so a height of 7 gives 3 above and 3 below.
        lg=lon; hah=ha/2; hab=ha/2;
    }

    public Dimd(Rectangle r) {
        this(r.width, r.height);
    }
    
    public Dimd(Dimension r) {
        this(r.width, r.height);
    }
    
        public Dimd addx(Dimd D) {
        return new Dimd(lg+D.lg, max(hah, D.hah), max(hab, D.hab));
    }
 
    public Dimd addx(Dimd D, Dimd E) {
        return addx(D.addx(E));
    }
 
    public Dimd mul(double m) {
        return new Dimd(lg*m, hah*m, hab*m);
    }
    
    public Dimd dimnulle() {
        return new Dimd(0., 0., 0.);
    }
    
    private double max(double a, double b) {
        if (a>b) return a; else return b;
    }
    
    private double max(double a, double b, double c) {
        if (a>b)
            if (a>c) return a; else return c;
        else
            if (b>c) return b; else return c;
    }    
}
