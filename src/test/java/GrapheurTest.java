/*
 * Runs the Grapheur applet inside a Frame, as its host would, with a Visionneuse as stub, and
 * checks it through its own components. After init(), demarre finds the AfficheurRepere, the three
 * text fields of f, g and a, and the two Afficheur panes, telling them apart by position and
 * starting text. Tests set field texts and call the listeners of buttons, fields and the repère on
 * the event thread. They then read back fields, labels, the bound fields inside the repère, or
 * counts of pixels in an image painted by trace. ferme disposes the frame after each test, so
 * every test starts from a fresh applet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import jmc.Afficheur;
import jmc.AfficheurRepere;
import jmc.Analyseur;
import jmc.RPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GrapheurTest {

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    private Frame cadre;
    private Grapheur G;
    private AfficheurRepere R;
    private TextField Tf, Tg, Ta;
    private Afficheur f, g;

    /**
     * Only direct children of c are searched, in container order, so fields nested inside the
     * repère never appear here; bornes() therefore asks R itself.
     */
    private static <T> List<T> composants(Container c, Class<T> type) {
        List<T> liste = new ArrayList<>();
        for (Component k : c.getComponents())
            if (type.isInstance(k)) liste.add(type.cast(k));
        return liste;
    }

    /** Le travail de l'hôte : un cadre, l'applet ajoutée et dimensionnée, puis init(). */
    @Before
    public void demarre() throws Exception {
        EventQueue.invokeAndWait(() -> {
            cadre = new Frame("Grapheur");
            G = new Grapheur();
            G.setStub(new Visionneuse());
            cadre.add(G);
            cadre.setSize(800, 600);
            cadre.setVisible(true);
            G.init();
            R = composants(G, AfficheurRepere.class).get(0);
            // Tf is the field at the top (y 0) and Tg the one whose text starts with "g"; any
            // other field is taken as Ta, so this leans on the layout and initial texts that
            // init() sets.
            for (TextField t : composants(G, TextField.class)) {
                if (t.getY() == 0) Tf = t;
                else if (t.getText().startsWith("g")) Tg = t;
                else Ta = t;
            }
            List<Afficheur> af = composants(G, Afficheur.class);
            // Of the first two Afficheur panes, the upper one is f and the other is g.
            f = af.get(0).getY() < af.get(1).getY() ? af.get(0) : af.get(1);
            g = af.get(0) == f ? af.get(1) : af.get(0);
        });
        // This sits outside the event-thread block because trace itself calls invokeAndWait, which
        // throws an Error when called from the event thread.
        trace();
    }

    @After
    public void ferme() {
        cadre.dispose();
    }

    /** Fait peindre le repère et en renvoie l'image. */
    private BufferedImage trace() throws Exception {
        BufferedImage image = new BufferedImage(R.getWidth(), R.getHeight(), BufferedImage.TYPE_INT_RGB);
        // paint is called directly on the offscreen image's Graphics, so the drawing is finished
        // when invokeAndWait returns, with no wait for a repaint.
        EventQueue.invokeAndWait(() -> R.paint(image.getGraphics()));
        return image;
    }

    /**
     * Only exact RGB matches count, so a pixel blended with another colour is missed; the tests
     * compare against loose thresholds such as more than 100.
     */
    private static int compte(BufferedImage image, Color c) {
        int n = 0;
        for (int i = 0; i < image.getWidth(); i++)
            for (int j = 0; j < image.getHeight(); j++)
                if (image.getRGB(i, j) == c.getRGB()) n++;
        return n;
    }

    /**
     * Every listener of every button with that label gets a synthetic ACTION_PERFORMED event; an
     * unknown label does nothing and raises no error.
     */
    private void clique(String libelle) throws Exception {
        EventQueue.invokeAndWait(() -> {
            for (Button b : composants(G, Button.class))
                if (b.getLabel().equals(libelle))
                    for (ActionListener l : b.getActionListeners())
                        l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, libelle));
        });
    }

    /**
     * R.R.iP turns the plane point into the x and y of a single MOUSE_CLICKED event, which is sent
     * straight to the repère's mouse listeners with the given button.
     */
    private void cliqueSur(RPoint M, int bouton) throws Exception {
        Point P = R.R.iP(M);
        EventQueue.invokeAndWait(() -> {
            for (MouseListener l : R.getMouseListeners())
                l.mouseClicked(new MouseEvent(R, MouseEvent.MOUSE_CLICKED, 0, 0, P.x, P.y, 1, false, bouton));
        });
    }

    /**
     * Returns the text of the first label of the applet whose text starts with debut, or null when
     * there is none.
     */
    private String texte(String debut) {
        for (Label l : composants(G, Label.class))
            if (l.getText().startsWith(debut)) return l.getText();
        return null;
    }

    private List<TextField> bornes() {
        return composants(R, TextField.class); // xi, xs, yi, ys
    }

    /**
     * This is given both texts such as "a=2" or "f(a)=7" and the plain numbers of the bound
     * fields.
     */
    private static double nombre(String s) {
        return Analyseur.valeur(Analyseur.ApresEgal(s));
    }

    @Test
    public void traceFEnRougeEtGEnBleu() throws Exception {
        Tf.setText("f(x)=x^3-(x-1)");
        Tg.setText("g(x)=f(x-1)+2");
        clique("Retracer");
        // The g field keeps what was typed, while the g pane shows f written out with x-1 in place
        // of x: x^3-(x-1) becomes (x-1)^3-((x-1)-1), followed by +2.
        assertEquals("g(x)=f(x-1)+2", Tg.getText());
        assertEquals("f(x)=x^3-(x-1)", f.getFormule());
        assertEquals("g(x)=((x-1)^3-((x-1)-1))+2", g.getFormule());
        BufferedImage image = trace();
        // f must be drawn in red and g in blue, each over more than 100 pixels.
        assertTrue(compte(image, Color.red) > 100);
        assertTrue(compte(image, Color.blue) > 100);
    }

    @Test
    public void champsRemisEnFormeNormale() throws Exception {
        Tf.setText("x2");
        clique("Retracer");
        // "x2" is rewritten in normal form as "f(x)=x^2".
        assertEquals("f(x)=x^2", Tf.getText());
        Tf.setText("");
        Tg.setText("");
        clique("Retracer");
        // An empty f becomes "f(x)=0", while an empty g stays "g(x)=" and draws no blue pixel at
        // all.
        assertEquals("f(x)=0", Tf.getText());
        assertEquals("g(x)=", Tg.getText());
        assertEquals(0, compte(trace(), Color.blue));
    }

    @Test
    public void quitterUnChampModifieRetrace() throws Exception {
        Tf.setText("2x+1");
        // Losing focus alone reformats and retraces, with no Retracer click; "2x+1" reads back as
        // "f(x)=2.x+1", the dot standing for the product.
        EventQueue.invokeAndWait(() -> {
            for (FocusListener l : Tf.getFocusListeners())
                l.focusLost(new FocusEvent(Tf, FocusEvent.FOCUS_LOST));
        });
        assertEquals("f(x)=2.x+1", Tf.getText());
        assertEquals("f(x)=2.x+1", f.getFormule());
    }

    @Test
    public void litUnPoint() throws Exception {
        Tf.setText("f(x)=x^3-(x-1)");
        Tg.setText("g(x)=f(x-1)+2");
        clique("Retracer");
        // At a=2, f(2)=8-(2-1)=7 and g(2)=f(1)+2=(1-0)+2=3.
        EventQueue.invokeAndWait(() -> G.changeNba(2));
        assertEquals("a=2", Ta.getText());
        assertEquals("f(a)=7", texte("f(a)"));
        assertEquals("g(a)=3", texte("g(a)"));
        // clic gauche près de la courbe de f, au point d'abscisse 1
        cliqueSur(new RPoint(1.02, 1.1), MouseEvent.BUTTON1);
        // The click sets a, read back from Ta; both labels must then match their formulas at that
        // a, with g(a) written out as (a-1)^3-(a-2)+2.
        double a = nombre(Ta.getText());
        assertEquals(1, a, 0.1);
        assertEquals(a * a * a - (a - 1), nombre(texte("f(a)")), 1e-6);
        assertEquals(Math.pow(a - 1, 3) - (a - 2) + 2, nombre(texte("g(a)")), 1e-6);
    }

    @Test
    public void clicDroitRecentre() throws Exception {
        // A right click at (2,1) moves the centre there. With the bounds ±5 seen in the zoom test,
        // the width stays 10, so xi becomes -5+2=-3, and the a field is cleared to "a=".
        cliqueSur(new RPoint(2, 1), MouseEvent.BUTTON3);
        trace();
        RPoint M = R.R.Milieu();
        assertEquals(2, M.x, 0.1);
        assertEquals(1, M.y, 0.1);
        assertEquals(-3, nombre(bornes().get(0).getText()), 0.1);
        assertEquals("a=", Ta.getText());
    }

    @Test
    public void zoomEtBornesTapees() throws Exception {
        // "+" shrinks the bounds from ±5 to ±3,33 (5/1.5), written with a decimal comma; "-"
        // brings xs back to 5.
        clique("+");
        assertTrue(bornes().get(0).getText().startsWith("-3,33"));
        assertTrue(bornes().get(1).getText().startsWith("3,33"));
        clique("-");
        assertEquals(5, nombre(bornes().get(1).getText()), 1e-9);
        bornes().get(0).setText("-1");
        bornes().get(3).setText("10");
        // Typed bounds take effect on Retracer and are read back from R.R after a paint.
        clique("Retracer");
        trace();
        assertEquals(-1, R.R.xi, 1e-9);
        assertEquals(10, R.R.ys, 1e-9);
    }

    @Test
    public void afficheUneImage() throws Exception {
        File fichier = dossier.newFile("carre.png");
        BufferedImage carre = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
        Graphics crayon = carre.getGraphics();
        crayon.setColor(Color.magenta);
        crayon.fillRect(0, 0, 30, 20);
        ImageIO.write(carre, "png", fichier);
        BufferedImage image = new BufferedImage(f.getWidth(), f.getHeight(), BufferedImage.TYPE_INT_RGB);
        EventQueue.invokeAndWait(() -> {
            f.setFormule("image(" + fichier.toURI() + ")");
            f.paint(image.getGraphics());
        });
        // A 30x20 magenta picture gives exactly 600 magenta pixels, so it is drawn whole and at
        // its own size.
        assertEquals(600, compte(image, Color.magenta));
        Point P = new Point(0, 50);
        // Measuring the image formula with false leaves P.x at 0.
        f.Affiche("image(" + fichier.toURI() + ")", P, false);
        assertEquals(0, P.x);
    }

    @Test
    public void agrandirLeRepereLeRetrace() throws Exception {
        EventQueue.invokeAndWait(() -> R.setSize(R.getWidth() + 100, R.getHeight()));
        trace();
        // After widening the repère by 100 pixels and repainting, xs must map to the new right
        // edge within one pixel, so the frame follows the component's size.
        assertEquals(R.getWidth(), R.R.iP(new RPoint(R.R.xs, 0)).x, 1);
    }
}
