/*
 * Holds an immutable-by-convention integer pair set through the constructor.
 */
package zalvavio;

public final class Point
{
    int x;
    int y;
    
    public Point( int x, int y )
    {
        this.x = x;
        this.y = y;
    }
}
