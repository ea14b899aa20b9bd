package jmc;

class Fonction extends Litteral {
    public static final int abs=1;
    public static final int rac=2;
    public static final int exp=3;
    public static final int ln=4;
    public static final int tan=5;
    public static final int cos=6;
    public static final int sin=7;
    int type;
    Formule argument;

    /**
     * Names match in any case. "log" shares the natural-log code, so log(100) evaluates to about
     * 4.605, not 2, and "sqr" shares the root's. The argument is parsed before the name is checked;
     * any other name evaluates to NaN.
     */
    public Fonction(String nom, String etxt) {
        nom = nom.toLowerCase();
        argument = new Formule(etxt);
        if (nom.equals("abs")) { type = abs; return; }
        if (nom.equals("rac")) { type = rac; return; }
        if (nom.equals("sqr")) { type = rac; return; }
        if (nom.equals("exp")) { type = exp; return; }
        if (nom.equals("ln"))  { type = ln; return; }
        if (nom.equals("log")) { type = ln; return; }
        if (nom.equals("tan")) { type = tan; return; }
        if (nom.equals("cos")) { type = cos; return; }
        if (nom.equals("sin")) { type = sin; return; }
    }    
    
    public double valeur(double val) {
        switch(type) {
            case abs: return Math.abs(argument.valeur(val));
            case rac: return Math.sqrt(argument.valeur(val));
            case exp: return Math.exp(argument.valeur(val));
            case ln:  return Math.log(argument.valeur(val));
            case tan: return Math.tan(argument.valeur(val));
            case cos: return Math.cos(argument.valeur(val));
            case sin: return Math.sin(argument.valeur(val));            
        }
        return Double.NaN ;
    }    
}
