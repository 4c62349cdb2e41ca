/*
 * Holds a rectangle with a lifetime and an opacity, which init sets all at once.
 */
package zalvavio;

public final class Box {
    float x,y,width,height,alpha;
    int duration;
	
    final void init(float x, float y, float width, float height,int duration) {	
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // Negative durations are stored as positive, so -5 becomes 5.
        this.duration = Math.abs(duration);
        alpha = 1;
    	
    }
    
}
