/*
 * Fraction.evalue reads text into an exact fraction, or gives null when it cannot, as with "abc".
 * Results are not reduced until Simplifie is called: 1/2+1/3 gives 5/6, -3/4*2 stays -6/4, and new
 * Fraction(3,-4) keeps the sign on num, giving -3/4.
 */
package jmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class FractionTest {

    @Test
    public void evalueUneExpression() {
        assertEquals("5/6", Fraction.evalue("1/2+1/3").Simplifie().toString());
    }

    @Test
    public void expressionsSansBarre() {
        assertEquals("3", Fraction.evalue("8-3-2").toString());
        assertEquals("7", Fraction.evalue("1+2*3").toString());
        assertNull(Fraction.evalue("abc"));
    }

    @Test
    public void parenthesesEtSignes() {
        assertEquals("1/4", Fraction.evalue("(1/2+1/4)/3").Simplifie().toString());
        assertEquals("-6/4", Fraction.evalue("-3/4*2").toString());
    }

    @Test
    public void simplifieEtSigne() {
        assertEquals("2/3", new Fraction(12, 18).Simplifie().toString());
        Fraction f = new Fraction(3, -4);
        assertEquals(-3, f.num);
        assertEquals(4, f.den);
    }
}
