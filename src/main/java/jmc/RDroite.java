/*
 * Line through the inherited point in direction V; parallel and perpendicular tests compare
 * direction vectors.
 */
package jmc;

public class RDroite extends RPoint{
public RVecteur V;


public RDroite(RPoint A, RVecteur V) {
 super(A); this.V=V;}
 public RDroite(RPoint A, RPoint B) {
 this(A,new RVecteur(A,B));
 }
  
 public boolean Parallele(RDroite D)
  {
   return V.Colineaire(D.V);
  }
 
 public boolean Perpendiculaire(RDroite D)
  {
   return V.Orthogonal(D.V);
  }
 
 public RVecteur Projete(RVecteur Vin)
  {
   return V.Projete(Vin);
  } 
 
 public RPoint Projete(RPoint Ain)
  {
   // Projects the vector from the line's point to Ain onto V, then moves the line's point by it.
   return V.Projete(new RVecteur(this,Ain)).Translation(this);
  } 
 }
