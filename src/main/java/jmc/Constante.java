/*
 * Number literal whose value ignores x; the text constructor reads ',' decimals, so "2,5" gives
 * 2.5.
 */
package jmc;

class Constante extends Litteral {
    double valeur;
    
    public Constante(double val) {
        valeur = val;
    }
    
    public Constante(String etxt) {
        valeur = Double.parseDouble(etxt.replace(',','.'));
    }
        
    public double valeur(double val) { return valeur; }
}
