/*
 * Plane vector kept in the inherited x and y; operations return a new RVecteur or RPoint. Projete
 * combines Unitaire, which divides by Norme, with ProdScalaire.
 */
package jmc;

//==========================================================
// Vecteur du plan
//==========================================================
class RVecteur extends RPoint {
	 public RVecteur(){};
	 public RVecteur(double x,double y)
	  {super(x,y);}
	 public RVecteur(RPoint O,RPoint A)
	  {this(A.x-O.x,A.y-O.y);}
	
	 
	 /**
	  * Accepts "a=…" alone for the unit vector at angle a in radians, "r=…&a=…" for polar
	  * coordinates with r before the '&', or "x=…&y=…"; each number is a Formule evaluated at 0.
	  */
	 public RVecteur(String s) {
		 
		s=Analyseur.Sans_espace_extremes(s);
		s=s.toLowerCase();
		
		int posEcommer=s.indexOf("&");
		if (s.indexOf("a=")>=0){
			if (s.indexOf("r=")<0){s=s.substring(s.indexOf("a=")+"a=".length());
				//vecteur unitaire d'angle a
				double ta=(new Formule(s)).valeur(0);
			
				x=Math.cos(ta);
				y=Math.sin(ta); return ;
			} 
			// on passe enfin en coordonné polaire
				String p=Analyseur.Sans_espace_extremes(s.substring(0,posEcommer));
				if (p.indexOf("r=")==0){p=p.substring(2);}
				String q=Analyseur.Sans_espace_extremes(s.substring(posEcommer+1));
				
				if (q.indexOf("a=")==0){q=q.substring(2);}
				double ta=(new Formule(q)).valeur(0);
				// For "r=2&a=0", r is 2 and ta is 0, giving (2, 0).
				double r=(new Formule(p)).valeur(0);
		//	Conversion de polaire en cartésian
				x=r*Math.cos(ta);
				y=r*Math.sin(ta);
				return ;	
			}
		else{if (posEcommer>0 && posEcommer+1<s.length()){
			
				//coordonnées cartésiennes x=...&y=...
				String p=Analyseur.Sans_espace_extremes(s.substring(0,posEcommer));
				if (p.indexOf("x=")==0){p=p.substring(2);}
				
				String q=Analyseur.Sans_espace_extremes(s.substring(posEcommer+1));
				if (q.indexOf("y=")==0){q=q.substring(2);}
							
				x=(new Formule(p)).valeur(0); 
				y=(new Formule(q)).valeur(0);
				}
		
		}
	return ;}
 
 
 /**
  * Reads nothing from this vector; N is the length, A the angle in radians.
  */
 public RVecteur RVecteurPol(double N, double A)
   { 
    return new RVecteur(N*Math.cos(A),N*Math.sin(A) );
   }

 public RVecteur Plus(RVecteur V) { 
 return new RVecteur(x+V.x,y+V.y); }

 public RVecteur Mul(double k)  { 
 return new RVecteur(k*x,k*y); }
  
 public boolean Colineaire(RVecteur V)
  {
   // Compares the cross product with exactly zero: (1, 2) and (2, 4) give 1·4 − 2·2 = 0.
   if(x*V.y - V.x*y != 0) return false; else
   return true;
  }

public boolean Orthogonal(RVecteur V)
  {
   // A zero dot product means orthogonal: (1, 2) and (−2, 1) give −2 + 2 = 0.
   if(x*V.x + V.y*y != 0) return false; else
   return true;
  }
 
 
 
 //==========================================================
 // norme du vecteur
 //==========================================================
 
 public double Norme() { 
 return Math.sqrt(x*x + y*y); }

 //==========================================================
 // produit scalaire <this,v> sur R2
 //==========================================================
 
 public double ProdScalaire(RVecteur v) { 
 return x*v.x + v.y*y; }
 public RPoint Translation(RPoint v) { 
 return new RPoint(v.x + x, v.y + y ); }

 public RVecteur Unitaire() { 
 // A zero vector has Norme 0, so the factor is infinite and the components become NaN.
 return Mul(1./Norme()); }

 public RVecteur Projete(RVecteur v)
  {
   // For this = (2, 0) and v = (3, 4), the unit vector is (1, 0), giving (3, 0).
   return Unitaire().Mul(Unitaire().ProdScalaire(v));
  } 
 
 //==========================================================
 // rotation du vecteur d'angle q
 //==========================================================
 public RVecteur Rot(double q){
	 // Counterclockwise rotation by q radians; (1, 0) with q = π/2 becomes roughly (0, 1).
	 return new RVecteur(x*Math.cos(q)-y*Math.sin(q),x*Math.sin(q)+y*Math.cos(q));
 }
 
}
