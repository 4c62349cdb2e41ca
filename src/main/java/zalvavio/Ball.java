/*
 * Moves a ball by its velocity each update, sends it back to the canvas centre with a fresh random
 * frame whenever it leaves the canvas, and counts down a timer that drops GameState.mode to
 * idleMode.
 */
package zalvavio;

public final class Ball {
    float x,y,dx,dy;
    byte frame,dir,count;
    int timer;
    int range=0;
	GameCanvas canvas;
	int limit;
	private int respawns = 0;
	 
    public Ball(GameCanvas canvas) {
        this.canvas = canvas;
        dx = dy = x = y = 0;
        // Seeds the starting animation frame from the clock, giving a value from 0 to frames-1.
        frame = (byte) (System.currentTimeMillis() % canvas.frames);
        count=dir=0;
        timer=0;
    }
    
    
	public final void respawn(){
		        try {
			dx=dy=0; 
	        x = canvas.width / 2.0f;
	        y = canvas.height / 2.0f;
	        // The remainder keeps the dividend's sign, so the absolute value yields 0 to frames-1.
	        frame = (byte) Math.abs(canvas.random.nextInt() % canvas.frames );
	        dir = 0;
	        respawns++;
	        // Only every fifteenth respawn with a positive limit draws a count; for limit 4 the
	        // remainder is 0 to 3, so count is 1 to 4.
	        if(respawns%15==0 && limit > 0)
	        count=(byte)(Math.abs(canvas.random.nextInt()% limit)+1);
	        else count = 0;
			if(count>limit) count=0;
			if( count != 0  && canvas.sound != null )canvas.sound.play();
			} catch (Exception e) {
			System.out.println("pp   ="+e);
			}
	    }
	
	public final void update( ) { 
		// When mode equals maxMode the timer keeps decrementing, even below zero.
		if(timer<=0 && GameState.mode != GameState.maxMode){
			GameState.mode = GameState.idleMode;
		} else timer--;
		x += dx;
        y += dy;
        
        // Bounds are inclusive, so a ball sitting exactly on an edge stays in play.
        if(x < 0 || x > canvas.width || y < 0 || y > canvas.height)
        	respawn();
        
	}
	
}
