/*
 * Expression leaf whose valeur returns its argument, the variable x.
 */
package jmc;

class Litteral {
    
    public Litteral(){}
    
        
    
    public double valeur(double a) { return a; }
	
	
}
