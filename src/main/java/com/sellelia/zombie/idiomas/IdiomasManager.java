/*
 * Reads the JVM default locale's language code once, when an instance is created, and compares
 * other codes against it.
 */
package com.sellelia.zombie.idiomas;

import java.util.Locale;
import java.util.ResourceBundle;

public class IdiomasManager extends ResourceBundle.Control{
	
	private String idioma = Locale.getDefault().getLanguage();
	private Locale local = new Locale(idioma);
	
	public boolean idiomaActualEs(String idioma){
		// Calls equals on the argument, so a null argument throws NullPointerException.
		return idioma.equals(this.idioma);
	}
	
	public String getIdiomaActual(){
		return idioma;
	}
	
}
