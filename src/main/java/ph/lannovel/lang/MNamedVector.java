/*
 * A raw Vector that carries a name, and whose text form is "[name]" instead of its contents. The
 * filling constructors copy the given list's elements in order. Their trailing boolean or int
 * argument only tells the overloads apart, since their list parameters erase to the same type.
 */
package ph.lannovel.lang;

import java.util.ArrayList;
import java.util.Vector;

public class MNamedVector extends Vector{
	String name; 
	
	public MNamedVector(String name) {
		this.name=name;
	}
 
		
	public MNamedVector(String name, ArrayList<Vector> elements, boolean flag) {
 
		this.name=name;
		int n = elements.size(); 
		for(int i =0; i<n; i++) {
		add( elements.get(i));
		}
	}
	
	
	public MNamedVector(String name, ArrayList<Object> elements) {
		 
		this.name=name;
		int n = elements.size(); 
		for(int i =0; i<n; i++) {
		add( elements.get(i));
		}
	}
	
	public MNamedVector(String name, ArrayList<MCheckBoxNode> elements, int i) {
	 
		this.name=name;
		int n = elements.size(); 
		for(i =0; i<n; i++) {
		add( elements.get(i));
		}
	}
	
	public String toString() {
		return "["+name+"]";
		
	}	
}
