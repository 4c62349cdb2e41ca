package zalvavio;

public final class Point
{
    int x;
    int y;
    
    public Point( int var_x, int var_y )
    {
        x = var_x;
        y = var_y;
    }
}
