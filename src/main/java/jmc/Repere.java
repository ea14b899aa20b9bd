package jmc;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class Repere {
	// Caractéristiques du repère
	public double xi = -11, yi = -11, xs = 11, ys = 11;// coordonnées du repère dans le système utilisateur
	// longueur et hauteur en pixels
	int lg, ht; // fenêtre de sortie (ou de capture de souris...)
	int ixmin, iymin; // coin de la zone de dessin
	int lgr1 = 1, lgr5 = 2, lgr10 = 4; // Longueurs des demi-traits d'axe
	int Espace_mini_entre_traits = 4; // pour gradu.
	int lgP = 3; // longueur du demi trait lors du AfPoint
	boolean RON = true; // repère orthonormal
	double KFleche = 0.15, AFleche = 2 * Math.PI / 12;

	// Création du repère
	public Repere() {
	}

	public Repere(Dimension dim) { // création par défaut
		ixmin = iymin = 0;
		lg = dim.width;
		ht = dim.height;
		SetCadre(-5., 5., -5., 5.);

	}

	public Repere(Rectangle r) { // création avec zone de dessin
		// SetCadre runs before ixmin and iymin are set; it reads only lg and ht.
		this(new Dimension(r.width, r.height));
		ixmin = r.x;
		iymin = r.y;

	}

	public void SetRON(boolean r) // peut être modifié
	{
		RON = r;
		SetCadre(xi, xs, yi, ys);
	}

	public void SetCadre(double a, double b, double c, double d) {
		xi = a;
		xs = b;
		if (RON) // si RON ajustement en hauteur
		{
			// This is the full height that gives y the same units per pixel as x. Example: lg 400,
			// ht 200 and x from -5 to 5 give 5, so y runs from -2.5 to 2.5 around the requested
			// middle.
			double demiht = (xs - xi) * ht / lg; // hauteur
			double m = (c + d) / 2; // milieu
			// Because m is the midpoint, t is -1 whenever c differs from d, so yi becomes m -
			// demiht/2 and the requested middle is kept. If c equals d, t is 0/0 here.
			double t = (d - m) / (c - m); // effet du changement d'échelle
			yi = (m * (1 - t) - demiht) / (1 - t);
			ys = yi + demiht;
		} else {
			yi = c;
			ys = d;
		}
	}

	// les x augmentent vers la droite, les y vers le haut
	public void SetCentre(RPoint M) // changement de centre
	{
		Translate(new RVecteur(Milieu(), M));
	}

	public void Translate(RVecteur V) // chgt de centre
	{
		SetCadre(xi + V.x, xs + V.x, yi + V.y, ys + V.y);
	}

	public void Zoom(double k) // homothétie
	{
		// A k above 1 zooms in about the middle; k=2 halves both ranges.
		double dmid = (xs - xi) / 2 / k, dmih = (ys - yi) / 2 / k;
		SetCadre(Milieu().x - dmid, Milieu().x + dmid, Milieu().y - dmih,
				Milieu().y + dmih);
	}

	public void SetCadreCercleTrigo() {
		yi = -1.05;
		ys = -yi;
		// The width follows the window proportions so the unit circle fits with a 5 percent
		// margin. Example: lg 400 and ht 300 give x from -1.4 to 1.4.
		xi = yi * lg / ht;
		xs = -xi;
		SetRON(true);
	}

	public void SetDim(int x, int y) {
		// Only the pixel size changes here. The bounds stay as they are until SetCadre runs again,
		// even with RON.
		lg = x;
		ht = y;
	} // redimensionnement

	public void SetDim(Dimension dim) // redimensionnement
	{
		lg = dim.width;
		ht = dim.height;
	}

	// conversions système réel <-> système pixel
	public int ix(double x) {
		// The int cast truncates toward zero, so a point less than a pixel left of xi lands on
		// ixmin.
		return (int) ((x - xi) * lg / (xs - xi)) + ixmin;
	}

	public int iy(double y) {
		// y is flipped: ys maps to iymin and yi to iymin+ht.
		return (int) ((ys - y) * ht / (ys - yi)) + iymin;
	}

	public Point iP(RPoint M) {
		return new Point(ix(M.x), iy(M.y));
	}

	public double dx() {
		// User units per pixel: x from -5 to 5 on 400 pixels gives 0.025.
		return (xs - xi) / lg;
	}

	public double dy() {
		return (ys - yi) / ht;
	}

	public RPoint dP() {
		return new RPoint(dx(), dy());
	}

	public double lgdP() {
		return Math.sqrt(dx() * dx() + dy() * dy());
	}

	public int ixO() {
		return (int) ((0 - xi) * lg / (xs - xi)) + ixmin;
	}

	public int iyO() {
		return (int) ((ys - 0) * ht / (ys - yi)) + iymin;
	}

	public Point iPO() {
		return new Point(ixO(), iyO());
	}

	public RPoint Milieu() {
		return new RPoint((xi + xs) / 2, (yi + ys) / 2);
	}

	public double rx(int x) {
		// This is measured from the origin's pixel rather than ixmin, so rx undoes ix only to
		// within one pixel width.
		return ((x - ixO()) * dx());
	}

	public double ry(int y) {
		return (-(y - iyO()) * dy());
	}

	public RPoint rP(Point P) {
		return new RPoint(rx(P.x), ry(P.y));
	}

	// Méthodes d'affichage
	public void AfSegment(Graphics g, double x, double y, double X, double Y) {
		g.drawLine(ix(x), iy(y), ix(X), iy(Y));
	}

	public void AfPoint(Graphics g, double x, double y) {
		AfPoint(g, new RPoint(x, y));
	}

	public void AfPoint(Graphics g, RPoint M) {
		// Point en forme de croix
		g.drawLine(ix(M.x) - lgP, iy(M.y) - lgP, ix(M.x) + lgP, iy(M.y) + lgP);
		g.drawLine(ix(M.x) - lgP, iy(M.y) + lgP, ix(M.x) + lgP, iy(M.y) - lgP);
	}

	public void AfPset(Graphics g, double x, double y) {
		// A zero-length line draws a single pixel.
		g.drawLine(ix(x), iy(y), ix(x), iy(y));
	}

	public void AfPset(Graphics g, RPoint M) {
		AfPset(g, M.x, M.y);
	}

	public void AfCercle(Graphics g, RCercle Cer) {
		// cercle inscrit dans son carré englobant
		g.drawOval(ix(Cer.x - Cer.R), iy(Cer.y + Cer.R), ix(Cer.R * 2)
				- ix(0),
				iy(0) - iy(Cer.R * 2));
	}

	public void AfVecteur(Graphics g, RVecteur V, RPoint A) {
		g.drawLine(ix(A.x), iy(A.y), ix(A.x + V.x), iy(A.y + V.y));
		// The barbs are the vector scaled by -KFleche, 15 percent pointing back, turned by plus
		// and minus AFleche (30 degrees) and drawn from the tip.
		RVecteur K = V.Mul(-KFleche);
		RPoint B = K.Rot(AFleche);
		RPoint C = K.Rot(-AFleche);
		// les deux traits de la flèche
		g.drawLine(ix(A.x + V.x), iy(A.y + V.y), ix(A.x + V.x + B.x),
				iy(A.y + V.y + B.y));
		g.drawLine(ix(A.x + V.x), iy(A.y + V.y), ix(A.x + V.x + C.x),
				iy(A.y + V.y + C.y));
	}

	public void AfVecteur(Graphics g, RVecteur V) {
		// vecteur tracé depuis l'origine
		AfVecteur(g, V, new RPoint(0., 0.));
	}

	public void AfVecteur(Graphics g, double x, double y) {
		AfVecteur(g, new RVecteur(x, y), new RPoint(0., 0.));
	}

	public void AfVecteur(Graphics g, double x, double y, double a, double b) {
		AfVecteur(g, new RVecteur(x, y), new RPoint(a, b));
	}

	// Méthodes de test
	public boolean Y_dec(double y) {
		// Bounds are inclusive, and NaN is never inside.
		if (y >= yi && y <= ys)
			return true;
		return false;
	}

	public boolean X_dec(double x) {
		if (x >= xi && x <= xs)
			return true;
		return false;
	}

	public boolean P_dec(RPoint M) {
		if (!(X_dec(M.x) && Y_dec(M.y)))
			return false;
		return true;
	}

	public void AfDroite(Graphics g, double a, double b, double c) {
		// Tracer la droite dont l'équation se présente sous la forme ax +
		// by + c=0
		// comme droite horizontale
		if (a == 0) {
			if (b != 0) {
				double y = -c / b;
				if (Y_dec(y)) // sinon on ne dessine rien
					AfSegment(g, xi, y, xs, y);
			}
			return;
		}
		// comme droite verticale
		if (b == 0) {
			if (a != 0) {
				double x = -c / a;
				if (X_dec(x)) // sinon on ne dessine rien
					AfSegment(g, x, yi, x, ys);
			}
			return;
		}

		// détermination des intersections avec les 4 cotés
		double xyi = -(b * yi + c) / a; // abscisse de l'intersection avec y=yi
		double xys = -(b * ys + c) / a; // abscisse de l'intersection avec y=ys
		double yxi = -(a * xi + c) / b; // ordonnée de l'intersection x=xi
		double yxs = -(a * xs + c) / b; // ordonnée de l'intersection x=xs

		// Tests :
		// si yxi appartient [yi,ys] on a au moins une intersection à gauche
		if (Y_dec(yxi)) {
			// si yxs appartient [yi,ys] on a au moins une intersection à droite
			if (Y_dec(yxs))
				AfSegment(g, xi, yxi, xs, yxs);
			else {
				// sinon la seconde est en haut ou en bas
				if (X_dec(xys))
					AfSegment(g, xi, yxi, xys, ys);
				else if (X_dec(xyi))
					AfSegment(g, xi, yxi, xyi, yi);
			}
		} // pas d'intersection à gauche
		else if (X_dec(xys)) {
			if (Y_dec(yxs)) // au moins une en haut : la 2ème est droite ou
							// bas
				AfSegment(g, xys, ys, xs, yxs);
			else if (X_dec(xyi))
				AfSegment(g, xys, ys, xyi, yi);
		} else // au moins une en bas : la 2ème est droite
		if (Y_dec(yxs) && X_dec(xyi))
			AfSegment(g, xs, yxs, xyi, yi);
	}

	public void AfGrapheRec(Graphics g, Formule f, double xm, double ym, double xM,
			double yM, int n) {
		// subdivision récursive de l'intervalle [xm,xM]
		double valx = (xm + xM) / 2;
		double valy = f.valeur(valx);
		// il faut afficher valy si elle est visible
		if (valy >= yi && valy <= ys)
			AfPset(g, valx, valy);
		// Terminaison : profondeur n atteinte, ou les trois points hors du
		// cadre du même côté
		if (n > 0 && !(ym > ys && valy > ys && yM > ys)
				&& !(ym < yi && valy < yi && yM < yi)) {
			// Halving continues only where neighbouring values are more than one pixel height
			// apart. Depth 10 allows at most 2047 extra points per pixel column.
			if (Math.abs(ym - valy) > dy()) // si l'unité de l'écran est
											// dépassée
				AfGrapheRec(g, f, xm, ym, (xm + xM) / 2, valy, n - 1);
			if (Math.abs(yM - valy) > dy()) // si l'unité de l'écran est
											// dépassée
				AfGrapheRec(g, f, (xm + xM) / 2, valy, xM, yM, n - 1);
		}
	}

	public RPoint PointPlusProche(Formule f, RPoint M) {
		// recherche du point de la courbe plus proche de M en projetant sur la
		// sécante
		RPoint PM = M;
		int error = 0;
		// The curve is sampled half a pixel either side of M.x. A NumberFormatException marks an
		// undefined value. If only the left sample fails, PM stays M and the secant starts at M
		// itself. If both fail, the exception propagates.
		try {
			PM = new RPoint(M.x - dx() / 2, f.valeur(M.x - dx() / 2));
		} catch (java.lang.NumberFormatException e) {
			error = 1;
		}
		RPoint PdM = M;
		try {
			PdM = new RPoint(M.x + dx() / 2, f.valeur(M.x + dx() / 2));
		} catch (java.lang.NumberFormatException e) {
			if (error != 0)
				throw e;
			else
				return PM;
		}
		RDroite Sec = new RDroite(PM, PdM);
		// The projection on the secant gives the abscissa, and the point is then moved onto the
		// curve. Where f is undefined there, the right sample is returned instead.
		RPoint P = Sec.Projete(M);
		try {
			P = new RPoint(P.x, f.valeur(P.x));
		} catch (java.lang.NumberFormatException e) {
			return PdM;
		}
		return P;
	}

	public void AfGraphe(Graphics g, Formule f) {
		// un point par pixel, affiné par AfGrapheRec
		double valxE = xi;
		double valyE = f.valeur(xi);
		if (valyE >= yi && valyE <= ys)
			AfPset(g, valxE, valyE);
		// Samples are taken at x = xi + i*dx() for i from 0 to lg-1, one per pixel column.
		for (int i = 1; i < lg; i++) {
			double valx = xi + i * dx();
			double valy = f.valeur(xi + i * dx());
			if (valy >= yi && valy <= ys)
				AfPset(g, valx, valy);
			AfGrapheRec(g, f, valxE, valyE, valx, valy, 10);
			valxE = valx;
			valyE = valy;
		}
	}

	public void AfGraphe(Graphics g, String s) {
		AfGraphe(g, new Formule(s));
	}

	public void AfRepere(Graphics g) {
		// axes, flèches puis traits de graduation
		AfSegment(g, xi, 0., xs, 0.);
		AfSegment(g, 0., yi, 0., ys);
		// Each arrow is a quarter of the frame long and ends at xs or ys on its axis.
		AfVecteur(g, (xs - xi) / 4, 0., xs - (xs - xi) / 4, 0.);
		AfVecteur(g, 0., (ys - yi) / 4, 0., ys - (ys - yi) / 4);
		// The tick step starts one power of ten below the frame width. Example: width 22 gives
		// log10 about 1.34, so the step is 10^0 = 1. It is then scaled tenfold once each way if
		// ticks fall closer than 4 or farther than 40 pixels apart.
		double x = Math.pow(10., (int) (Math.log(xs - xi) / Math.log(10.)) - 1);
		if (Math.abs(ix(x) - ix(0)) < Espace_mini_entre_traits)
			x *= 10;
		if (Math.abs(ix(x) - ix(0)) > Espace_mini_entre_traits * 10)
			x /= 10;
		double y = Math.pow(10., (int) (Math.log(ys - yi) / Math.log(10.)) - 1);
		if (Math.abs(iy(y) - iy(0)) < Espace_mini_entre_traits)
			y *= 10;
		if (Math.abs(iy(y) - iy(0)) > Espace_mini_entre_traits * 10)
			y /= 10;
		// In an orthonormal frame both axes share the smaller step, so the ticks are equally
		// spaced.
		if (RON) {
			x = x < y ? x : y;
			y = x;
		}
		// partie à droite de 0
		int x0 = iy(0);
		for (int i = 1; i * x < xs; i++) {
			int pixeli = ix(i * x);
			if (i % 10 == 0)
				g.drawLine(pixeli, x0 - lgr10, pixeli, x0 + lgr10);
			else if (i % 5 == 0)
				g.drawLine(pixeli, x0 - lgr5, pixeli, x0 + lgr5);
			else
				g.drawLine(pixeli, x0 - lgr1, pixeli, x0 + lgr1);
		}
		// partie à gauche de 0
		for (int i = 1; -i * x > xi; i++) {
			int pixeli = ix(-i * x);
			if (i % 10 == 0)
				g.drawLine(pixeli, x0 - lgr10, pixeli, x0 + lgr10);
			else if (i % 5 == 0)
				g.drawLine(pixeli, x0 - lgr5, pixeli, x0 + lgr5);
			else
				g.drawLine(pixeli, x0 - lgr1, pixeli, x0 + lgr1);
		}
		// partie au-dessus de 0
		int y0 = ix(0);
		for (int i = 1; i * y < ys; i++) {
			int pixeli = iy(i * y);
			if (i % 10 == 0)
				g.drawLine(y0 - lgr10, pixeli, y0 + lgr10, pixeli);
			else if (i % 5 == 0)
				g.drawLine(y0 - lgr5, pixeli, y0 + lgr5, pixeli);
			else
				g.drawLine(y0 - lgr1, pixeli, y0 + lgr1, pixeli);
		}

		// partie au-dessous de 0
		for (int i = 1; -i * y > yi; i++) {
			int pixeli = iy(-i * y);
			if (i % 10 == 0)
				g.drawLine(y0 - lgr10, pixeli, y0 + lgr10, pixeli);
			else if (i % 5 == 0)
				g.drawLine(y0 - lgr5, pixeli, y0 + lgr5, pixeli);
			else
				g.drawLine(y0 - lgr1, pixeli, y0 + lgr1, pixeli);
		}
	}

	public void AfObjet(Graphics g, String s) {
		if (s == null)
			return;
		int l = s.length();
		// Graphe(f(x)=...)
		if (l > 7 && s.substring(0, 7).toLowerCase().equals("graphe(")) {
			AfGraphe(g, Analyseur.ApresEgal(s.substring(7, s.length() - 1)));
			return; // l'extraction de la formule sera assurée par la classe
					// formule
		}
		// Droite(a*x b*y c=0)
		if (l > 7 && s.substring(0, 7).toLowerCase().equals("droite(")) {
			String sfin = s.substring(7, s.length() - 1);
			String stmp;
			double a, b, c;
			int j, k; // besoin de se retrouver dans la chaîne
			j = sfin.indexOf("*x");
			if (j == -1) {
				j = 0;
				a = 0;
			} else {
				stmp = sfin.substring(0, j);
				// Example: "droite(2*x-3*y+1=0)" gives a=2, b=-3 and c=1. Signs belong to the
				// numbers, and the last character is dropped as the closing parenthesis.
				a = Double.parseDouble(stmp);
				j += 2;
			}
			k = sfin.indexOf("*y");
			if (k == -1) {
				k = j;
				b = 0;
			} else {
				stmp = sfin.substring(j, k);
				b = Double.parseDouble(stmp);
				k += 2;
			}
			// meme operation pour c mais à la fin (avant =0 ou reste)
			j = sfin.indexOf("=0");
			if (j == -1)
				if (k >= sfin.length())
					stmp = "0";
				else
					stmp = sfin.substring(k);
			else
				stmp = sfin.substring(k, j);
			c = Double.parseDouble(stmp);
			AfDroite(g, a, b, c);
			return;
		}

		if (l > 9 && s.substring(0, 9).toLowerCase().equals("fnaffine(")) {
			// fonction affine a*x c
			String sfin = s.substring(9, s.length() - 1);
			String stmp;
			double a, b, c;
			int j = 0, k = 0; // besoin de se retrouver dans la chaîne
			if (sfin.substring(0, 1).equals("x")) {
				a = 1;
				j = 1;
			} else {
				j = sfin.indexOf("*x");
				if (j == -1) {
					j = 0;
					a = 0;
				} else {
					stmp = sfin.substring(0, j);
					a = Double.parseDouble(stmp);
					j += 2;
				}
			}
			if (j < sfin.length()) {
				stmp = sfin.substring(j);
				// Example: "fnaffine(2*x+1)" gives a=2 and c=1, and with b=-1 this is the line
				// y=2x+1. A leading "x" means a=1.
				c = Double.parseDouble(stmp);
			} else
				c = 0;
			b = -1.; // il s'agit d'une fonction... d'où b=-1
			AfDroite(g, a, b, c);
			return;
		}

		if (l > 8 && s.substring(0, 8).toLowerCase().equals("vecteur(")) {
			String sfin = s.substring(8, s.length() - 1);
			AfVecteur(g, new RVecteur(sfin)); // sans vérification
			return;
		}

		if (l > 7 && s.substring(0, 7).toLowerCase().equals("cercle(")) {
			String sfin = s.substring(7, s.length() - 1);
			AfCercle(g, new RCercle(sfin)); // sans vérification
			return;
		}
		if (l > 7 && s.substring(0, 7).toLowerCase().equals("gedeon(")) {
			// essai d'interpolation ; l'argument n'est pas utilisé
			final int n = 7;
			Polynome Test = new Polynome(1., 1., 1.);
			Polynome Test2 = Test.mul(Test);
			double[] tcolx = new double[n];
			double[] tcoly = new double[n];
			double[] tcoly2 = new double[n];
			for (int i = 0; i < n; i++)
			{
				tcolx[i] = i - 3.; // abscisses de -3 à 3
				tcoly[i] = 1.; // ordonnees
				tcoly2[i] = 0.;
			}
			tcoly[0] = -1.;
			tcoly[2] = -1.;
			tcoly[4] = -1.;
			tcoly[6] = -1.;
			Polynome B;
			B = Test2.PInterpol(tcolx, tcoly, tcoly2);
			AfGraphe(g, B);
			return;
		}
		if (l > 15
				&& (s.toLowerCase()
						.indexOf("trinometangent(") == 0)) {
			String sfin = s.substring(15, s.length() - 1);
			double a, b, c;
			int j = 1;
			int k = 1;
			String membre1;
			String membre2;
			String membre3;
			int l1 = sfin.indexOf("f("), l2 = sfin.indexOf(")="),
			                l3 = sfin.indexOf("&"), l4 = sfin.indexOf("f'("),
			                l5 = sfin.indexOf(")=", l4);
			if (l1 != -1 && l2 != -1 && l3 != -1 && l4 != -1 && l5 != -1) { // si l'un vaut
									// -1 il y a
									// erreur
				membre1 = sfin.substring(l1 + 2, l2);
				membre2 = sfin.substring(l2 + 2, l3);
				membre3 = sfin.substring(l5 + 2);
				Formule Test1 = new Formule(membre1);
				Formule Test2 = new Formule(membre2);
				Formule Test3 = new Formule(membre3);
				double X0 = 0.;
				// Each member is a constant formula read by evaluating it at 0. Y0 holds the
				// abscissa, a0 the value and a1 the slope.
				double Y0 = Test1.valeur(X0);
				double a0 = Test2.valeur(X0);
				double a1 = Test3.valeur(X0);
				a = 1;
				b = a1 - 2 * Y0;
				// The parabola x^2+bx+c takes the value a0 at Y0 and has slope 2*Y0+b = a1 there.
				// Example: "trinometangent(f(1)=3&f'(1)=4)" gives b=2 and c=0, that is x^2+2x.
				c = a0 - a * Y0 * Y0 - b * Y0;
				AfGraphe(g, new Formule().trinome(a, b, c));
			}
			return;
		}
	}

	// Découpe la chaîne suivant les '&' : réglages du repère,
	// couleurs, puis objets à dessiner
	public void AfRepere(Graphics g, String s) {
		final int ncar = 10;
		// One slot more than the ncar objects kept, to read what follows the last of them.
		String[] st = new String[ncar + 1];
		Color[] stcol = new Color[ncar + 1];
		int itt0 = 0;
		Color Sauvec = g.getColor();
		Color couleur = Sauvec; // couleur courante par défaut

		// Lower-casing the whole text lets every keyword and object name match regardless of case.
		String sc = s.toLowerCase();

		int ncmd = 0, i, j;
		while ((i = sc.length()) > 0) {
			j = Analyseur.Position_Operateur_suivant(sc, 0, '&');
			if (j < 0) {
				st[ncmd] = sc;
				i = 0;
				sc = "";
			}
			else
			// j>=0
			{
				if (j > 0) {
					st[ncmd] = sc.substring(0, j);
					if (sc.length() > j)
						sc = sc.substring(j + 1);
					else
						sc = "";
				}
			}
			// A leading '&' is dropped without using a slot.
			if (j == 0)// si la chaîne commence par un &
			{
				if (sc.length() > 0)
					sc = sc.substring(1);
				else
					sc = "";// suppression du '&' initial
				continue;
			}
			stcol[ncmd] = couleur;
			st[ncmd] = Analyseur.Sans_espace_extremes(st[ncmd]);
			if (st[ncmd] != null && st[ncmd].length() >= 3) {
				switch (st[ncmd].substring(0, 3)) {
				// Settings leave through continue without advancing ncmd, so only objects take a
				// slot.
				case "xi=":
					Formule f = new Formule(st[ncmd].substring(3));
					xi = f.valeur(0);
					continue;
				case "xs=":
					f = new Formule(st[ncmd].substring(3));
					xs = f.valeur(0);
					continue;
				case "yi=":
					f = new Formule(st[ncmd].substring(3));
					yi = f.valeur(0);
					continue;
				case "ys=":
					f = new Formule(st[ncmd].substring(3));
					ys = f.valeur(0);
					continue;
				case "non":
					RON = false;
					continue;
				}
				if (st[ncmd].length() >= 8
						&& st[ncmd].substring(0, 8).toLowerCase()
						.equals("couleur="))
				{
					String scou = st[ncmd].substring(8);
					couleur = Analyseur.Couleur(scou);
					// la couleur s'applique aussi aux objets déjà lus
					for (int ko = ncmd; ko >= itt0; ko--)
						stcol[ko] = couleur;
					itt0 = ncmd;
					continue;
				}
				if (st[ncmd].length() >= 17
						&& st[ncmd].substring(0, 17).toLowerCase().equals(
								"reperecercletrigo")) {
					SetCadreCercleTrigo();
					continue;
				}
				if (ncmd < ncar)
					ncmd++;
			}
		} // boucle
		// The frame is reapplied once all settings are read, so with RON the y bounds from the
		// string are recomputed from x and the window proportions.
		SetRON(RON);
		AfRepere(g);
		Color Sauve = g.getColor();
		if (ncmd > 0) {
			for (i = 0; i < ncmd; i++) {
				g.setColor(stcol[i]);
				String star;
				star = Analyseur.Sans_espace_extremes(st[i]);
				AfObjet(g, star);
			}
		}
		g.setColor(Sauve);
	}

}
