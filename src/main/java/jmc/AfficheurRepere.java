/*
 * Panel that draws a frame and formula into an off-screen image through its Repere and reuses that
 * image while nothing has changed. Four text fields hold the x and y bounds. chFormule reads and
 * tidies them into a command string for R.AfRepere, together with the current Formule. setFormule
 * and SetCadre clear misajour, so the next paint rebuilds the image; Zoom, SetCentre and Translate
 * change R and copy its bounds back through SetCadre. The Af... methods draw straight onto the
 * buffer, so their marks last only until it is rebuilt.
 */
package jmc;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.TextField;

public class AfficheurRepere extends Panel {
    private String Formule = "x^2+2*x-3";
    /**
     * True only while tImageBuffer matches the current size, bounds and formula.
     */
    private boolean misajour = false;
    private java.awt.Image tImageBuffer;
    private Graphics tG;
    private TextField Txi, Txs, Tyi, Tys;
    /**
     * Public because Grapheur reaches it directly, as R.R.
     */
    public Repere R = new Repere();

    public AfficheurRepere() {
        Txi = new TextField("-5");
        add(Txi);
        Txs = new TextField("+5");
        add(Txs);
        Tyi = new TextField("-5");
        add(Tyi);
        Tys = new TextField("+5");
        add(Tys);
        Dimension Dim = new Dimension(60, 20);
        Txi.setSize(Dim);
        Txs.setSize(Dim);
        Tyi.setSize(Dim);
        Tys.setSize(Dim);
    }

    public AfficheurRepere(String s) {
        this();
        setFormule(s);
    }

    public String getFormule() {
        return Formule;
    }

    private FontMetrics Fm() {
        return tG.getFontMetrics();
    }

    public void setFormule(String Formule) {
        this.Formule = Formule;
        misajour = false;
        repaint();
    }

    public void SetCadre(double ix, double sx, double iy, double sy) {
        Txi.setText(Analyseur.chnombre(ix));
        Txs.setText(Analyseur.chnombre(sx));
        Tyi.setText(Analyseur.chnombre(iy));
        Tys.setText(Analyseur.chnombre(sy));
        misajour = false;
        repaint();
    }

    /**
     * Copies R's bounds into the fields, which chFormule reads on the next rebuild.
     */
    public void relis_le_cadre() {
        SetCadre(R.xi, R.xs, R.yi, R.ys);
    }

    public void SetCentre(RPoint M) {
        R.SetCentre(M);
        relis_le_cadre();
    }

    public void Zoom(double r) {
        R.Zoom(r);
        relis_le_cadre();
    }

    public void Translate(RVecteur T) {
        R.Translate(T);
        relis_le_cadre();
    }

    /**
     * Before the first paint, tG is null, so nothing is drawn and only a repaint is asked for.
     */
    public void AfPoint(RPoint A) {
        if (tG != null) R.AfPoint(tG, A);
        repaint();
    }

    public void AfPset(RPoint A) {
        if (tG != null) R.AfPset(tG, A);
        repaint();
    }

    public void AfCercle(RCercle K) {
        if (tG != null) R.AfCercle(tG, K);
        repaint();
    }

    public void AfVecteur(Graphics G, RVecteur V, RPoint A) {//A doit être dans le repère
        if (tG != null) R.AfVecteur(tG, V, A);
        repaint();
    }

    /**
     * Each field is parsed with Analyseur.valeur, reformatted with chnombre and written back. Its
     * label is added only if not already there, giving "NON & xi=… & xs=… & yi=… & ys=… " followed
     * by Formule.
     */
    private String chFormule() {
        String s = "NON";// pas d'affichage
        String S = Analyseur.chnombre(Analyseur.valeur(Txi.getText()));
        Txi.setText(S);
        if (S.indexOf("xi=") < 0) S = "xi=".concat(S);
        s = s.concat(" & ").concat(S);
        S = Analyseur.chnombre(Analyseur.valeur(Txs.getText()));
        Txs.setText(S);
        if (S.indexOf("xs=") < 0) S = "xs=".concat(S);
        s = s.concat(" & ").concat(S);
        S = Analyseur.chnombre(Analyseur.valeur(Tyi.getText()));
        Tyi.setText(S);
        if (S.indexOf("yi=") < 0) S = "yi=".concat(S);
        s = s.concat(" & ").concat(S);
        S = Analyseur.chnombre(Analyseur.valeur(Tys.getText()));
        Tys.setText(S);
        if (S.indexOf("ys=") < 0) S = "ys=".concat(S);
        s = s.concat(" & ").concat(S).concat(" ").concat(Formule);
        return s;
    }

    public void paint(Graphics G) {
        super.paint(G);
        if (G == null) return; // l'applet n'est pas encore prête pour le dessinRepere
        // misajour is set only after tImageBuffer is created, so the buffer is never null here.
        if (misajour && tImageBuffer.getWidth(this) == getSize().width
                && tImageBuffer.getHeight(this) == getSize().height) {
            G.drawImage(tImageBuffer, 0, 0, this);
            return;
        };
        int width = getSize().width;
        int height = getSize().height;
        tImageBuffer = createImage(width, height);
        // The old buffer's Graphics is disposed before it is replaced.
        if (tG != null) tG.dispose();
        tG = tImageBuffer.getGraphics();
        Dimension D = getSize();
        // The size is passed to R before AfRepere and before ix and iy are used.
        R.SetDim(D);//taille du repère
        chFormule();
        R.AfRepere(tG, chFormule());
        //déplace les champs de texte en fonction du repère
        Txi.setLocation(0, R.iy(0.0) + 5);
        Tys.setLocation(R.ix(0.0) + 5, 0);
        Txs.setLocation(width - Txs.getSize().width, R.iy(0.0) + 5);
        Tyi.setLocation(R.ix(0.0) + 5, height - Tyi.getSize().height);
        misajour = true;
        G.drawImage(tImageBuffer, 0, 0, this);
    }

    /**
     * Besides queuing the AWT repaint, this copies the buffer at once when it is valid. When
     * misajour is false, only the queued paint rebuilds the image.
     */
    public void repaint() {
        super.repaint();
        Graphics G = getGraphics();
        if (G != null && misajour) paint(G);
        if (G != null) G.dispose();
    }
}
