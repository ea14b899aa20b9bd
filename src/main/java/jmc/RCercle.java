/*
 * Circle whose center is the inherited RPoint coordinates and whose radius is R; the string
 * constructor reads "x=…&y=…&r=…".
 */
package jmc;

class RCercle extends RPoint {

double R;

public RCercle(){}
public RCercle(double x,double y,double R)
  {super(x,y);this.R = R; }

public RCercle(RPoint A,double R)
  {this(A.x,A.y, R); }

 public RCercle(String s){
	 // format attendu : x=...&y=...&r=...
	 s=Analyseur.Sans_espace_extremes(s);
	 s=s.toLowerCase();
	 int pos1;
	 int pos2=s.indexOf("&");
	pos1=s.indexOf("&",pos2+1);
	String r;
	// Input is lowercased, so "X=" also matches; each part is evaluated as a Formule at 0, and
	// without two '&' followed by text nothing is assigned.
	if (pos1>0 && pos1+1<s.length()){
		String p=Analyseur.Sans_espace_extremes(s.substring(0,pos2));
		if (p.indexOf("x=")==0){p=p.substring(2);}
		
		String q=Analyseur.Sans_espace_extremes(s.substring(pos2+1,pos1));
		if (q.indexOf("y=")==0){q=q.substring(2);}
		
		r=Analyseur.Sans_espace_extremes(s.substring(pos1+1));
		if (r.indexOf("r=")==0){r=r.substring(2);}
	
					x=(new Formule(p)).valeur(0);
					y=(new Formule(q)).valeur(0);
					R=(new Formule(r)).valeur(0);
			
			}
 }


}
