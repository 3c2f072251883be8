/*
 * Accepts directories and files whose lower-cased name ends with one of the stored extensions.
 * Each extension is kept lower-cased with a leading dot, and the filter carries a description for
 * the file chooser. For example, "TXT" is stored as ".txt", which accepts "Notes.Txt" but not
 * "notes.txtx".
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyVector;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class MyFileFilter extends FileFilter {  
	private MyVector extV = new MyVector(); 
    private String fileDescription;  
    
    public MyFileFilter(String ext,String description) {
    		// The dot stops a bare suffix from matching, so "footxt" is rejected.
    		extV.add("."+ext.toLowerCase()); 
    		this.fileDescription = description;
    }	

    public MyFileFilter(MyVector extensions,String description) {
    	for (int i=0;i<extensions.size();i++) {
    		String ext = (String)extensions.get(i);
    		extV.add("."+ext.toLowerCase());
    	}
    	this.fileDescription = description;
    }
 
	public boolean accept(File file) {
	  	if (file == null)
	  		return false;
	    
	  	// Directories are always accepted, so the chooser can still navigate into folders.
	  	if (file.isDirectory()) { return true; } 
	    
	  	String name = file.getName().toLowerCase();
	  	for (int i=0;i<extV.size();i++) {
	  		String ext = (String)extV.get(i);
	  		if (name.endsWith(ext)) {
	  			return true;
	  		}
	  	}
	  	return false;
	}
    	
	public String getDescription() {
		return this.fileDescription;
	}
	
}
