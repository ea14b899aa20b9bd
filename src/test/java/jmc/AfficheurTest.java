/*
 * Builds one Afficheur showing "x^2" in a 400x200 frame for the whole class, and every test shares
 * it. Most tests measure a formula with Affiche at (0,0) and false, then compare the returned
 * Dimd: its width lg and its two heights hah and hab, whose sum hauteur uses. They check sizes
 * against one another, such as a fraction being taller than x, rather than exact pixels, except
 * that abs must add exactly 6.
 */
package jmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class AfficheurTest {

    private static Frame cadre;
    private static Afficheur aff;

    @BeforeClass
    public static void montre() throws Exception {
        EventQueue.invokeAndWait(() -> {
            cadre = new Frame();
            aff = new Afficheur("x^2", false);
            cadre.add(aff);
            cadre.setSize(400, 200);
            cadre.setVisible(true);
            aff.paint(aff.getGraphics());
        });
    }

    @AfterClass
    public static void ferme() {
        cadre.dispose();
    }

    private static Dimd mesure(String formule) {
        return aff.Affiche(formule, new Point(0, 0), false);
    }

    private static double hauteur(Dimd d) {
        return d.hah + d.hab;
    }

    @Test
    public void mesureUneFormule() {
        Dimd x = mesure("x"), fraction = mesure("(x+1)/2");
        assertTrue(hauteur(fraction) > 1.5 * hauteur(x));
        assertTrue(fraction.lg > mesure("x+1").lg);
    }

    @Test
    public void puissanceEtIndice() {
        // "x^2" raises only hah and "x¨2" only hab; a power must be wider than x but less than
        // twice as wide.
        Dimd x = mesure("x"), puissance = mesure("x^2"), indice = mesure("x¨2");
        assertTrue(puissance.hah > x.hah);
        assertEquals(x.hab, puissance.hab, 1e-9);
        assertTrue(indice.hab > x.hab);
        assertEquals(x.hah, indice.hah, 1e-9);
        assertTrue(puissance.lg > x.lg && puissance.lg < 2 * x.lg);
    }

    @Test
    public void systemeEtLimite() {
        Dimd ligne = mesure("x+y=2"), sys = mesure("sys(accolade&x+y=2&x-y=0)");
        assertTrue(hauteur(sys) >= 2 * hauteur(ligne));
        assertTrue(sys.lg > ligne.lg);
        assertTrue(mesure("lim(x->0&sin(x)/x)").hab > mesure("sin(x)/x").hab);
        Point P = new Point(0, 0);
        aff.Affiche("sys(x+y=2&x-y=0)", P, false);
        assertEquals(0, P.x);
    }

    @Test
    public void racineValeurAbsolueEtTexte() {
        Point P = new Point(0, 0);
        // abs(x) is exactly 6 pixels wider than x; quoted text measures the same as plain text
        // through Affichech, and the unreadable "x$" the same as the text "Erreur".
        assertEquals(mesure("x").lg + 6, mesure("abs(x)").lg, 1e-9);
        assertTrue(mesure("rac(x)").lg > mesure("x").lg);
        assertEquals(aff.Affichech("a+b", P, false).lg, mesure("\"a+b\"").lg, 1e-9);
        assertTrue(mesure("pi").lg > 0 && mesure("inf").lg > mesure("pi").lg);
        assertEquals(aff.Affichech("Erreur", P, false).lg, mesure("x$").lg, 1e-9);
    }

    @Test
    public void repereDansUneFormule() throws Exception {
        BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
        EventQueue.invokeAndWait(() -> {
            aff.setFormule("repere(graphe(x^2)&couleur=rouge)");
            aff.paint(image.getGraphics());
            // The shared pane is set back to "x^2" so that the other tests, in any order, find it
            // as montre left it.
            aff.setFormule("x^2");
        });
        int rouges = 0;
        for (int i = 0; i < 400; i++)
            for (int j = 0; j < 200; j++)
                if (image.getRGB(i, j) == Color.red.getRGB()) rouges++;
        assertTrue(rouges > 50);
    }
}
