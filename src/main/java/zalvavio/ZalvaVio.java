/*
 * Drives the MIDlet lifecycle around one GameCanvas. startApp creates and shows the canvas the
 * first time, then on later calls starts a new thread on the same canvas. pauseApp and destroyApp
 * stop the loop and save. Pausing in state 3 also sets the jump values and switches to state 6.
 */
package zalvavio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ZalvaVio extends MIDlet {
 private GameCanvas   canvas;
   public boolean gamestart ; 
    public void startApp() {


	
        	try {
        		
        		if (!gamestart) {
        		canvas = new GameCanvas(this);
        	       
                  Display.getDisplay(this).setCurrent(canvas);
                new Thread(canvas).start();
           		
       	        // Set only after the canvas is shown, so a resume reuses the existing canvas.
       	        gamestart =true;
        		}
        		else {
        			new Thread(canvas).start();
        		}
		} catch (Exception e) {
		}
    }

    protected void pauseApp() {
	
			try {
				canvas.stopLoop();	
				canvas.saveGame();
				
				// The jump values are set before the switch to state 6.
				if(GameState.state==3){
					
					canvas.jumpSpeed = -0.08f;
					canvas.jumpScale = 1.4f;
					
					
					GameState.state = 6;
				}
		} catch (Exception e) {
		}
	
	
    }

    protected void destroyApp(boolean unconditional) {
	
	
       
				canvas.stopLoop();
				canvas.saveGame();
			 
    }
    }
