package jmc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Loads questions from a file relative to codeBase. Each {...} block is one question, stored as up
 * to four ';'-separated fields.
 */
public class Questionnaire {

	public Questionnaire(URL codeBase, String fichier) 
	{
		BufferedReader lecteurAvecBuffer = null;
	    String ligne="";
	    String buf = "";
	    InputStream fichierTest=null;     
	    InputStreamReader lecture;
	   
	    try
		{
	    URL adrfichier = new URL(codeBase, fichier);
	    fichierTest = adrfichier.openStream();
	
		} 
		catch (MalformedURLException e){
			// This is only reported: fichierTest stays null, and no question is read.
			System.out.println("Adresse URL ou fichier incorrect ");
		} 
		catch (IOException e){
			System.out.println("IOException lors de l'initialisation de la liaison vers le serveur ");
		}
    
	    if (fichierTest == null) return;
	    //ouverture et lecture de fichier
	    lecture=new InputStreamReader(fichierTest);
	    lecteurAvecBuffer = new BufferedReader (lecture);
	    
	    try {
	    while ((ligne = lecteurAvecBuffer.readLine())!=null){
	    		// Lines are joined with no separator, so a block may span lines and the line
	    		// breaks vanish.
	    		buf = buf.concat(ligne);
	    		// The last complete block is taken first, so "{a}{b}" adds b before a, and
	    		// "{a{b}c}" adds b and then ac.
	    		int pos2=buf.lastIndexOf("}");
	    		int pos1=buf.lastIndexOf("{",pos2);
	    		while (pos2!=-1){
	    			if (pos1==-1) {// accolade fermante sans ouvrante : on abandonne le debut
	    				// A '}' with no '{' before it discards everything up to it.
	    				buf=buf.substring(pos2+1,buf.length());
	    			}
	    			else//on copie la question
	    			{	
	    				ajoute_question (buf.substring(pos1+1,pos2));
	    			
	    				buf =  buf.substring(0,pos1)+buf.substring(pos2+1,buf.length());
	    				}
	    			pos2=buf.lastIndexOf("}");
	    			pos1=buf.lastIndexOf("{",pos2);
	    		}
	    		if (pos1!=-1){
	    			buf=buf.substring(0,pos1);
	    		}
	    		
  		}	
  	    }  	   
  	catch (IOException e) {
  		System.out.println("Une exception a été déclenchée lors de la lecture du fichier");
  	}
  
  	try {
      lecteurAvecBuffer.close(); 
      fichierTest.close(); 
   	}
   	catch (IOException e) {
   	System.out.println("Une exception a été déclenchée lors de la fermeture du flux ");
   	}
  		
	}
	

    /**
     * Fixed capacity: a 1001st question throws ArrayIndexOutOfBoundsException.
     */
    public String [][] ques =  new String[1000][4];
    public int nbques;
	
	  // Je voudrais fragmenter le buffer en un tableau de question
	   void ajoute_question(String question) {
	   	  //on enleve les caracteres de controle (codes 0 a 31)
	   	  for (int i=0;i<32;i++){
	   		  int pos=question.lastIndexOf(i);
	   		  while (pos>=0){
	   			  question=question.substring(0,pos)+question.substring(pos+1);
	   			  pos=question.lastIndexOf(i);
	   		  }
	   	  }
      
	   for (int i=0;i<=3;i++){
		   // Missing fields stay "" rather than null.
		   ques[nbques][i]="";
	   }
   	 int j=0;
   	  int k=-1;
   	  int f=1;
   	   int n=question.length();
   	 char a;
   	 int o=0,u=0;
   	// les ';' entre parentheses ou entre guillemets ne separent pas les champs
	  for ( f=0;f<n;f++){  
	        a = question.charAt(f);
	        if (a=='('){o=o+1;}
	   		         
	        if (a==')'){o=o-1;}
	   		 
	   		 
	        if (a=='"'){
	        	if (u==0){u=u+1;}
	        	else {u=u-1;}
	   		 }
	   		 
	   		        
	        // o is the parenthesis depth and u toggles inside double quotes. Only a top-level ';'
	        // separates fields, and a fourth one overflows the four fields.
	        if ((((u==0)&&(o==0)) &&(a==';'))){
	   			ques[nbques][j]=question.substring(k+1,f);
	   			k=f;
	   			j+=1;
	   		}
	   		 
	     }
	   // The text after the last ';' is the last field, so "a;b" stores "a" and "b".
	   if ((n>k+1) && (j<=3)){ques[nbques][j]=question.substring(k+1);}
	   nbques =nbques+1;
	   }
     
}
