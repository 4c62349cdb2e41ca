/*
 * Holds a cell's integer position and kind, which setCell reassigns for reuse.
 */
package zalvavio;

public final class Sprite
{
	int x;
    byte kind;
    byte flag;
	
    public Sprite( int x, int kind )
    {
        this.x = x;
        // Kinds outside -128 to 127 wrap when narrowed to a byte.
        this.kind = (byte) kind;
    }
    
    public final void setCell( int x, int kind )
    {
	    this.x = x;
	    this.kind = (byte) kind;
    }
}
