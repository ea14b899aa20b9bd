package jmc;

/**
 * Rational number held in public int fields; results are never reduced automatically, only
 * Simplifie reduces.
 */
public  class Fraction {
	public int num,den;
	
	 public Fraction(int num, int den)
	    {
		 // Moves the sign to the numerator so den stays positive: (3,-4) becomes -3/4. A zero den
		 // is kept as is.
		 if (den<0){num=-num; den=-den;}
	     this.num = num; this.den = den;
	    }
	 
	 public Fraction(int num)
	    {
	     this.num = num; this.den = 1;
	    }
	 
	 /**
	  * When '=' is present and not the first character, only the text after the last '=' is
	  * parsed, so "x=3/4" reads as 3/4.
	  */
	 public Fraction(String s)
	   {
		 int posEgal = s.lastIndexOf("=");
	     if (posEgal>0){
	    	 if  (posEgal<s.length()-1)
	    	 {
	    		 s=s.substring(posEgal+1);
	    	 }
	    	 else
	    		 {s="1/1";
	    		 }
	    	 } 
		 
		 if  (Analyseur.Est_un_entier(s))
		   {
		    this.den = 1; this.num=Integer.valueOf(s);
		   }
		 else
		   {
			 int posBarre=s.lastIndexOf("/");
			if (posBarre>0)
			   {
			 this.num = Integer.valueOf(s.substring(0,posBarre));
			 if  (posBarre<s.length()-1)
				 {this.den = Integer.valueOf(s.substring(posBarre+1));
				 }
			 else
				{ this.den=1;
				}
			   } 
			else
				{
				this.num = Integer.valueOf(s);
				
				this.den=1;
				}
		   }
	 }
	 
	 public String toString() {
		 	 	
		if (den ==1){
			return Integer.toString(num);
		}
		else
		{
		return num + "/" + den;
		}
	 }
	 
	 /**
	  * Plain cross-multiplication without reduction, e.g. 1/2 plus 1/2 gives 4/4; int products can
	  * overflow for large terms.
	  */
	 public Fraction plus(Fraction               b) { return new Fraction(num*b.den + den*b.num, b.den*den); }
	 public Fraction moins(Fraction              b) { return new Fraction(num*b.den - den*b.num, b.den*den); }
	 public Fraction fois(Fraction               b) { return new Fraction(num*b.num, b.den*den); }
	 /**
	  * Dividing by a zero fraction yields den 0 rather than an exception.
	  */
	 public Fraction div(Fraction                b) { return new Fraction(num*b.den, b.num*den); }
	 
	 public Fraction plus(int         b) { return new Fraction(num + den*b, den); }
	 public Fraction moins(int        b) { return new Fraction(num - den*b, den); }
	 public Fraction fois(int         b) { return new Fraction(num*b, den); }
	 public Fraction div(int          b) { return new Fraction(num, den*b); }
	 
	
	 public Fraction abs() {
		    int a = num;
		    int b  = den;
		    if (a<0){a=-a;}
		    if (b<0){b=-b;}
		    
	         return new Fraction(a,b);
	    }
		 
	 public Fraction inverse() {
	         return new Fraction(den,num);
	  }
	 
	 
	 
	 /**
	  * Works on absolute values. If one value is 0 the other is returned, so 0/0 gives 0 and
	  * Simplifie then throws ArithmeticException. For 12/18: 18 mod 12 = 6, 12 mod 6 = 0, result
	  * 6.
	  */
	 public int PGCD() {
	// Plus grand commun diviseur de num et den par l'algorithme d'Euclide
		 
	        
	      int u = abs().num;
	      int v = abs().den;
	      int temp=v;
	      
	      if (v>u){
	    	  v=u;
	    	  u=temp;
	    	  }; //u contient le grand, v le petit
	      if (v==0){return u;}
	     
	      
	      int w = u-v*(u/v); // reste de la division euclidienne de u par v
	      while (w>0)
	      {
	        temp = v;
	        v = w;
	        w = temp-v *(temp/v);
	      }
	      //Au final dans v on a le dernier reste non nul : c'est le pgcd du départ.
	      return v;
	      }
	 
	 
	 /**
	  * 12/18 becomes 2/3; P is positive, so the sign stays on num.
	  */
	 public Fraction Simplifie() {
		 int P=PGCD();
	
	     return new	Fraction(num/P,den/P); //Car les divisions sont éuclidiennes
		 }

	 // Evaluation d'une expression formée d'entiers, de fractions et des opérations + - * . /
	 public static Fraction evalue(String s) {
			
	 		s=Analyseur.Sans_parentheses_extremes(s);
			
			
	 		//Dans le cas ou on ne peut pas faire d'opération à cause de la taille 
	 		if (s==null){return null;}
	 		if (s.equals("")){return null;}
	 		
	 		// A leading sign gets a "0" prefix, so "-3/4" is evaluated as 0-3/4.
	 		if  ((s.charAt(0)=='-') || (s.charAt(0)=='+')){ s="0".concat(s);}
	 		
	 		//et enfin un nombre unique qui ce retrouve à sa place si il ne contient pas d'opération
	 		if  (Analyseur.Est_un_entier(s)){  
				return new Fraction(s);}
			else{
				if (s.length()<=1) {return null;}
				if  (Analyseur.Est_une_fraction(s)){	
					return new Fraction(s);}

				int posOP ;
				
				// Splitting at the lowest-priority operator first (+, then -, then * or '.', then
				// /) makes each side bind tighter: 1+2*3 splits into 1 and 2*3.
				posOP=Analyseur.Position_Operateur_suivant(s,0, '+','+');
				// If either side evaluates to null, the chained call throws NullPointerException.
				if (posOP>=0){ 
					
					if (posOP==0)//normallement en a déjà dégagé
						{return evalue(s.substring(1));}
					else
						{
						if (posOP==s.length())
							{return evalue(s.substring(0,posOP));}
						else
							{return evalue(s.substring(0,posOP)).plus(evalue(s.substring(posOP+1)));}
						}
				}
				posOP=Analyseur.Position_Operateur_suivant(s,0,'-','-');	
				if (posOP>=0){
					// '-' is located again from the end of s, so 8-3-2 splits at the last '-' and
					// reads (8-3)-2 = 3.
					posOP=Analyseur.Position_Operateur_precedent(s,s.length(),'-','-');	
					}
				if (posOP>=0){
					if (posOP==0)//normallement en a déjà dégagé
						{return evalue(s.substring(1)).fois((-1));}//fois Entier
					else
					
						{
							if (posOP==s.length())
								{return evalue(s.substring(0,posOP));}
							else
								{return evalue(s.substring(0,posOP)).moins(evalue(s.substring(posOP+1)));}
						}
				}
				
				//il reste la priorité plus les / et *
				posOP=Analyseur.Position_Operateur_suivant(s,0,'*','.');
				if (posOP>=0){
					if (posOP==0)
						{return evalue(s.substring(1));}
					else
						if (posOP==s.length())
							{return evalue(s.substring(0,posOP));}
						else
							{return evalue(s.substring(0,posOP)).fois(evalue(s.substring(posOP+1)));}

				}
				posOP=Analyseur.Position_Operateur_suivant(s,0,'/','/');		
				// Same for '/': 8/4/2 is (8/4)/2 = 1.
				if (posOP>=0){posOP=Analyseur.Position_Operateur_precedent(s,s.length(),'/','/');	
				}
				if (posOP>=0){
					if (posOP==0)
						{return evalue(s.substring(1)).inverse();}
					else
						if (posOP==s.length())
							{return evalue(s.substring(0,posOP));}
						else
							{return evalue(s.substring(0,posOP)).div(evalue(s.substring(posOP+1)));}
				
				}
				else
				{
					// No operator was found, so the expression is not understood and null is
					// returned.
					return null;}	
			}
			
	}
	 
	 
 }
