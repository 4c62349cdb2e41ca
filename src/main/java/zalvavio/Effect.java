/*
 * Holds an index that stays -1 until setIndex assigns one and sets the timer to 5.
 */
package zalvavio;

public final class Effect{
	
	int index;
	byte  timer;
	
	public Effect( int x, int y ){
	    index =-1;
	    timer = 0;
	}
    
    public final void setIndex(int var){
    	index = var;
    	timer = 5;
    }
    
}
