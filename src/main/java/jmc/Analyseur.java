/*
 * Static text helpers used for parsing and displaying formulas. Formule's text constructor relies
 * on Sans_parentheses_extremes, Est_un_nombre, Trouve_premier_opérateur and
 * position_parenthese_Fonction. Most scans keep a parenthesis depth counter, so only characters at
 * nesting level 0 count. Numbers use ',' as the decimal separator, which leaves '.' free to mean
 * multiplication, and chnombre writes numbers back in that form. valeur and valeurFx parse and
 * evaluate in one call; the remaining methods handle text replacement, spacing and colour names.
 */
package jmc;

import java.awt.Color;

public class Analyseur {

    /**
     * Matches a French or an English name after lowercasing, so "Rouge" and "RED" both give red.
     */
    public static Color Couleur(String s) {
        s = s.toLowerCase();
        if (s.equals("jaune") || s.equals("yellow")) {
            return Color.yellow;
        }
        if (s.equals("bleu") || s.equals("blue")) {
            return Color.blue;
        }
        if (s.equals("vert") || s.equals("green")) {
            return Color.green;
        }
        if (s.equals("gris") || s.equals("gray")) {
            return Color.gray;
        }
        if (s.equals("noir") || s.equals("black")) {
            return Color.black;
        }
        if (s.equals("orange") || s.equals("orange")) {
            return Color.orange;
        }
        if (s.equals("rouge") || s.equals("red")) {
            return Color.red;
        }
        if (s.equals("cyan") || s.equals("cyan")) {
            return Color.cyan;
        }
        if (s.equals("gris foncé") || s.equals("darkgray")) {
            return Color.darkGray;
        }
        if (s.equals("gris clair") || s.equals("lightgray")) {
            return Color.lightGray;
        }
        if (s.equals("blanc") || s.equals("white")) {
            return Color.white;
        }
        if (s.equals("rose") || s.equals("pink")) {
            return Color.pink;
        }
        if (s.equals("magenta") || s.equals("magenta")) {
            return Color.magenta;
        }
        // Any other text goes to Color.decode, which reads forms such as "#ff8800" or "0xff8800".
        // Text it cannot read yields blue.
        try {
            return Color.decode(s);
        } catch (NumberFormatException e) {
            return Color.blue;
        }
    }

    /**
     * Accepts an optional sign, then digits with at most one ',' as decimal separator. '.' is
     * rejected because it is the multiplication sign. "12,5" and "-3" give true, while "1.5" and
     * "1,2,3" give false.
     */
    public static boolean Est_un_nombre(String s) {
        char c, c2;
        int pos = 0;
        // A lone sign is rejected here because stripping it would leave an empty string, and
        // charAt(0) below would then throw.
        if ((s.length() == 0) || (s.equals("+")) || (s.equals("-"))) {
            return false;
        }
        if ((s.charAt(0) == '+') || (s.charAt(0) == '-')) {
            s = s.substring(1);
        }
        int derpos = s.length() - 1;
        // The first pass reads the integer part and stops just after a ',' or at the end. For
        // "12," it ends with pos past the last index, and that text counts as a number.
        do {
            c = s.charAt(pos++);
            if (((c < '0') || (c > '9')) && (c != ',')) {
                return false;
            }
        } while ((c != ',') && (pos <= derpos));
        if (pos == derpos + 1) {
            return true;
        }
        // The second pass allows only digits after the comma.
        do {
            c2 = s.charAt(pos++);
            if ((c2 < '0') || (c2 > '9')) {
                return false;
            }
        } while (pos <= derpos);
        return true;
    }

    /**
     * Accepts an optional sign followed by one or more digits only: "-42" is true, while "4,2" and
     * "" are false.
     */
    public static boolean Est_un_entier(String s) {
        char c;
        int pos = 0;
        if ((s.length() == 0) || (s.equals("+")) || (s.equals("-"))) {
            return false;
        }
        if ((s.charAt(0) == '+') || (s.charAt(0) == '-')) {
            s = s.substring(1);
        }
        int derpos = s.length() - 1;
        do {
            c = s.charAt(pos++);
            if ((c < '0') || (c > '9')) {
                return false;
            }
        } while (pos <= derpos);

        return true;
    }

    /**
     * True for an integer or for two integers around one '/': "-3/4" gives true, while "3/" and
     * "/4" give false. A sign is stripped only in front of the numerator; the denominator goes
     * through Est_un_entier, which accepts its own sign.
     */
    public static boolean Est_une_fraction(String s) {
        int pos = 0;
        if (s.length() == 0) {
            return false;
        }
        if (Est_un_entier(s)) {
            return true;
        }
        if ((s.charAt(0) == '+') || (s.charAt(0) == '-')) {
            s = s.substring(1);
        }
        int posSl = s.indexOf("/");
        // With no slash (index -1) or a leading slash (index 0), the result falls back to the
        // integer test on the unsigned text.
        if (posSl <= 0) {
            return Est_un_entier(s);
        }
        if (posSl == s.length() - 1) {
            return false;
        }
        if ((Est_un_entier(s.substring(0, posSl))) && (Est_un_entier(s.substring(posSl + 1)))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Evaluates at x = 0. Text that Formule cannot parse leaves it without a literal, and
     * evaluation then throws NullPointerException.
     */
    public static double valeur(String s) {
        Formule f = new Formule(s);
        return f.valeur(0.);
    }

    /**
     * Evaluates only what follows the equals sign: "y=2*x" with x = 3 evaluates "2*x".
     */
    public static double valeurFx(String s, double x) {
        Formule f = new Formule(ApresEgal(s));
        return f.valeur(x);
    }

    /**
     * Uses the last '=', so "a=b=c" gives "c". Text without '=' is returned whole.
     */
    public static String ApresEgal(String s) {
        if (s.lastIndexOf("=") >= 0) {
            return s.substring(s.lastIndexOf("=") + 1);
        } else {
            return s;
        }
    }

    /**
     * Formats a value in the parser's own syntax. 2.0 becomes "2", 1.5 becomes "1,5", and 1.5E-7
     * becomes "1,5.10^(-7)", where '.' is the multiplication sign the parser reads.
     */
    public static String chnombre(double x) {
        String definition = Double.toString(x);
        // Only a ".0" at the very end is dropped. 1.0E10 keeps its ".0" and gives "1,0.10^(10)".
        if (definition.endsWith(".0")) {
            definition = definition.substring(0, definition.length() - 2);
        }
        definition = Analyseur.remplace(definition, ".", ",");
        if (definition.indexOf("E") >= 0) {
            int p = definition.indexOf("E");
            definition = definition.substring(0, p).concat(".10^(").concat(definition.substring(p + 1).concat(")"));
        }
        return definition;
    }

    /**
     * Trims outer spaces and peels off wrapping parentheses repeatedly, trimming again inside each
     * pair: "( (x+1) )" gives "x+1". Null, empty or all-space input gives null, and so does "()",
     * because its inside is empty.
     */
    public static String Sans_parentheses_extremes(String s) {
        String s2;
        if ((s == null) || (s.equals(""))) {
            return null;
        }
        s2 = Sans_espace_extremes(s);
        if ((s2 != null) && Ya_des_parentheses_extremes(s2))
        {
            s2 = Sans_parentheses_extremes(s2.substring(1, s2.length() - 1));
        }
        return s2;
    }

    /**
     * Peels wrapping pairs without trimming spaces, so "( (x) )" stops after one pair at " (x) ".
     */
    public static String Sans_les_parentheses_extremes(String s) {
        while (Ya_des_parentheses_extremes(s)) {
            s = s.substring(1, s.length() - 1);
        }
        return s;
    }

    /**
     * True when s starts with '(' and that parenthesis stays open until the last character.
     * "(a+b)" is true, but "(a)+(b)" is false because the first pair closes at index 2. The
     * counter scans only indices 1 to length-2, and the final ')' is taken as the closer.
     */
    public static boolean Ya_des_parentheses_extremes(String s) {
        int i, derpos, niveau;
        char c;

        derpos = s.length() - 1;
        if (derpos < 0) {
            return false;
        }
        if ((s.charAt(0) == '(') && (s.charAt(derpos) == ')')) {
            i = 0;
            niveau = 1;
            do {
                // Reaching the second-to-last index with the level still above 0 means the first
                // '(' is closed by the last ')'.
                if (i++ >= (derpos - 1)) {
                    if (s.charAt(derpos) == ')') {
                        return true;
                    } else {
                        return false;
                    }
                }
                c = s.charAt(i);
                if (c == '(') {
                    niveau++;
                }
                if (c == ')') {
                    niveau--;
                }
            } while (niveau != 0);
            // The level fell to 0 before the end, so the first '(' closed early.
            return false;
        }
        return false;
    }

    /**
     * Returns the index of the first c1 or c2 at or after i that lies outside any parentheses, or
     * -1. "2*(x+1)+3" searched for '+' or '-' from 0 skips the '+' at level 1 and returns 7. A ')'
     * with no '(' before it ends the search with -1.
     */
    public static int Position_Operateur_suivant(String s, int i, char c1, char c2) {
        int derpos = s.length() - 1;
        // Pre-decremented so that the post-increment in the loop test makes the first character
        // read the one at i.
        i--;
        char c;
        int niveau = 0;
        do {
            if (i++ >= derpos) {
                return -1;
            }
            c = s.charAt(i);
            if (c == '(') {
                niveau++;
            }
            if (c == ')') {
                niveau--;
            }
            if (niveau < 0) {
                return -1;
            }
        } while ((niveau != 0) || ((c != c1) && (c != c2)));
        return i;
    }

    /**
     * Mirror of the forward search. It scans from i-1 down to 0 and returns the rightmost c1 or c2
     * at level 0, with ')' opening a level and '(' closing it. Passing s.length() searches the
     * whole string.
     */
    public static int Position_Operateur_precedent(String s, int i, char c1, char c2) {
        char c;
        int niveau = 0;
        do {
            if (i-- <= 0) {
                return -1;
            }
            c = s.charAt(i);
            if (c == ')') {
                niveau++;
            }
            if (c == '(') {
                niveau--;
            }
            if (niveau < 0) {
                return -1;
            }
        } while ((niveau != 0) || ((c != c1) && (c != c2)));
        return i;
    }

    /**
     * Returns the index of the first '"' only when a second '"' follows it somewhere; otherwise
     * -1.
     */
    public static int Position_chaine_suivante(String s) {
        int p = s.indexOf('"');
        if (p == -1) {
            return -1;
        }
        if (s.indexOf('"', p + 1) == -1) {
            return -1;
        }
        return p;
    }

    /**
     * Single-character form of the forward search, with the same level rules.
     */
    public static int Position_Operateur_suivant(String s, int i, char c1) {
        int derpos = s.length() - 1;
        i--;
        char c;
        int niveau = 0;
        do {
            if (i++ >= derpos) {
                return -1;
            }
            c = s.charAt(i);
            if (c == '(') {
                niveau++;
            }
            if (c == ')') {
                niveau--;
            }
            if (niveau < 0) {
                return -1;
            }
        } while ((niveau != 0) || (c != c1));
        return i;
    }

    /**
     * Given i at a '(', returns the index of its matching ')', or -1 when that pair is unclosed or
     * s[i] is not '('. In "f(a(b))" with i = 1, the inner pair raises and lowers the level, and 6
     * is returned.
     */
    public static int Position_parenthese_suivante(String s, int i) {
        int derpos = s.length() - 1;
        char c;
        s.charAt(i);
        if ((i >= 0) && (i <= derpos) && (s.charAt(i) == '(')) {
            int niveau = 1;
            do {
                if (i++ >= derpos) {
                    return -1;
                }
                c = s.charAt(i);
                if (c == '(') {
                    niveau++;
                }
            } while ((c != ')') || ((--niveau) != 0));
            return i;
        }
        return -1;
    }

    /**
     * Chooses where Formule splits the text. The operator found becomes the top node, with
     * everything on its left and right as operands, so lower-priority operators are searched
     * first: '=', then '>' or '<', then '+' or '-', then '*' or '.', then '/', then '^' or '¨'.
     * Every search skips operators inside parentheses, and -1 means there is no top-level
     * operator.
     */
    public static int Trouve_premier_opérateur(String s) {
        int p;
        char c;
        p = Position_Operateur_suivant(s, 0, '=', '=');
        if (p >= 0) {
            return p;
        }

        p = Position_Operateur_suivant(s, 0, '>', '<');
        if (p >= 0) {
            return p;
        }

        p = Position_Operateur_suivant(s, 0, '+', '-');
        if (p >= 0) {
            c = s.charAt(p);
            if (c == '+') {
                return p;
            } else {
                // When the first additive operator is '-', the split moves to the rightmost '+' or
                // '-' instead. So "a-b+c" splits at the '+' into "a-b" and "c", not into "a" and
                // "b+c".
                return Position_Operateur_precedent(s, s.length(), '-', '+');
            }
        }

        p = Position_Operateur_suivant(s, 0, '*', '.');
        if (p >= 0) {
            return p;
        }
        // Division and power split at their rightmost occurrence, so "a/b/c" becomes "a/b" and
        // "c", and "2^3^2" becomes "2^3" and "2".
        p = Position_Operateur_precedent(s, s.length(), '/', '/');
        if (p >= 0) {
            return p;
        }

        p = Position_Operateur_precedent(s, s.length(), '^', '¨');
        if (p >= 0) {
            return p;
        }
        return -1;
    }

    /**
     * True if c1 occurs outside all parentheses, using the same scan as Position_Operateur_suivant
     * from index 0. A ')' with no matching '(' before c1 gives false.
     */
    public static boolean YA_operateur(String s, char c1) {
        int i;
        char c;
        int niveau = 0;
        int derpos = s.length() - 1;
        i = -1;
        do {
            if (i++ >= derpos) {
                return false;
            }
            c = s.charAt(i);
            if (c == '(') {
                niveau++;
            }
            if (c == ')') {
                niveau--;
            }
            if (niveau < 0) {
                return false;
            }
        } while ((niveau != 0) || (c != c1));
        return true;
    }

    /**
     * Tests only the first and last characters. s must be non-empty, and a lone '"' counts as both
     * ends.
     */
    public static boolean Est_une_chaine(String s) {
        if ((s.charAt(0) == '"') && (s.charAt(s.length() - 1) == '"')) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the index of the '(' after the name only for calls Fonction evaluates by name: ln,
     * rac, sqr, sin, cos, log, exp, abs and tan. Otherwise it returns -1, so one-letter names and
     * sys, lim, image or repere are excluded.
     */
    public static int position_parenthese_Fonction_maths(String s) {
        int position = position_parenthese_Fonction(s);
        if (position != -1) {
            String nomfct = s.substring(0, position).toLowerCase();
            if ((nomfct.equals("ln"))
                    || (nomfct.equals("rac"))
                    || (nomfct.equals("sqr"))
                    || (nomfct.equals("sin"))
                    || (nomfct.equals("cos"))
                    || (nomfct.equals("log"))
                    || (nomfct.equals("exp"))
                    || (nomfct.equals("abs"))
                    || (nomfct.equals("tan"))) {
                return position;
            }
        }
        return -1;
    }

    /**
     * Recognizes text that is entirely one call, a name then a '(' whose pair closes at the last
     * character, and returns the index of that '('. Accepted names are any single letter, a letter
     * with an apostrophe as in "f'(x)", ln, a fixed list of three-letter names, image and repere.
     * "sin(x)" gives 3; "f(x)+1" gives -1 because its parentheses do not reach the end.
     */
    public static int position_parenthese_Fonction(String s) {
        char c;
        // Each length guard keeps the indices read in its block inside the string.
        if (s.length() >= 3) {
            c = s.toLowerCase().charAt(0);
            if ((c >= 'a') && (c <= 'z')
                    && (s.charAt(1) == '(')) {
                if (Ya_des_parentheses_extremes(s.substring(1, s.length()))) {
                    return 1;
                } else {
                    return -1;
                }
            }
        }
        if (s.length() >= 4) {
            c = s.toLowerCase().charAt(0);
            if ((c >= 'a') && (c <= 'z')
                    && (s.substring(1, 3).equals("'("))) {
                if (Ya_des_parentheses_extremes(s.substring(2, s.length()))) {
                    return 2;
                } else {
                    return -1;
                }
            }
            // "ln" does not match the one-letter case above, because its second character is 'n',
            // not '('.
            if ((s.charAt(2) == '(') && (s.substring(0, 2).toLowerCase().equals("ln"))) {
                if (Ya_des_parentheses_extremes(s.substring(2, s.length()))) {
                    return 2;
                } else {
                    return -1;
                }
            }
        }
        if (s.length() >= 5) {
            String s3 = s.substring(0, 3).toLowerCase();
            if ((s.charAt(3) == '(')
                    && ((s3.equals("rac"))
                    || (s3.equals("sqr"))
                    || (s3.equals("sys"))
                    || (s3.equals("lim"))
                    || (s3.equals("sin"))
                    || (s3.equals("cos"))
                    || (s3.equals("log"))
                    || (s3.equals("exp"))
                    || (s3.equals("abs"))
                    || (s3.equals("tan")))) {
                if (Ya_des_parentheses_extremes(s.substring(3, s.length()))) {
                    return 3;
                } else {
                    return -1;
                }
            }
        }
        if (s.length() >= 7) {
            String s5 = s.substring(0, 5).toLowerCase();
            if ((s.charAt(5) == '(')
                    && (s5.equals("image"))) {
                if (Ya_des_parentheses_extremes(s.substring(5, s.length()))) {
                    return 5;
                } else {
                    return -1;
                }
            }
        }
        if (s.length() >= 8) {
            String s6 = s.substring(0, 6).toLowerCase();
            if ((s.charAt(6) == '(')
                    && ((s6.equals("repere")))) {
                if (Ya_des_parentheses_extremes(s.substring(6, s.length()))) {
                    return 6;
                } else {
                    return -1;
                }
            }
        }
        return -1;
    }

    /**
     * Inserts opinserer between the two characters of every occurrence of the two-character op. It
     * works back from the last occurrence; each insertion splits that occurrence, so lastIndexOf
     * then finds the previous one. For example, op "2x" with "." turns "2x+2x" into "2.x+2.x".
     */
    private static String insere_op(String s, String op, String opinserer) {
        int p = s.lastIndexOf(op);
        while (p > -1) {
            s = s.substring(0, p + 1).concat(opinserer.concat(s.substring(p + 1)));
            p = s.lastIndexOf(op);
        }
        return s;
    }

    /**
     * Replaces occurrences of a from left to right, without overlap. After each replacement the
     * scan resumes at p + b.length() - a.length() + 1. For a = "--" and b = "+" that is the new
     * '+', so "a---b" becomes "a+-b". With no occurrence, s itself is returned.
     */
    public static String remplace(String s, String a, String b) {
        if (s.lastIndexOf(a) < 0) {
            return s;
        }
        int longueura, p;
        String propo;
        longueura = a.length();
        propo = s;
        for (p = 0; p <= propo.length() - longueura; p++) {
            if (propo.substring(p, p + longueura).equals(a)) {
                propo = propo.substring(0, p).concat(b).concat(propo.substring(p + longueura));
                p = p - longueura + b.length();
            }
        }
        return propo;
    }

    /**
     * Uses the same scan as remplace, but replaces an occurrence only when the characters at p-1
     * and p+1 are not letters a–z in either case. For a one-character a such as "x" these are its
     * neighbours, so in "max+x" only the last x changes.
     */
    public static String remplaceVar(String s, String a, String b) {
        if (s.lastIndexOf(a) < 0) {
            return s;
        }
        boolean ok;
        int longueura, p;
        String propo;
        char c;
        longueura = a.length();
        propo = s;
        for (p = 0; p <= propo.length() - longueura; p++) {
            if (propo.substring(p, p + longueura).equals(a)) {
                ok = true;
                if (p > 0) {
                    c = propo.toLowerCase().charAt(p - 1);
                    ok = ok && ((c < 'a') || (c > 'z'));
                }
                // The last character has no right neighbour, so only its left side is checked.
                if (p < propo.length() - 1) {
                    c = propo.toLowerCase().charAt(p + 1);
                    ok = ok && ((c < 'a') || (c > 'z'));
                }
                if (ok) {
                    propo = propo.substring(0, p).concat(b).concat(propo.substring(p + longueura));
                    p = p - longueura + b.length();
                }
            }
        }
        return propo;
    }

    /**
     * Makes implicit operations explicit. A digit, 'x' or ')' before 'x' or '(' gets a '.', and
     * 'x' or ')' before a digit gets a '^'. "3x2+2(x+1)" gives "3.x^2+2.(x+1)", and doubled
     * operators are then merged, "--" becoming "+".
     */
    public static String
            Plus_compatible_avec_x(String s) {
        s = insere_op(s, "0x", ".");
        s = insere_op(s, "1x", ".");
        s = insere_op(s, "2x", ".");
        s = insere_op(s, "3x", ".");
        s = insere_op(s, "4x", ".");
        s = insere_op(s, "5x", ".");
        s = insere_op(s, "6x", ".");
        s = insere_op(s, "7x", ".");
        s = insere_op(s, "8x", ".");
        s = insere_op(s, "9x", ".");
        s = insere_op(s, "0(", ".");
        s = insere_op(s, "1(", ".");
        s = insere_op(s, "2(", ".");
        s = insere_op(s, "3(", ".");
        s = insere_op(s, "4(", ".");
        s = insere_op(s, "5(", ".");
        s = insere_op(s, "6(", ".");
        s = insere_op(s, "7(", ".");
        s = insere_op(s, "8(", ".");
        s = insere_op(s, "9(", ".");
        s = insere_op(s, "x(", ".");
        s = insere_op(s, ")x", ".");
        s = insere_op(s, ")(", ".");
        s = insere_op(s, "x0", "^");
        s = insere_op(s, "x1", "^");
        s = insere_op(s, "x2", "^");
        s = insere_op(s, "x3", "^");
        s = insere_op(s, "x4", "^");
        s = insere_op(s, "x5", "^");
        s = insere_op(s, "x6", "^");
        s = insere_op(s, "x7", "^");
        s = insere_op(s, "x8", "^");
        s = insere_op(s, "x9", "^");
        s = insere_op(s, ")0", "^");
        s = insere_op(s, ")1", "^");
        s = insere_op(s, ")2", "^");
        s = insere_op(s, ")3", "^");
        s = insere_op(s, ")4", "^");
        s = insere_op(s, ")5", "^");
        s = insere_op(s, ")6", "^");
        s = insere_op(s, ")7", "^");
        s = insere_op(s, ")8", "^");
        s = insere_op(s, ")9", "^");
        // The merges run after all insertions and use remplace, which resumes on the inserted
        // sign, so "---" becomes "+-" rather than a single sign.
        s = remplace(s, "--", "+");
        s = remplace(s, "++", "+");
        s = remplace(s, "**", "*");
        s = remplace(s, "//", "/");
        s = remplace(s, "^^", "^");
        return s;
    }

    /**
     * Removes leading and trailing spaces only, not tabs, and returns null for empty or all-space
     * text: "  a b " gives "a b".
     */
    public static String Sans_espace_extremes(String s) {
        int i, longueur = s.length();
        if ((longueur == 0) || (s.equals(" "))) {
            return null;
        }
        if (s.charAt(0) == ' ') {
            i = 1;
            while ((i < longueur) && (s.charAt(i) == ' ')) {
                i++;
            }
            if (i >= longueur) {
                return null;
            }
            s = s.substring(i);
            longueur = s.length();
        }
        if (s.charAt(longueur - 1) == ' ') {
            i = longueur - 2;
            // Stopping at index 0 is enough, because the leading pass has already ensured that s
            // does not start with a space.
            while ((i > 0) && (s.charAt(i) == ' ')) {
                i--;
            }
            s = s.substring(0, i + 1);
        }
        return s;
    }
}
