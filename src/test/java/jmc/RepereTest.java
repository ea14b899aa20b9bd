/*
 * Draws a Repere on a white 200x200 image, with x and y from -5 to 5, and checks by colour that
 * objects given as text to AfRepere land where their equations put them. pres maps a plane point
 * to its pixel and looks for the colour close by, so line width and rounding do not matter. The
 * tests also cover how couleur applies, the cap at ten objects, a frame made orthonormal for a
 * non-square window, and PointPlusProche.
 */
package jmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class RepereTest {

    /** Draws x and y from -5 to 5 on 200x200 pixels, 20 pixels a unit. */
    private static BufferedImage dessine(String objets) {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 200, 200);
        g.setColor(Color.black);
        new Repere(new Dimension(200, 200)).AfRepere(g, "xi=-5&xs=5&yi=-5&ys=5&non&" + objets);
        return image;
    }

    /** True when a pixel of that colour lies within 2 pixels of the point (x, y). */
    private static boolean pres(BufferedImage image, double x, double y, Color c) {
        // Pixel rows grow downward, so y is flipped: (1,1) becomes pixel (120,80). Pixels outside
        // the image are skipped.
        int px = (int) ((x + 5) * 20), py = (int) ((5 - y) * 20);
        for (int i = px - 2; i <= px + 2; i++)
            for (int j = py - 2; j <= py + 2; j++)
                if (i >= 0 && i < 200 && j >= 0 && j < 200 && image.getRGB(i, j) == c.getRGB()) return true;
        return false;
    }

    @Test
    public void dessineUnGrapheDansSaCouleur() {
        BufferedImage image = dessine("graphe(x^2)&couleur=rouge");
        assertTrue(pres(image, 1, 1, Color.red));
        assertTrue(pres(image, -2, 4, Color.red));
        assertFalse(pres(image, 1, 3, Color.red));
        assertTrue(pres(image, 0, 0, Color.black));
    }

    @Test
    public void laCouleurVautPourLesObjetsDejaLus() {
        // Each couleur applies to the objects read since the previous one, so y=x is red and y=-x
        // is blue.
        BufferedImage image = dessine("graphe(x)&couleur=rouge&graphe(-x)&couleur=bleu");
        assertTrue(pres(image, 2, 2, Color.red));
        assertTrue(pres(image, 2, -2, Color.blue));
        assertFalse(pres(image, 2, -2, Color.red));
    }

    @Test
    public void dessineLesObjets() {
        // Each object is checked at one of its own points: 2-3+1=0 puts (1,1) on the line, (4,2)
        // is 3 from the centre (1,2), and the vector is seen at its middle (0.5,1).
        assertTrue(pres(dessine("droite(2*x-3*y+1=0)&couleur=vert"), 1, 1, Color.green));
        assertTrue(pres(dessine("fnaffine(2*x+1)&couleur=orange"), 1, 3, Color.orange));
        assertTrue(pres(dessine("fnaffine(x-1)&couleur=orange"), 3, 2, Color.orange));
        assertTrue(pres(dessine("cercle(x=1&y=2&r=3)&couleur=magenta"), 4, 2, Color.magenta));
        assertTrue(pres(dessine("vecteur(x=1&y=2)&couleur=cyan"), 0.5, 1, Color.cyan));
        BufferedImage trinome = dessine("trinometangent(f(1)=3&f'(1)=4)&couleur=rose"); // x^2+2x
        // x^2+2x gives 1+2=3 and slope 2+2=4 at 1, and 1-2=-1 at -1.
        assertTrue(pres(trinome, 1, 3, Color.pink));
        assertTrue(pres(trinome, -1, -1, Color.pink));
        BufferedImage gedeon = dessine("gedeon(0)&couleur=gris"); // Hermite : -1 et 1 en alternance
        assertTrue(pres(gedeon, 0, 1, Color.gray));
        assertTrue(pres(gedeon, 1, -1, Color.gray));
    }

    @Test
    public void droitesHorizontalesVerticalesEtConstantes() {
        assertTrue(pres(dessine("droite(3*y-6=0)&couleur=vert"), -3, 2, Color.green));
        assertTrue(pres(dessine("droite(2*x-4=0)&couleur=vert"), 2, -3, Color.green));
        assertTrue(pres(dessine("fnaffine(3)&couleur=vert"), -3, 3, Color.green));
    }

    @Test
    public void dixObjetsAuPlus() {
        String objets = "";
        // Eleven constant graphs y=-6 to y=4 are given, but only ten are drawn: the eleventh, y=4,
        // is missing, and y=-6 lies outside the window anyway.
        for (int i = 0; i < 11; i++) objets += "graphe(" + (i - 6) + ")&"; // y=-6 à y=4
        BufferedImage image = dessine(objets + "couleur=rouge&xs=5");
        assertTrue(pres(image, 1, 3, Color.red));
        assertFalse(pres(image, 1, 4, Color.red));
    }

    @Test
    public void repereOrthonormalSelonLaFenetre() {
        Repere r = new Repere(new Dimension(200, 100));
        // At 20 pixels a unit on x, 100 pixels of height hold 5 units, so y becomes -2.5 to 2.5.
        r.AfRepere(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB).getGraphics(), "xi=-5&xs=5&yi=-5&ys=5");
        assertEquals(-2.5, r.yi, 1e-9);
        assertEquals(2.5, r.ys, 1e-9);
    }

    @Test
    public void pointLePlusProcheDeLaCourbe() {
        Repere r = new Repere(new Dimension(200, 200));
        RPoint P = r.PointPlusProche(new Formule("x^2"), new RPoint(1, 0.5));
        // projection de (1;0,5) sur la tangente en 1, y=2x-1
        assertEquals(0.8, P.x, 0.01);
        // y is exactly x², so the point returned lies on the curve; the foot on the tangent would
        // be (0.8,0.6), hence the 0.01 tolerance on x.
        assertEquals(P.x * P.x, P.y, 1e-9);
    }
}
