/*
 * Tracks a cursor position, a count, hits and a cooldown.
 */
package zalvavio;

import java.util.Random;

public final class Cursor{
	float x,y;
	int count,hits;
	int cooldown;
	GameCanvas canvas;
	Random random = new Random();
	
    public Cursor(GameCanvas canvas){
        x=y=-100;
        count=0;
        this.canvas = canvas;
        hits = 0;
    }
 
    /**
     * Moves the cursor off-screen to -100 and clears count, keeping hits and cooldown.
     */
    final void reset(){
    	x=y=-100;
    	count=0;
    }
 }
