/*
 * Real polynomial stored as coefficients, c[k] multiplying x^k, whose degree is always the array
 * length minus one, leading zeros included. Arithmetic, derivative and primitive return new
 * objects, while Setcoef and Addcoef edit this one and grow its array. Lagrange and Hermite
 * interpolation chain xma, mul and add to build their result.
 */
package jmc;

//=============================================================
// Classe polynome, qui correspond à des nombres réels muni des 
// opérations + et *
//=============================================================



public   class Polynome extends Formule {
	double [] c;

  	
   	//==========================================================
   	// constructeurs
   	//==========================================================
	  
   	public Polynome(int n) 
   		{
 		c = new double[n+1];
	   	for (int i=0; i<=n; i++) 
	   	  {c[i] = 0;}
	   	}
  
     public Polynome(double a)
       {this(0);
	   c[0]=a;
       }
   
   /**
    * Arguments run from highest degree down: Polynome(b, a) is b·x + a, so xma(a) gives x − a.
    */
   public Polynome(double b, double a)
       {this(1);
	   c[0]=a;
	   c[1]=b;
       }
   
   
   
   public Polynome(double c, double b, double a)
       {this(2);
	   this.c[0]=a;
	   this.c[1]=b;

	   this.c[2]=c;
       }
   
   // le polynome x-a
   public Polynome xma(double a)   
      {return new Polynome(1,-a);}

   
   //==========================================================
   // affiche un polynome en ecriture developppee
   //==========================================================

   public String toString() 
   	{
   		// Starts from the constant term and prepends each nonzero higher term, adding '+' unless
   		// the text already begins with '-'; c = {1, -2, 3} gives 3.0.x^2-2.0.x+1.0.
   		int n = degre();
   		int k=0;
   		String res = "";
   		if (n>=0){
   				res = Double.toString(c[k]);
   				k+=1;
   				}
   		
   		String sign="";
   				while (k<=n) 
   					{
   					if (c[k]!=0) // on n'écrit pas les termes nuls
   							{if (res.substring(0,1).equals("-")) {sign="";}else {sign="+";}
   								res = Double.toString(c[k]) + (k==1 ? ".x" : ".x^"+Integer.toString(k)) + sign + res;
   								} 
   							k++;
   					}
   		return res;	
       }
	  
	   //valeur du polynome en x
	   public double valeur(double x) 
	   	{
	   		int n = degre();
	   		double r = 0;
	   		for (int i=0; i<=n; i++) 
	   			{r += c[i]*Math.pow(x,i);}
	   		return r;
	   	}
		
	   //coeff de x à la puissance n 
	   public double coef(int n) 
	   	{ return (n>=0 && n<=degre()) ? c[n] : 0; }
	  
	   //coeff de x à la puissance n => modification 
	   public void Setcoef(double a, int n) 
	   	{
	   	
		int m = degre();
	    // A degree beyond the array first copies the old coefficients into a longer zero-filled
	    // array.
	    if (n>m) 
	      {
	          double [] d = new double[n+1];	
	   		  for (int i=0; i<=n; i++) 
	   			  {	            	  
	            		  if (i<=m){d[i]=c[i];}
	            		  else{d[i]=0;}
	   			  }
	    	  c = d;
	      }
	    c[n] = a;
	    
	    }
	   
	   public void Addcoef(double a, int n) { Setcoef(coef(n)+a, n); }
	      
	   //degre du polynome
	   public int degre() {  return c.length-1;  }
	   
	   //addition polynomiale
	   public Polynome add(Polynome b) 
	   	 {
		   Polynome r = new Polynome(Math.max(degre(),b.degre()));
	   		int i=0;
	   		// coef returns 0 past a polynomial's degree, so the shorter operand adds nothing to
	   		// the higher slots.
	   		while (i<=Math.max(degre(),b.degre())) {r.c[i] = coef(i)+b.coef(i); i++;}
	   		return r;
	   	}
	  
	   //produit par un reel
	   public Polynome mul(double a) 
	   	 {
		   Polynome r = new Polynome(degre());
		    
	   		int k=0;
	   		while (k<=degre()) 
	   		{r.c[k] = c[k]*a; k+=1;}
	   		return r;
	   	 }
	   
	   //produit polynomial
	   public Polynome mul(Polynome b) 
	   	{
	   		Polynome r = new Polynome(degre()+b.degre());
	   		
	   		for (int i=0; i<=degre(); i++) 
	   			for (int j=0; j<=b.degre(); j++) 
	   				 
	   				{
	   				
	   				// Each product c[i]·b.c[j] lands in slot i+j; for (x−1)(x+1), slot 1 collects
	   				// −1 + 1 = 0, giving x^2 − 1.
	   				r.c[i+j] += c[i]*b.c[j];
	   				}
	   		
	   		return r;
	   	}
	   
	   //polynome derive
	   public Polynome der() 
	   	{
		   //Le deg 0 devient nul.
	   		if (degre()==0){return new Polynome(0);}
	   		
		   	Polynome r = new Polynome(degre()-1);
		    int i=1;
	   		// Slot i−1 receives i·c[i], e.g. 3x^2 + 2x + 1 becomes 6x + 2.
	   		while (i<=degre()) {r.c[i-1] = i*c[i]; i++;}
	   		return r;
	   	}
	   
	   //primitive de terme constant nul
	   public Polynome primitive() 
	   	{
		   Polynome r = new Polynome(degre()+1);
	   		
		   
	   		int i=0;
	   		// Slot 0 keeps its zero default; e.g. 6x + 2 becomes 3x^2 + 2x.
	   		while (i<=degre()) {r.c[i+1] = c[i]/(i+1); i++;}
	   		return r;
	   	}
	   
	   
	   //primitive de terme constant k
	   public Polynome primitive(double k) 
	   	{ 	
			Polynome r = primitive(); 
				 
			r.Setcoef(k, 0);
			return r;
		}
	   
	   
	//polynome d'interpolation de Lagrange aux points (x[i],y[i])
	public Polynome PInterpol(double x[], double y[]) 
		 {
		  int n = x.length; 
		  Polynome r = new Polynome(n-1);
		  for (int i=0; i<n; i++) 
		  {
			 // The double argument selects the constant-1 constructor, not Polynome(int), which
			 // would give the zero polynomial.
			 Polynome L = new Polynome(1.);
			 for (int j=0; j<n; j++) 
			 {
				if (i!=j) 
				{
					Polynome a2= xma(x[j]);
				 	Polynome a1 = L.mul(a2);
					// L is the product of (x − x[j])/(x[i] − x[j]), equal to 1 at x[i] and 0 at
					// each other node; for x = {0, 1}, y = {1, 3} the sum is 1·(1 − x) + 3·x = 2x
					// + 1.
					L = a1.mul(1.0/(x[i]-x[j])); 
				}
			 }
			 r = r.add(L.mul(y[i])); 
			 }
		  return r;  
		 	}
			
	public void PInterpol(double[] x) {
				
			}
	
	//polynome d'interpolation de Hermite aux points (x[i],y[i]) de derivees d[i]
	public Polynome PInterpol(double x[], double y[], double d[]) 
			 {
			  int n = x.length; 
			  
			  Polynome r = new Polynome(2*n-1);
			  for (int i=0; i<n; i++) 
			  {
				 Polynome L = new Polynome(1.);
				 for (int j=0; j<n; j++) 
				 {
					if (i!=j) 
					{
						Polynome ab= xma(x[j]);
						Polynome ba=ab.mul(ab);
					 	Polynome a1 = L.mul(ba);
						// Squared factors make L and its derivative vanish at every other node
						// while L equals 1 at x[i].
						L = a1.mul(1.0/((x[i]-x[j])*(x[i]-x[j]))); 
					}
				 }
				 Polynome dd = L.der();
				 // The factor y[i] + lambda2·(x − x[i]) keeps the value y[i] at x[i], and this
				 // lambda2 makes the term's derivative there L'(x[i])·y[i] + lambda2 = d[i].
				 double lambda2=d[i]-dd.valeur(x[i])*y[i];
				 
				 r = r.add(L.mul(new Polynome(lambda2,y[i]-lambda2*x[i]))); 
				 }
			  return r;  
			 	}

}
