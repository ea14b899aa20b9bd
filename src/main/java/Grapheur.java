/*
 * Applet that plots two formulas, f and g, typed into text fields, and reads values off the plot
 * by clicking. faire_le_graphe parses both fields and builds one command string for the
 * AfficheurRepere: f in red, then g in blue, with every f(...) call inside g replaced by f's
 * expression. It then writes the tidied text back into the fields. A left click sets a to the x of
 * a point near the curve of f and shows f(a) and g(a). A right click recentres the frame, and the
 * +/- buttons zoom it. The static ttfx and ttgx hold the last text seen, so losing focus redraws
 * only after an edit.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import jmc.Afficheur;
import jmc.AfficheurRepere;
import jmc.Analyseur;
import jmc.Formule;
import jmc.RPoint;

public class Grapheur extends java.applet.Applet implements ItemListener {
    private Afficheur f, g;
    private AfficheurRepere R;
    private Formule form;
    // Déclarations des boutons
    private Button b;
    // Déclarations des TextField
    private TextField Tf, Tg, Ta;
    private Label fa, ga;
    private Formule Fo, Go;

    private Button Bplus, Bmoins;

    /**
     * Starting text of Tf and the last text read from it on focus loss. Being static, it is shared
     * by every Grapheur loaded by the same class loader.
     */
    static String ttfx = "f(x)=x^3-(x-1)";
    static String ttgx = "g(x)=";

    public void handlecb(int i, ItemEvent e) {
    }

    public void init() {
        super.init();
        setName("Grapheur");
        setLayout(null);
        R = new AfficheurRepere("");
        R.setForeground(Color.black);
        R.setBackground(Color.white);
        add(R);
        R.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
                // R.R.rP maps the clicked pixel to a point M of the frame.
                RPoint M = R.R.rP(e.getPoint());
                // clic droit : recentre le repère sur le point cliqué
                boolean b = (e.getModifiers() & InputEvent.BUTTON3_MASK) != 0;
                if (b) {
                    R.SetCentre(M);
                    return;
                }
                // If f's text fails to parse, the NumberFormatException is swallowed and M stays
                // the raw clicked point, so a is still updated.
                try {
                    Formule F = new Formule(ffx());
                    M = R.R.PointPlusProche(F, M);
                } catch (NumberFormatException ee) {
                }
                // Only the x of the chosen point is kept; changeNba works out the y values itself.
                changeNba(M.x);
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseReleased(MouseEvent e) {
            }
        });
        Bplus = new Button("+");
        add(Bplus);
        Bmoins = new Button("-");
        add(Bmoins);
        Bplus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // "+" scales by 1.5 and "-" by 1/1.5, so one press of each gets back the same
                // frame.
                R.Zoom(1.5);
            }
        });
        Bmoins.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                R.Zoom(1.0 / 1.5);
            }
        });
        f = new Afficheur(true);
        f.setFont(new Font(getFont().getName(), Font.PLAIN, 2 * getFont().getSize()));
        b = new Button("Retracer");
        Tf = new TextField(ttfx);
        Tf.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
            }

            public void focusLost(FocusEvent e) {
                // faire_le_graphe rewrites Tf with the tidied text before ttfx is stored. So
                // leaving the field again without an edit matches ttfx and does not redraw.
                if (!ttfx.equals(Tf.getText()))
                    faire_le_graphe();
                ttfx = Tf.getText();
            }
        });
        Tg = new TextField("g(x)=");
        Tg.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
            }

            public void focusLost(FocusEvent e) {
                if (!ttgx.equals(Tg.getText()))
                    faire_le_graphe();
                ttgx = Tg.getText();
            }
        });
        g = new Afficheur(true);
        Ta = new TextField("a=");
        add(Ta);
        fa = new Label("f(a)=");
        add(fa);
        ga = new Label("g(a)=");
        add(ga);
        add(b);
        add(f);
        add(Tf);
        add(g);
        add(Tg);
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                faire_le_graphe();
            }
        });
        // Positions are worked out once from the size at init. With W=600: Tf is 480 wide, so
        // XX=480 and Retracer gets 120x50; D=20 puts "-" at x=458 and "+" at x=438, both at y=30.
        Dimension d = getSize();
        int W = d.width, H = d.height;
        int Y = 30;
        int YY = 50; //définit la géométrie de mon applet
        Tf.setBounds(0, 0, 4 * W / 5, Y);
        int XX = Tf.getBounds().x + Tf.getBounds().width;
        b.setBounds(XX, 0, W - XX, YY);
        f.setBounds(0, Y, W / 3, 140);
        int D = YY - Y;
        Bmoins.setBounds(XX - D - 2, Y, D, D);
        Bplus.setBounds(Bmoins.getLocation().x - D, Bmoins.getLocation().y, D, D);
        int h = 20;
        Tg.setBounds(0, 172, W / 3, h);
        g.setBounds(0, 172 + h, W / 3, 70);
        int L = W / 4;
        Ta.setBounds(0, H - 3 * h, L, h);
        fa.setBounds(0, H - 2 * h, L, h);
        ga.setBounds(0, H - h, L, h);
        //centre au milieu des 2/3 libres
        L = 2 * W / 3;
        int HR = H - 51;
        L = Math.min(L, HR);
        R.setBounds(W / 3 + (W - W / 3 - L) / 2, 51 + (H - 51 - HR) / 2, L, HR);
        faire_le_graphe();
    }

    /**
     * "x^2" becomes "& graphe(x^2)"; the calls are joined with no separator between them.
     */
    public String graphe(String fx) {
        return "& graphe(".concat(fx).concat(")");
    }

    /**
     * Each formula is evaluated only when its field holds more than the bare prefix. g is
     * evaluated through ggsfx, so the f calls inside it are expanded first. Each value gets its
     * own point on the plot.
     */
    public void changeNba(double a) {
        Ta.setText("a=".concat(Analyseur.chnombre(a)));
        if (!Tf.getText().equals("f(x)=")) {//si f(x) n'est pas vide
            double n = Analyseur.valeurFx(ffx(), a);
            fa.setText("f(a)=".concat(Analyseur.chnombre(n)));
            R.AfPoint(new RPoint(a, n));
        }
        if (!Tg.getText().equals("g(x)=")) {//si g(x) n'est pas vide
            double n = Analyseur.valeurFx(ggsfx(), a);
            ga.setText("g(a)=".concat(Analyseur.chnombre(n)));
            R.AfPoint(new RPoint(a, n));
        }
    }

    // remplace chaque f(...) de g par l'expression de f
    private String ggsansfx(String gsfx, String fx) {
        String gxp2 = gsfx;
        int a;
        // s1 is the text before the first "f(", s4 is the bracketed argument up to its matching
        // ")", and s3 is the rest. s1 and s3 are handled recursively. For g="2*f(x+1)", s1="2*",
        // s4="(x+1)", and the call becomes "(" followed by fx with x replaced by "(x+1)" and then
        // ")".
        while ((a = gxp2.indexOf("f(")) >= 0) {
            String s1 = "";
            if (a > 0) s1 = gxp2.substring(0, a);
            int b = Analyseur.Position_parenthese_suivante(gxp2, a + 1);
            // With no matching parenthesis, the text is returned as it stands and the loop stops.
            if (b == -1) return gxp2;
            String s2 = "", s3 = "", s4 = gxp2.substring(a + 1, b + 1);
            if (b < gxp2.length()) s3 = gxp2.substring(b + 1);
            // For "(x)", fx is used directly, with no substitution.
            if (s4.equals("(x)")) s2 = fx;
            else s2 = Analyseur.remplaceVar(fx, "x", s4);
            gxp2 = ggsansfx(s1, fx).concat("(").concat(s2).concat(")").concat(ggsansfx(s3, fx));
        }
        return gxp2;
    }

    /**
     * Lowercases the text and keeps what follows the first '='. With no '=', the whole text is the
     * expression: the prefix is added with p=4, so substring(5) drops it again. If nothing is
     * left, it becomes "0". So "F(X)=X+1" gives "x+1" before Plus_compatible_avec_x.
     */
    private String ffx() {
        String fx = Tf.getText().toLowerCase();
        int p = fx.indexOf("=");
        if (p == -1) {
            fx = "f(x)=".concat(fx);
            p = 4;
        }
        if (p == (fx.length() - 1)) {//si même pas une formule ie chaine vide après '='
            fx = "f(x)=0";
            p = 4;
        }
        return Analyseur.Plus_compatible_avec_x(fx.substring(p + 1));
    }

    /**
     * Unlike ffx, an empty right side is not turned into "0". That lets faire_le_graphe test ggx()
     * against "" to leave g out.
     */
    private String ggx() {
        String gx = Tg.getText().toLowerCase();
        int p = gx.indexOf("=");
        if (p == -1) {
            gx = "g(x)=".concat(gx);
            p = 4;
        }
        return Analyseur.Plus_compatible_avec_x(gx.substring(p + 1));
    }

    private String ggsfx() {
        return ggsansfx(ggx(), ffx());
    }

    public void faire_le_graphe() {
        // With f="x^2" and g empty, s ends as "& graphe(x^2)& couleur=rouge".
        String s = graphe(ffx());
        s = s.concat("& couleur=rouge");
        if (!ggx().equals("")) {
            s = s.concat(graphe(ggsfx())).concat("& couleur=bleu");
        }
        R.setFormule(s);
        // Writing back gives Tf and Tg the canonical "f(x)=" and "g(x)=" prefixes that changeNba
        // and the focus listeners compare against.
        Tf.setText("f(x)=".concat(ffx()));
        f.setFormule(("f(x)=".concat(ffx())));
        Tg.setText("g(x)=".concat(ggx()));
        g.setFormule("g(x)=".concat(ggsfx()));
    }

    /**
     * Nothing in init registers this applet as an ItemListener, and the body is empty.
     */
    public void itemStateChanged(ItemEvent e) {
    }

    /**
     * Left empty, so the applet draws nothing itself; its child components paint themselves.
     */
    public void paint(Graphics g) {
    }

    public void main() {
    }
}
