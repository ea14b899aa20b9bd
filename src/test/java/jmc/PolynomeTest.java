/*
 * Builds polynomials from points or coefficients and checks each coefficient by degree, coef(i)
 * being that of x^i; every higher one up to degre() must be 0. Constructor coefficients come
 * highest degree first, so (1,1)(1,-1) is x^2-1. The points (0,1), (1,3), (2,7) give 1+x+x^2,
 * worth 13 at 3, and the slopes 1, 3, 5 match its derivative 2x+1.
 */
package jmc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PolynomeTest {

    private static final double[] X = {0, 1, 2}, Y = {1, 3, 7};

    private static void assertCoefs(Polynome P, double... c) {
        for (int i = 0; i < c.length; i++) assertEquals("x^" + i, c[i], P.coef(i), 1e-9);
        for (int i = c.length; i <= P.degre(); i++) assertEquals("x^" + i, 0, P.coef(i), 1e-9);
    }

    @Test
    public void interpolationDeLagrange() {
        Polynome P = new Polynome(0).PInterpol(X, Y);
        assertCoefs(P, 1, 1, 1);
        assertEquals(13.0, P.valeur(3), 1e-9);
    }

    @Test
    public void interpolationDeHermite() {
        assertCoefs(new Polynome(0).PInterpol(X, Y, new double[] {1, 3, 5}), 1, 1, 1);
    }

    @Test
    public void produitSommeDerivePrimitive() {
        Polynome P = new Polynome(1, 1).mul(new Polynome(1, -1));
        assertCoefs(P, -1, 0, 1);
        assertCoefs(P.add(new Polynome(2, 0)), -1, 2, 1);
        assertCoefs(new Polynome(3, 2, 1).der(), 2, 6);
        assertCoefs(new Polynome(3, 0, 0).primitive(5), 5, 0, 0, 1);
        assertEquals("1.0.x^2-1.0", P.toString());
    }
}
