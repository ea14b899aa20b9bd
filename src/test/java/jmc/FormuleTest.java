/*
 * Checks Analyseur's static functions and Formule against values worked by hand: evaluation at x,
 * rewriting of implicit products, edge inputs, order of operations, named functions, number
 * writing and colour names. For example, x^3-(x-1) at 2 is 8-1=7, and "3x2+2(x+1)" becomes
 * "3.x^2+2.(x+1)", which is worth 12+6=18 at 2.
 */
package jmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class FormuleTest {

    @Test
    public void evalueUneFonctionEnX() {
        assertEquals(7.0, Analyseur.valeurFx("f(x)=x^3-(x-1)", 2), 1e-12);
        assertEquals(11.0, new Formule("x^2+2*x+3").valeur(2), 1e-12);
    }

    @Test
    public void rendLesOperationsExplicites() {
        assertEquals("3.x^2+2.(x+1)", Analyseur.Plus_compatible_avec_x("3x2+2(x+1)"));
        assertEquals(18.0, Analyseur.valeurFx(Analyseur.Plus_compatible_avec_x("3x2+2(x+1)"), 2), 1e-12);
        assertEquals(5.0, Analyseur.valeurFx(Analyseur.Plus_compatible_avec_x("x--2"), 3), 1e-12);
    }

    @Test
    public void texteVideOuSigneSeul() {
        assertNull(Analyseur.Sans_parentheses_extremes("( )"));
        assertNull(Analyseur.Sans_parentheses_extremes("   "));
        assertFalse(Analyseur.Est_un_nombre("-"));
        assertFalse(Analyseur.Est_une_fraction("3/+"));
    }

    @Test
    public void virguleDecimaleEtPointMultiplie() {
        // A comma is a decimal point and a dot is a product, so 2,5*2=5 and 3.2=6; "-2^2" is -4,
        // with the power taken before the sign.
        assertEquals(5.0, Analyseur.valeurFx("2,5*x", 2), 1e-12);
        assertEquals(6.0, Analyseur.valeurFx("3.x", 2), 1e-12);
        assertEquals(-4.0, Analyseur.valeur("-2^2"), 1e-12);
    }

    @Test
    public void operateursDeGaucheADroite() {
        assertEquals(5.0, Analyseur.valeur("10-3-2"), 1e-12);
        assertEquals(1.0, Analyseur.valeur("8/4/2"), 1e-12);
        // 2^3^2 is (2^3)^2=64, not 2^9=512, so powers group from the left too.
        assertEquals(64.0, Analyseur.valeur("2^3^2"), 1e-12);
        assertEquals(14.0, Analyseur.valeur("2+3*4"), 1e-12);
        assertEquals(20.0, Analyseur.valeur("(2+3)*4"), 1e-12);
    }

    @Test
    public void fonctionsEtConstantes() {
        // 4+1+3+1+1+0 already makes 10, so log(e) must be 1, meaning log is the natural logarithm
        // here; sqr is the square root.
        assertEquals(11.0, Analyseur.valeur("rac(16)+ln(e)+abs(-3)+exp(0)+cos(0)+tan(0)+log(e)"), 1e-12);
        assertEquals(1.0, Analyseur.valeur("sin(pi/2)"), 1e-12);
        assertEquals(4.0, Analyseur.valeur("sqr(16)"), 1e-12);
        // An unknown function h gives NaN rather than an exception.
        assertTrue(Double.isNaN(Analyseur.valeur("h(2)")));
    }

    @Test
    public void ecritLesNombres() {
        assertEquals("1,5.10^(-7)", Analyseur.chnombre(1.5E-7));
        assertEquals("3", Analyseur.chnombre(3.0));
        assertEquals("-2,5", Analyseur.chnombre(-2.5));
    }

    @Test
    public void litLesCouleurs() {
        assertEquals(Color.red, Analyseur.Couleur("Rouge"));
        assertEquals(Color.green, Analyseur.Couleur("#00ff00"));
        // A colour name not known here gives blue, and hex written after '#' is read as well.
        assertEquals(Color.blue, Analyseur.Couleur("chartreuse"));
    }
}
