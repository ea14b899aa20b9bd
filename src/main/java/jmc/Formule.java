/*
 * Parses formula text in the variable x into a Litteral tree and evaluates it for a given x. The
 * text constructor strips outer spaces and parentheses, then tries in turn x, a number, pi, e, a
 * split at the operator Analyseur.Trouve_premier_opérateur picks, and a whole-text function call.
 * In a function call, Fonction parses its argument as a new Formule.
 */
package jmc;

public class Formule {
    
    Litteral litteral;

    
    public Formule() {
        litteral = new Constante(9.87654321);
    }
    
    public Formule(String etxt) {
        int opos;
        int pparf;
        char op;
        String exg, exd;

        etxt = Analyseur.Sans_parentheses_extremes(etxt);
        if ((etxt==null) || (etxt.equals(""))) {
            // Empty or unrecognized text leaves litteral null, and valeur on such a Formule throws
            // NullPointerException.
            this.litteral = null; return;
        }
        // A leading sign gets a 0 in front, so "-x" is split as 0 - x.
        if ((etxt.charAt(0) == '-') || (etxt.charAt(0) == '+'))  etxt = "0".concat(etxt);
        if (etxt.equals("x")) {
            this.litteral = new Litteral(); return ;
        }
        if (Analyseur.Est_un_nombre(etxt)) {
            this.litteral = new Constante(etxt); return ;
        }
        if (etxt.toLowerCase().equals("pi")) {
            this.litteral = new Constante(Math.PI); return ;
        }
        if (etxt.toLowerCase().equals("e")) {
            this.litteral = new Constante(Math.E); return ;
        }
        opos = Analyseur.Trouve_premier_opérateur(etxt); 
        if (opos >= 0) {
            exg = etxt.substring(0, opos);
            op = etxt.charAt(opos);
            exd = null;
            if (opos + 1 < etxt.length())
                exd = etxt.substring(opos + 1, etxt.length());
            // exd stays null when the operator is the last character, as in "x+".
            this.litteral = new Operation(exg, op, exd);
            return ;
        }
        // Reached only when there is no top-level operator, so "sin(x)+1" has already been split
        // at '+'.
        pparf = Analyseur.position_parenthese_Fonction(etxt);
        if (pparf != -1) {
            exg = etxt.substring(0, pparf);
            exd = etxt.substring(pparf + 1, etxt.length()-1);
            this.litteral = new Fonction(exg, exd);
            return ;
        }
        
        this.litteral = null; return ;
    }
    
    public Formule(double val) {
        this.litteral = new Constante(val);
    }

    public Formule(Formule f1, char op, Formule f2) {
        this.litteral = new  Operation(f1, op, f2);
    }
    
    /**
     * Ignores this object and nests as c + x*(b + a*x), the nested form of a·x²+b·x+c.
     */
    public Formule trinome(double a, double b, double c) {
        return (new Formule(new Formule(c),
                            '+',
                            new Formule(new Formule("x"  ),
                                        '*',
                                        new Formule(new Formule(b),
                                                    '+',
                                                    new Formule(new Formule(a),
                                                                '*',
                                                                new Formule("x") ) ) ) ));
    }
 
    public double valeur(double val) {
        return  litteral.valeur(val);
    }
    
}
