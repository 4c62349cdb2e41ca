/*
 * Holds a pair of integer coordinates with no behaviour.
 */
package zalvavio;

public final class Coord
{
    int x;
    int y;
}
