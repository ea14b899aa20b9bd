package jmc;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Panel that lays out and draws Formule into an off-screen image. Each Affiche... method returns a
 * Dimd (width, height above the baseline, height below). When Dessiner is true it draws at P, with
 * P.y as the baseline, and moves P.x past what it drew.
 */
public class Afficheur extends Panel {

 	private String Formule="Vide";
 	/**
 	 * Smallest width in pixels allowed for an "x" when the automatic sizing shrinks the font.
 	 */
 	static int lglettrex=4;
 	/**
 	 * Scale for exponents, indices, limit lines and lone signs. A 12 point font gives
 	 * (int)(12*5/9)=6, and the size is never below 1.
 	 */
 	static double ce=5./9;
 	private Image tImageBuffer;
    private Graphics tG;
    private boolean misajour=false, dimensionnement_automatique=true,
    				centre=false;

    public Afficheur(){
    }

	public Afficheur(boolean Auto){
		this();
		dimensionnement_automatique=Auto;
	}
	public Afficheur(String formule){
		this();
		setFormule(formule);
	}
	public Afficheur(String formule, boolean Auto){
		this();
		dimensionnement_automatique=Auto;
		setFormule(formule);
	}
	
	private Dimension Dim(String exp){
		return new Dimension(0, 0);
	}
	
    public String getFormule(){
    	return Formule;
    }

	private FontMetrics Fm(){ 
		return tG.getFontMetrics();
	}
	public void setFormule(String formule){
		Formule=formule;
		misajour=false;
		repaint();
	}

	public void setCentre(boolean centre_){
		centre=centre_;
		misajour=false;
		repaint();
	}

    public void paint(Graphics g){
		super.paint(g);
		// Only setFormule and setCentre clear misajour. Until then, and while the size is the
		// same, the cached image is copied without a new layout.
		if(misajour && tImageBuffer.getWidth(this)==getSize().width
				&& tImageBuffer.getHeight(this)==getSize().height){
			g.drawImage(tImageBuffer, 0, 0, this);
			return;
		}    	
		
		int l=getSize().width,h=getSize().height;

		tImageBuffer = createImage(l,h);
		if(tG!=null) tG.dispose();
 		tG=tImageBuffer.getGraphics();

    	if(dimensionnement_automatique)
	 		for(;;){
	
				Dimd dim=Affiche(Formule, new Point(0,0), false);
	      			
				int px=0;
				if(centre) px=(int)((l-dim.lg)/2.);
	 			if(px<0) px=0;

				// The baseline is at h/2, so the formula fits only if its width fits l and each of
				// its heights fits h/2.
				if (dim.lg>l || dim.hab>h/2 || dim.hah>h/2 ){
					double cx=(dim.lg/l),
					cy=(dim.hab/(h/2)),
					cz=(dim.hah/(h/2));
					// Shrink by the worst ratio. For example, width 300 in 200 pixels gives c=1.5,
					// so a 12 point font becomes (int)(12/1.5)=8.
					double c = Math.max(cx, Math.max(cy, cz));
						
					Font oldf=tG.getFont();
	
					int size=oldf.getSize();
					// Shrinking stops once an "x" would be narrower than lglettrex pixels. The
					// font is then grown back to that width and the formula is drawn even if it
					// still overflows.
					if(tG.getFontMetrics().stringWidth("x")<lglettrex || size==0){
						//On ajoute 1 jusqu'à ce qu'on soit au bon endroit
						while(tG.getFontMetrics().stringWidth("x")<lglettrex){
							size++;
							Font f=new Font(oldf.getName(),oldf.getStyle(),size);
							tG.setFont(f);
						}
						Affiche(Formule, new Point(px, h/2), true);
						break;
					}						
					// If truncation leaves the size unchanged, step down by one point so the loop
					// keeps progressing.
					if((int)(size/c)<size)
						tG.setFont(new Font(oldf.getName(),oldf.getStyle(),
							(int)(size/c)));
					else
						tG.setFont(new Font(oldf.getName(),oldf.getStyle(),
							size-1));
				}
				else {
					Affiche(Formule, new Point(px, h/2), true);
					break;
				}
	 		}
	  	else {
			int px=0;
			if(centre) px=(int)((l-Affiche(Formule, new Point(0,0), false).lg)/2.);
			Affiche(Formule, new Point(Math.max(px,0), h/2), true);
		}
		
		misajour = true;
		g.drawImage(tImageBuffer, 0, 0, this);

	}

	//Dessine une chaine. Le point est modifie: on y ajoute la longueur dessinee
	public Dimd Affiche(String Exp, Point P, boolean Dessiner){
		// Insert "." between parenthesised groups so they are split as a product, e.g. "(a) (b)"
		// becomes "(a).(b)". A match at index 0 is left alone. Each pass removes one occurrence,
		// so the loops end.
		int i;
		// Inserer un point de multiplication entre deux parentheses accolees
		while((i=Exp.indexOf(")(")) > 0)
			Exp = Exp.substring(0, i+1).concat(".").concat(Exp.substring(i+1));
		// Inserer un point de multiplication entre deux parentheses separees par un espace
		while((i=Exp.indexOf(") (")) > 0)
			Exp = Exp.substring(0, i+1).concat(".").concat(Exp.substring(i+2));
		// Inserer un point de multiplication entre deux parentheses separees par deux espaces
		while((i=Exp.indexOf(")  (")) > 0)
			Exp = Exp.substring(0, i+1).concat(".").concat(Exp.substring(i+3));
	
		return Afficherec(Exp,P,Dessiner);
	   }

	/**
	 * Spacing unit for fractions, systems and limits: a quarter of the width of "=". For example,
	 * 12 pixels gives 3.
	 */
	public int chouya_frac(){ 
		return Fm().stringWidth("=")/4;
	}

	//Dessine une puissance . Le point est modifie: on y ajoute la longueur dessinee
	public Dimd AffichePuissance(String Puissance, String Exp, 
								 Point P, boolean Dessiner){
		//Elimine les parentheses superflues
		if(Analyseur.Ya_des_parentheses_extremes(Exp)) Exp=Exp.substring(1,Exp.length()-1);

		// Dessiner la chaine de base
		Dimd dim;
		Dimd dim1;
		
		// The base is drawn first and moves P, so the exponent starts right after it.
		dim=Afficherec(Puissance,P,Dessiner);
		
		// Changer la taille de police
		Font oldf = new Font(tG.getFont().getName(),
							 tG.getFont().getStyle(),
							 tG.getFont().getSize());
		int fs=(int)(oldf.getSize()*ce);
		if(fs<1) fs=1;
		//Changer la police de caracteres
		Font f = new Font(oldf.getName(), oldf.getStyle(), fs);
		tG.setFont(f);
		
		//mesurer l'exposant
		dim1=Afficherec(Exp,P,false);

		if(Dessiner){
			//Changer la position de dessin
			Point P2=new Point(P);
			// Raise the exponent so it clears the base, by the larger of its own height below the
			// baseline and the base's height above it.
			if(dim1.hab>dim.hah) P2.y-=dim1.hab;
			else P2.y-=dim.hah;
	
			dim1=Afficherec(Exp,P2,Dessiner);
			P.x+=(int)dim1.lg;
		}
		// Restorer la police d'origine
		tG.setFont(oldf);
		double dim_lg=dim.lg+dim1.lg;
		double dim_hab=dim.hab;
		double dim_hah=dim.hah+dim1.hah;
		// The height above is the base's plus the exponent's, unless the raised exponent reaches
		// higher on its own.
		if(dim1.hab>dim.hah) dim_hah=dim1.hab + dim1.hah;
		return new Dimd(dim_lg, dim_hah, dim_hab);
	}

	//Dessine un indice . Le point est modifie: on y ajoute la longueur dessinee
	public Dimd AfficheIndice(String Base, String Exp, 
								 Point P, boolean Dessiner){
		//Elimine les parentheses superflues
		if(Analyseur.Ya_des_parentheses_extremes(Exp)) Exp=Exp.substring(1,Exp.length()-1);

		// Dessiner la chaine de base
		Dimd dim;
		Dimd dim1;
		
		dim=Afficherec(Base,P,Dessiner);
		
		// Changer la taille de police
		Font oldf = new Font(tG.getFont().getName(),
							 tG.getFont().getStyle(),
							 tG.getFont().getSize());
		int fs=(int)(oldf.getSize()*ce);
		if(fs<1) fs=1;
		//Changer la police de caracteres
		Font f = new Font(oldf.getName(), oldf.getStyle(), fs);
		tG.setFont(f);
		
		//mesurer l'indice
		dim1=Afficherec(Exp,P,false);

		if(Dessiner){
			//Changer la position de dessin
			Point P2=new Point(P);
			// Lower the index by the larger of its own height above the baseline and the base's
			// height below it.
			if(dim1.hah>dim.hab) P2.y+=dim1.hah;
			else P2.y+=dim.hab;
	
			dim1=Afficherec(Exp,P2,Dessiner);
			P.x+=(int)dim1.lg;
		}
		// Restorer la police d'origine
		tG.setFont(oldf);
		double dim_lg=dim.lg+dim1.lg;
		double dim_hah=dim.hah;
		double dim_hab=dim.hab + dim1.hab;
		if(dim1.hah>dim.hab) dim_hab= dim1.hah + dim1.hab;
		return new Dimd(dim_lg, dim_hah, dim_hab);
	}



	//Dessine une valeur absolue. Le point est modifie: on y ajoute la longueur dessinee
	public Dimd AfficheAbs(String Exp, Point P, boolean Dessiner){
			
		// Measure first, because the bars need the content's height before the content is drawn.
		Dimd dim=Afficherec(Exp,P,false);
	
		if(Dessiner){
			P.x++;
			tG.drawLine(P.x, P.y-(int)dim.hah, P.x, P.y+(int)dim.hab);
			P.x+=2;				
			dim=Afficherec(Exp,P,true);
			P.x++;
			tG.drawLine(P.x, P.y-(int)dim.hah, P.x, P.y+(int)dim.hab);
			P.x+=2;
		}
		// Three pixels on each side, each holding a bar.
		dim.lg+=6;
		return dim;
	}		
	
	/**
	 * Lines are separated by '&', and at most 10 are kept. A line longer than three characters
	 * that starts with cen, gau, acc, par, tra or rie sets an option for the whole system. The
	 * defaults are left alignment and a vertical bar.
	 */
	public Dimd AfficheSys(String Exp, Point P, boolean Dessiner){
	//Traite un système
		String[] sexp = new String[10];
		Dimd[] dimssys = new Dimd[10];
		double l;
		int g=0,a=0,p=0,t=1,i=0,j=0;
		//l est la longueur de la plus longue ligne
		//g dit si on va a gauche (0) ou a centrer (1) .
		//a dit si on met une accolade.
		//p dit si on met une parenthese.
		//t dit si on met un trait vertical.
		//sexp contiendra les lignes, sans le marqueur "centré" le marqueur "gauche".
		//dimssys les dimensions des lignes du sys.
		//i est le nombre de lignes.
		//j est la position du separateur, puis le compteur.
		
		while(Exp.length()>0 && i<10){
			j=Analyseur.Position_Operateur_suivant(Exp,0,'&');
			if(j<0){
				//Une seule expression
				sexp[i]=Exp;
				Exp="";
			}
			else if(j>0){
				sexp[i]=Exp.substring(0,j);
				if(Exp.length() >j) Exp=Exp.substring(j+1);
				else Exp="";
			}
			// On ne traite pas les ligne vides
			if(j==0){
				if(Exp.length()>0)  Exp=Exp.substring(1);			
				else  Exp="";	
			}
			// La ligne n'est pas vide
			else {
				sexp[i]=Analyseur.Sans_espace_extremes(sexp[i]);
				// On verifie si on a "cen" ou "gau"
				if (sexp[i].length()>3 && sexp[i].substring(0,3).toLowerCase().equals("cen")){ 
					g=1;
				}
				else if (sexp[i].length()>3 && sexp[i].substring(0,3).toLowerCase().equals("gau")){
					g=0;
				} 
				//On ajoute une accolade
				else if (sexp[i].length()>3 && sexp[i].substring(0,3).toLowerCase().equals("acc")){
					p=0;a=1;t=0;		
				} 
				//On ajoute une parenthese
				else if (sexp[i].length()>3 && sexp[i].substring(0,3).substring(0,3).toLowerCase().equals("par")){
					p=1;a=0;t=0;		
				} 
				//On a un trait vertical
				else if (sexp[i].length()>3 && sexp[i].substring(0,3).toLowerCase().equals("tra")){
					p=0;a=0;t=1;		
				}
				//On ne met pas d'accolade
				else if (sexp[i].length()>3 && sexp[i].substring(0,3).toLowerCase().equals("rie")){
					p=0;a=0;t=0;		
				} 
				else{
					// Only content lines are counted, so the slot of an option line is reused by
					// the next line.
					if(i<10) i++;
				}
			}
		}
		Dimd dim, dimpar;
		
		if(i==0) return new Dimd(0,0,0);
		
		l=0;
		double h=0;
		// On commence par calculer les dimensions du bloc
		for(j=0;j<i;j++){
			dimssys[j]=Afficherec(sexp[j],P,false);
			l=Math.max(l,dimssys[j].lg);
			// Each line adds one pixel of spacing. The block is then centred on P.y.
			h+=dimssys[j].hah+dimssys[j].hab+1;
		}
			dim=new Dimd((int)(l),(int)(h));
		// On cree la parenthese ou l'accolade ou la ligne " ".
		dimpar = new Dimd(0,0);
		if(t!=0){
			if(Dessiner)
				tG.drawLine(P.x, (int)(P.y-h/2), P.x, (int)(P.y+h/2));
			if(Dessiner) P.x+=1+chouya_frac();
			dim.lg+=1+chouya_frac();
		}
		else{
			if(a!=0){
				Font f=tG.getFont();
				//On change la Font pour prendre l'accolade
				Font of = new Font(f.getName(), f.getStyle(), 
				       (int)(f.getSize()*1.2*h/Fm().getHeight()));
				tG.setFont(of);
				dimpar=Affichech("{",P,Dessiner);
				tG.setFont(f);
				dim=dim.addx(dimpar);	
			}
			else{
				if(p!=0){
					Font f=tG.getFont();
					//On change la Font pour prendre la parenthese
					Font of = new Font(f.getName(), f.getStyle(), 
						(int)(f.getSize()*1.2*h/Fm().getHeight()));
					tG.setFont(of);
					dimpar=Affichech("(",P,Dessiner);
					tG.setFont(f);
					dim=dim.addx(dimpar);					
				}
			}
		}
		// On dessine les lignes.			
		Point Q= new Point(P);
		Q.y=(int)(P.y-h/2);
		if(Dessiner){
			for(j=0;j<i;j++){
				//On a "cen", on centre
				if (g!=0) {
					Q.x=P.x+(int)((l-dimssys[j].lg)/2);
				}
				else Q.x=P.x;
				Q.y+=dimssys[j].hah;
				Afficherec(sexp[j],Q,true);
				Q.y+=dimssys[j].hab+1;
			}
		}
		// P.x moves past the block only when drawing.
		if(Dessiner) P.x=(int)(P.x+l);
		if(p!=0){
			Font f=tG.getFont();
			//On change la Font pour prendre la parenthese
			Font of = new Font(f.getName(), f.getStyle(), 
					(int)(f.getSize()*1.2*h/Fm().getHeight()));
			tG.setFont(of);
			dimpar=Affichech(")",P,Dessiner);
			tG.setFont(f);
			dim=dim.addx(dimpar);	
		}
		else if(Dessiner) P.x+=chouya_frac();
		return dim;						
	}	

	/**
	 * Segments are separated by '&'. Each is "v->target" (single-character variable), a line whose
	 * second character is < or >, or otherwise the exponent. Later segments override earlier ones;
	 * the defaults are x and +inf.
	 */
	public Dimd AfficheLim(String Exp, Point P, boolean Dessiner){
	//Traite une expression de la forme lim Var -> objectif

		String  var="x", exposant="";
		String  objectif="+inf",condition="";
		String  e="";
		int j=0;
		
		//j est la position du separateur.
		
		//Variables de dessin
		Dimd dim, dim1, dim2;
	
		while(Exp.length()>0){	
			//On nettoie les espaces autour de Exp, que l'on va decouper
			Exp=Analyseur.Sans_espace_extremes(Exp);
			//On va voir l'endroit du separateur
			j=Analyseur.Position_Operateur_suivant(Exp,0,'&');
			if(j<0){
				//Une seule expression
				e=Exp;
				Exp="";
			}
			else if(j>0){
				e=Exp.substring(0,j);
				if(Exp.length() >j) Exp=Exp.substring(j+1);
				else Exp="";
				
			}
			// On ne traite pas les ligne vides
			if(j==0){
				if(Exp.length()>0)Exp=Exp.substring(1);				
				else Exp="";	
			}
			// L'expression n'est pas vide
			else {
				//On nettoie les espaces autour de la ligne
				e=Analyseur.Sans_espace_extremes(e);
				// On verifie si on a une ligne de type var->objectif
				if (e.length()>3 && e.substring(1,3).toLowerCase().equals("->")){
					//on recupere la variable et l'objectif---
					var=e.substring(0,1); 
					objectif=e.substring(3);
				}
				else if (e.length()>2 
							&& (e.substring(1,2).toLowerCase().equals("<")
							 	||e.substring(1,2).toLowerCase().equals(">"))){ 
					condition=e;
				} 
				else exposant=e;
			}
		}
		//---------------------------------------------------------------------------//
	
		Point IHD=new Point(P);
		dim=Affichech("lim ",P,Dessiner);
		double pz=dim.hab;
		Point IBG=new Point(IHD);
	
		// Stocker la Font de base
		Font oldf = new Font(tG.getFont().getName(),
							 tG.getFont().getStyle(),
							 tG.getFont().getSize());
		int size=(int)(oldf.getSize()*ce);
		if (size<1) size=1;
		//Changer la police de caracteres
		Font f = new Font(oldf.getName(), oldf.getStyle(), size);
		tG.setFont(f);
		//mesurer la variable avec son objectif et la condition
		dim1=AfficherecFSF(var,"->",objectif,P,false);
		dim2=Afficherec(condition,P,false);
		if(Dessiner){
			// The variable line goes just under "lim " and the condition line under that. Both use
			// the reduced font and are indented by 2 and 3 spacing units.
			IBG.y+=(pz+dim1.hah);
			IBG.x+=2*chouya_frac();
			dim1=AfficherecFSF(var,"->",objectif,IBG,Dessiner);
			IHD.y+=(pz+dim1.hah+dim1.hab+dim2.hah);
			IHD.x+=3*chouya_frac();
			dim2=Afficherec(condition,IHD,Dessiner);
		}
		dim1.lg+=2*chouya_frac();
		dim2.lg+=3*chouya_frac();
	
		// Restaurer la Font
		tG.setFont(oldf);
	
		// Continue after the widest of "lim " and the two lines below it.
		P.x=(IHD.x>P.x?IHD.x:P.x);
		P.x=(IBG.x>P.x?IBG.x:P.x);
		dim.lg=Math.max(dim.lg,Math.max(dim1.lg, dim2.lg));
	
		//On passe a l'exposant---------------------------------------------------//
		dim=dim.addx(Afficherec(exposant,P,Dessiner));
		return new Dimd(dim.lg,dim.hah,dim.hab+dim1.hab+dim1.hah+dim2.hah+dim2.hab);
	}
	
	
	
	
	public Dimd AfficheFraction(String Exp1, String Exp2, Point P, boolean Dessiner){
		//Traite une fraction
	
		//Elimine les parentheses superflues
		if(Analyseur.Ya_des_parentheses_extremes(Exp1)) Exp1=Exp1.substring(1,Exp1.length()-1);
		
		Dimd dim1,dim2;
		//Numerateur
		dim1 = Afficherec(Exp1, P, false);
		Point P2=new Point(P);
		// Raise the numerator so its bottom sits on the baseline.
		P2.y-=dim1.hab;
	
		//Elimine les parentheses superflues
		if(Analyseur.Ya_des_parentheses_extremes(Exp2)) Exp2=Exp2.substring(1,Exp2.length()-1);
	
		//Denominateur
		dim2 = Afficherec(Exp2, P, false);
	
		Point P3=new Point(P);
		P3.y+=(dim2.hah-1);
	
		if(Dessiner){
			//On s'occupe de l'horizontale
			int taj=(int)(Math.max(dim1.lg, dim2.lg)+4*chouya_frac());
	
			//On centre le texte dans la boite.
			P2.x+=(int)((taj-dim1.lg)/2);
			P3.x+=(int)((taj-dim2.lg)/2);
	
			//On dessine le numerateur et le denominateur
			dim1 = Afficherec(Exp1, P2, true);
			dim2 = Afficherec(Exp2, P3, true);
			//On s'occupe de ce " - " qui depasse de meme que de l'espace
			tG.drawLine(P.x+chouya_frac(),P.y-2,P.x+taj-chouya_frac(),P.y-2);
		}
	
		//On calcule l'espace total
		double l;
		l=Math.max(dim1.lg, dim2.lg)+4*chouya_frac();
	
		if(Dessiner) P.x=(int)(P.x+l);
	
		//Il suffit de renvoyer le bon resultat
		return new Dimd(l, dim1.hah+dim1.hab+1, dim2.hab+dim2.hah);
	}
	
	public Dimd Affichecadre(String Exp, Point P, boolean Dessiner){
		Dimd dim=Afficherec(Exp,P,false);
		if(Dessiner)tG.drawRect(P.x, P.y, (int)dim.lg, (int)dim.hab);
		if(P.y-(int)dim.hah>0 && Dessiner){
			tG.drawRect(P.x, P.y-(int)dim.hah, (int)dim.lg, (int)dim.hah);
		}
		return dim;
		
	}		
	
	
							
	public Dimd Affichech(String Exp, Point P, boolean Dessiner){
		double taj=tG.getFontMetrics().stringWidth(Exp);	
		//Calcul la dimension de la chaine
		//Il faut que haut+bas=Fm().getHeight()
		double h=2*Fm().getMaxAscent()/3;
		double b=Fm().getHeight()-h;
		if(Dessiner){
			// The text baseline sits a third of the ascent below P.y, so the glyphs fill the box
			// measured above.
			tG.drawString(Exp,P.x,(int)(P.y+Fm().getMaxAscent()/3.));
			// P only moves when drawing, so measuring passes leave it in place.
			P.x+=taj;
		}
		//La taille est toujours de getMaxAscent()+Descent, si on ne prend pas en compte le /3 du Y
		return new Dimd(taj, h, b);
	}

	public Dimd Affichevar(String Exp, Point P, boolean Dessiner){
		//Affiche une variable(un mot quelconque)
		//On appelle Affichech en preservant la font
		//On garde en memoire la font a appliquer
		Font f = new Font(tG.getFont().getName(),
							 	tG.getFont().getStyle(),
							 	tG.getFont().getSize());
		Dimd dim=Affichech(Exp,P,Dessiner);
		tG.setFont(f);
		return dim;
	}
	
	public Dimd Affichepi(Point P, boolean Dessiner){
		//Dessine un pi
		double cx,cy;
		// Integer division gives 0 for an "x" under 10 pixels wide, hence the clamp to 1. The box
		// is 10cx wide and 5cy on each side of the baseline.
		cx= Fm().stringWidth("x")/10;
		if (cx<1) cx=1;
		cy=2*Fm().getMaxAscent()/3./10.;
	
		//Le dessin
		if(Dessiner){
			//On dessine de gauche a droite :
			//Premier trait
			tG.drawLine(P.x,(int)(P.y -5*cy),(int)(P.x +4*cx),(int)(P.y-3*cy));//celui qui part en haut
			// Each stroke is drawn twice, one pixel apart, for thickness.
			tG.drawLine(P.x,(int)(P.y -5*cy)-1,(int)(P.x +4*cx),(int)(P.y-3*cy)-1);//
			//barre horizontale
			tG.drawLine((int)(P.x +4*cx),(int)(P.y-3*cy),(int)(P.x +10*cx),(int)(P.y-2*cy)); //La barre horizontale
			tG.drawLine((int)(P.x +4*cx),(int)(P.y-3*cy)-1,(int)(P.x +10*cx),(int)(P.y-2*cy)-1); //La barre horizontale
			//Barre oblique
			tG.drawLine((int)(P.x +4*cx),(int)(P.y-3*cy),(int)(P.x+2*cx),(int)(P.y +5*cy));// celui qui descend faiblement
			tG.drawLine((int)(P.x +4*cx)-1,(int)(P.y-3*cy),(int)(P.x+2*cx)-1,(int)(P.y +5*cy));// !
			//Barre verticale 
			tG.drawLine((int)(P.x +8*cx),P.y-(int)(8./3*cy),(int)(P.x +8*cx),(int)(P.y+5*cy)); //le vertical
			tG.drawLine((int)(P.x +8*cx)-1,P.y-(int)(8./3*cy),(int)(P.x +8*cx)-1,(int)(P.y+5*cy)); 
			//Deplacement du point de base
			P.x=(int)(P.x +10*cx);
		}
		return new Dimd(10*cx, 5*cy, 5*cy);
	}
	
	
	public Dimd Afficheinf(Point P, boolean Dessiner){
		//Dessine un signe infini
		double cx,cy;
		// The box is 12cx wide. The strokes trace two loops mirrored about the baseline.
		cx= 1.3*Fm().stringWidth("m")/12;
		if (cx<1) cx=1;
		cy=2*Fm().getMaxAscent()/3./10.;
	
		//Le dessin
		if(Dessiner){
			tG.drawLine((int)(P.x +cx),P.y,(int)(P.x +cx),(int)(P.y -cy));//1
			tG.drawLine((int)(P.x +cx),(int)(P.y -cy),(int)(P.x +3*cx),(int)(P.y -3*cy));//2
			tG.drawLine((int)(P.x +3*cx),(int)(P.y -3*cy),(int)(P.x +4*cx),(int)(P.y -3*cy));//3
			tG.drawLine((int)(P.x +4*cx),(int)(P.y -3*cy),(int)(P.x +6*cx),P.y);//4
			tG.drawLine((int)(P.x +6*cx),P.y,(int)(P.x +8*cx),(int)(P.y -3*cy));//5
			tG.drawLine((int)(P.x +8*cx),(int)(P.y -3*cy),(int)(P.x +9*cx),(int)(P.y -3*cy));//6
			tG.drawLine((int)(P.x +9*cx),(int)(P.y -3*cy),(int)(P.x +11*cx),(int)(P.y -cy));//7
			tG.drawLine((int)(P.x +11*cx),(int)(P.y -cy),(int)(P.x +11*cx),P.y);//8
			tG.drawLine((int)(P.x +cx),P.y,(int)(P.x +cx),(int)(P.y +cy));//9
			tG.drawLine((int)(P.x +cx),(int)(P.y +cy),(int)(P.x +3*cx),(int)(P.y +3*cy));//10
			tG.drawLine((int)(P.x +3*cx),(int)(P.y +3*cy),(int)(P.x +4*cx),(int)(P.y +3*cy));//11
			tG.drawLine((int)(P.x +4*cx),(int)(P.y +3*cy),(int)(P.x +6*cx),P.y);//12
			tG.drawLine((int)(P.x +6*cx),P.y,(int)(P.x +8*cx),(int)(P.y +3*cy));//13
			tG.drawLine((int)(P.x +8*cx),(int)(P.y +3*cy),(int)(P.x +9*cx),(int)(P.y +3*cy));//14
			tG.drawLine((int)(P.x +9*cx),(int)(P.y +3*cy),(int)(P.x +11*cx),(int)(P.y +cy));//15
			tG.drawLine((int)(P.x +11*cx),(int)(P.y +cy),(int)(P.x +11*cx),P.y);//16
		
			//Deplacement du point de base
			P.x=(int)(P.x +12*cx);
		}
		return new Dimd(12*cx, 5*cy, 5*cy);
	}
	
	
	/**
	 * Java evaluates the receiver and the arguments left to right, so each part is drawn after the
	 * one before it has moved P.x. This order is what places the parts side by side.
	 */
	public Dimd AfficherecFSF(String Exp1, String Exp2, String Exp3,
							Point P, boolean Dessiner){
			//Dessine Exp1, Exp2, Exp3 concatenes
			return Affichech(Exp1, P, Dessiner).addx(Affichech(Exp2, P, Dessiner),
														Afficherec(Exp3, P, Dessiner));
	}	
	
	public Dimd Afficherec(String Exp1, String Exp2, Point P, boolean Dessiner){
			// Dessine Exp1, Exp2 concatenes
			return Affichech(Exp1, P, Dessiner).addx(Afficherec(Exp2, P, Dessiner));
	}
	
	public Dimd Afficherec(String Exp1, String Exp2, 
							String Exp3, Point P, boolean Dessiner){
			// Dessine Exp1, Exp2, Exp3 concatenes et renvoie les dimensions totales
			return Affichech(Exp1, P, Dessiner).addx(Afficherec(Exp2, P, Dessiner),
														Affichech(Exp3, P, Dessiner));
	}
	
	//Dessine une expression de maniere recursive
	public Dimd Afficherec(String Exp, Point P, boolean Dessiner){
		//En principe, Exp ne devrait pas etre nul, au pire, "", mais on met un test.
		if(Exp==null || Exp.equals("")) return new Dimd(0,0,0);
		
		int i = -1;
		// Enlever les espaces en debut de chaine
		Exp =Analyseur.Sans_espace_extremes(Exp);

		// Tests run in this order: leading sign, quoted text, number, single character, pi, inf,
		// function call, outer parentheses, operator. Anything else shows "Erreur".
		if (Exp.charAt(0) == '-' || Exp.charAt(0) == '+')
			return Afficherec(Exp.substring(0,1),Exp.substring(1,Exp.length()), P, Dessiner);
			
		//Test les guillements (Texte non modifie)
		i = Exp.indexOf('"');
		// Text between the first pair of quotes is drawn unchanged, and what lies before and after
		// is handled recursively. A quote in the last position does not open text.
		if (i>=0 && i<Exp.length()-1){
			int j=i;
			i = Exp.indexOf('"', j+1);
			if(i==-1) return Affichech("erreur de guillemets", P, Dessiner);
			// Afficher le texte sans modification
			Dimd dima=new Dimd(0,0,0);
			if(j>0) dima=Afficherec(Exp.substring(0,j), P, Dessiner);
	
			String Expb=Exp.substring(j+1,i);
			Dimd dimb = Affichech(Expb, P, Dessiner);
			
			Dimd dimc = new Dimd(0,0,0);
			if(i<Exp.length()-1) dimc=Afficherec(Exp.substring(i+1), P, Dessiner);
			// Dessiner et renvoyer les dimensions
			return dima.addx(dimb,dimc);
		}
			   
		//Test si c'est un nombre
		if (Analyseur.Est_un_nombre(Exp)) return Affichech(Exp, P, Dessiner);
		if (Exp.length()==1) {
			return Affichech(Exp, P, Dessiner);
		}
		if (Exp.length()==2 && Exp.substring(0,2).toLowerCase().equals("pi")) return Affichepi(P, Dessiner);
		if (Exp.length()==3 && Exp.substring(0,3).toLowerCase().equals("inf")) return Afficheinf(P, Dessiner);

		//Test si on est une fonction
		String texte = "",argument = "";
		// i is the length of the name before "(", so the switch picks by name length. The last
		// character is taken as the closing parenthesis.
		i = Analyseur.position_parenthese_Fonction(Exp);
		if( i != -1){
			// Decoupe l'expression
			texte= Exp.substring(0,i);
			argument=Exp.substring(i+1,Exp.length()-1);
			// Traiter l'expression
			switch(i){
			case 1:
				return Affichevar(texte, P, Dessiner).addx(Afficherec("("+argument+")",P, Dessiner));
			case 2 :
				if (texte.substring(1,2).equals("'"))
					return Affichevar(texte.substring(0,1)+" '", P, 
					      Dessiner).addx(Afficherec("("+argument+")",P, Dessiner));
				else
					return Afficherec(texte, "("+argument+")", P, Dessiner);
			case 3 :
				if (texte.toLowerCase().equals("abs")) 
					return AfficheAbs(argument, P, Dessiner);
				else if (texte.toLowerCase().equals("sys"))
					return AfficheSys(argument, P, Dessiner);
				else if (texte.toLowerCase().equals("lim"))
					return AfficheLim(argument, P, Dessiner);
				else if (texte.toLowerCase().equals("rac")||texte.toLowerCase().equals("sqr")){
					// The root sign is built from half the width of "V": a stroke down to the
					// bottom of the argument, one up to its top, then a bar over it.
					int lgV = Fm().stringWidth("V")/2;
					Dimd dim = Afficherec(argument,P,false);
					if(Dessiner){
						int k = (int)(P.y+dim.hab-Fm().getMaxAscent()/3);
						tG.drawLine(P.x, P.y-Fm().getMaxAscent()/3, P.x+lgV, k);
						int k2 = (int)(P.y-dim.hah)+1;
						tG.drawLine(P.x+lgV, k, P.x+2*lgV, k2);
						P.x+=2*lgV;
						tG.drawLine(P.x, k2, (int)(P.x+dim.lg), k2);
						dim=Afficherec(argument,P,true);
					}
					dim.hah+=1;//Un p'tit pixel pour que ca soit joli
					dim.lg+=Fm().stringWidth("V");
					return dim;
				}
				else return Affichech(texte, P, Dessiner).addx(Afficherec("("+argument+")",P, Dessiner));
			case 5:
				if (texte.toLowerCase().equals("image")){
					//L'argument est le nom de l'image, eventuellement entre guillemets
					if(argument.length()>1 && argument.charAt(0)=='"'
					                            && argument.charAt(argument.length()-1)=='"'){
					                             	argument=argument.substring(1,argument.length()-1);
					                           }
					                       
					// The parent must be an Applet. The image is loaded relative to its document
					// base, and this waits until loading is done.
					Applet ap=(Applet)getParent();       
	
					Image img=ap.getImage(ap.getDocumentBase(), argument);
					img.flush();
					// Tracker les images
					MediaTracker tr = new MediaTracker(this);
					tr.addImage(img,1);
					try{
						tr.waitForID(1);
					}
					catch(InterruptedException e){
						return Affichech(argument+"Image donne une erreur", P, Dessiner);
					}
					int h=img.getHeight(ap);
					int l=img.getWidth(ap);
					Dimension area=this.getSize();
					area.height-=2;//Eviter la collision
					if(Dessiner)tG.drawImage(img, P.x, P.y-h/2,ap);
					// The returned size is clamped to the panel and centred on the baseline, while
					// the image is drawn at full size.
					l=Math.min(l, area.width);
					h= Math.min(h, area.height);
					if(Dessiner) P.x+=l;
					return new Dimd(l,h/2,h/2+1);
				}
				//Si le texte n'est pas reconnu
				else return Affichech(texte, P, Dessiner).addx(Afficherec("("+argument+")",P, Dessiner));
			case 6:
				if (texte.toLowerCase().equals("repere")){
					//On cree une zone suffisante
					Dimension area=this.getSize();
					area.height-=2;//Eviter la collision
					// Keep a 1.3 width-to-height ratio where there is room. For example, a 400x202
					// panel gives 200 high and 260 wide. The frame starts at the top edge, not
					// around P.y.
					area.width=Math.min(area.width-2,(int)(area.height*1.3));
					if(Dessiner){
					
						Repere r = new Repere(new Rectangle(new Point(P.x, 0), area));
						r.AfRepere(tG, argument);
						P.x+=area.width;
					}
					return new Dimd(area.width,area.height/2,area.height/2+1);
				}
				else return Affichech(texte, P, Dessiner).addx(Afficherec("("+argument+")",P, Dessiner));
		  	default :
		    	return Affichech(texte, P, Dessiner).addx(Afficherec("("+argument+")",P, Dessiner));
			}
		}
		//L'expression est entre parentheses
		if(Analyseur.Ya_des_parentheses_extremes(Exp)){
			String s = Exp.substring(1,Exp.length()-1);					
			Dimd dim2,dim1,dim3;
			Font f,of;
			
			//Dessine les parentheses de maniere adaptee
			dim2=Afficherec(s, P, false);
			f =tG.getFont();
			// Scale the parentheses to twice the content's height above the baseline. For example,
			// size 12, height 16 and 8 above give 12.
			of = new Font(f.getName(), f.getStyle(), (int)(f.getSize()*2*dim2.hah/Fm().getHeight()));
			tG.setFont(of);
			//Dessiner la premiere parenthese
			dim1=Affichech("(",P,Dessiner);
			tG.setFont(f);
			//Dessiner le contenu
			if(Dessiner) dim2=Afficherec(s, P, true);
			//Dessiner la deuxieme parenthese
			tG.setFont(of);
			dim3=Affichech(")",P,Dessiner);
			tG.setFont(f);
			//Ajouter les dimensions de tout le monde
			return dim1.addx(dim2, dim3);
		}
		i=Analyseur.Trouve_premier_opérateur(Exp);
		if (i>=0){
			// decoupe par le premier opérateur
			texte=Exp.substring(0,i);
			String oe=Exp.substring(i,i+1);
			// "é" is shown as the word " équivaut ".
			if(oe.equals("é")) oe=" équivaut ";
			argument=null;
			// l'operateur occupe un seul caractere dans Exp
			if(i+1<Exp.length())argument=Exp.substring(i+1,Exp.length());
			// traiter selon l'opérateur
			if (oe.equals("¨")) return AfficheIndice(texte, argument, P, Dessiner);
			else if (oe.equals("^")) return AffichePuissance(texte, argument, P, Dessiner);
			else if (oe.equals("/")) return AfficheFraction(texte, argument, P, Dessiner);
			else {
				// L'operateur ne demande pas un traitement special, 
				//On affiche par concatenation
				Dimd dim1=Afficherec(texte, P, Dessiner), dim2 = new Dimd(0,0,0);
				// Mettre un + ou - de plus petite taille si l'argument est absent
				if (argument==null && (oe.equals("+") || oe.equals("-"))){
					// Changer la taille de police
					Font oldf = new Font(tG.getFont().getName(),
										 tG.getFont().getStyle(),
										 tG.getFont().getSize());
					int size=(int)(oldf.getSize()*ce);
					if(size<1) size=1;
					//Changer la police de caracteres
					Font f = new Font(oldf.getName(), oldf.getStyle(), size);
					tG.setFont(f);
					//Dessiner le - ou +
					dim2=Affichech(oe,P,false);
					if (Dessiner){
						P.y-=(int)(dim1.hah/2.);
						Affichech(oe,P,true);
						P.y+=(int)(dim1.hah/2.);
					}
					// Restorer la police d'origine
					tG.setFont(oldf);
				}
				else return dim1.addx(Affichech(oe,P,Dessiner), Afficherec(argument,P,Dessiner));
			
				return dim1.addx(dim2);
			}
		}
		return Affichech("Erreur", P, Dessiner);
	}
}
