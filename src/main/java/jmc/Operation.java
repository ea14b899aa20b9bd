package jmc;

//=============================================================
// Classe operation, qui correspond à une expression formée 
// de deux formules, c'est à dire à une expression contenant 
// un signe +, -, *, ., /, ^
//=============================================================

class Operation extends Litteral {
  Formule a;
  Formule b;
  char op;
    
  public Operation(String a, char op, String b) 
    { 
    	this.a = new Formule(a); 
        this.b = new Formule(b); 
        this.op = op;
    }
  
  public Operation(Formule a, char op, Formule b) 
  { 
  	this.a = a; 
      this.b = b; 
      this.op = op;
  }


   /**
    * Both sub-formulas are evaluated at the same x. '.' means the same as '*', '^' uses Math.pow,
    * and division follows double rules (Infinity or NaN on zero).
    */
   public double valeur(double x) { 
	switch(op) {
	   	case '+':
	       	return a.valeur(x)+b.valeur(x);
	   	case '-':
	       	return a.valeur(x)-b.valeur(x);    
	   	case '*':
	   		return a.valeur(x)*b.valeur(x);
	   	case '.':
	   		return a.valeur(x)*b.valeur(x);
	   	case '/':
	   		return a.valeur(x)/b.valeur(x);
	   	case '^':
	   		return Math.pow(a.valeur(x),b.valeur(x));
	   	}
	   	// Any other operator returns this fixed value instead of throwing.
	   	return 1.11111111; //contrôle d'erreur 
	   	}
    
}
