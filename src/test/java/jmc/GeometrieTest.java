/*
 * Checks RDroite, RVecteur and RCercle on small cases worked out by hand.
 */
package jmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GeometrieTest {

    private static void assertPoint(double x, double y, RPoint M) {
        assertEquals(x, M.x, 1e-9);
        assertEquals(y, M.y, 1e-9);
    }

    @Test
    public void projeteUnPointSurUneDroite() {
        RDroite D = new RDroite(new RPoint(2, 4), new RPoint(3, 5));
        // The line through (2,4) and (3,5) is y=x+2. From (2,4), the point (2,0) is at (0,-4),
        // whose component along (1,1) is -2, so the foot is (0,2).
        assertPoint(0, 2, D.Projete(new RPoint(2, 0)));
    }

    @Test
    public void droitesParallelesEtPerpendiculaires() {
        RDroite D = new RDroite(new RPoint(0, 0), new RPoint(1, 2));
        assertTrue(D.Parallele(new RDroite(new RPoint(5, 5), new RPoint(7, 9))));
        assertFalse(D.Parallele(new RDroite(new RPoint(0, 0), new RPoint(2, -1))));
        // (2,-1) is perpendicular to (1,2) because 2-2=0, and (5,5)-(7,9) runs along (2,4), which
        // is parallel.
        assertTrue(D.Perpendiculaire(new RDroite(new RPoint(0, 0), new RPoint(2, -1))));
        assertFalse(D.Perpendiculaire(new RDroite(new RPoint(0, 0), new RPoint(1, 1))));
    }

    @Test
    public void vecteursEtCercleDepuisUnTexte() {
        assertPoint(0, 2, new RVecteur("r=2&a=pi/2"));
        assertPoint(1, 2, new RVecteur("x=1&y=2"));
        // With only an angle the length is 1, so a=pi/2 gives (0,1).
        assertPoint(0, 1, new RVecteur("a=pi/2"));
        RCercle C = new RCercle("x=1&y=2&r=3");
        assertPoint(1, 2, C);
        assertEquals(3, C.R, 1e-9);
    }

    @Test
    public void rotationNormeProjection() {
        RVecteur V = new RVecteur(3, 4);
        assertEquals(5, V.Norme(), 1e-9);
        assertPoint(-4, 3, V.Rot(Math.PI / 2));
        // Projecting (3,4) on the direction of (2,0) keeps its x, giving (3,0).
        assertPoint(3, 0, new RVecteur(2, 0).Projete(V));
    }
}
