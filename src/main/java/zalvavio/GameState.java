/*
 * Holds game-wide mutable values as static fields that any class can read and write. The static
 * block sets the starting values, with mode starting equal to idleMode, the value Ball.update
 * restores when its timer runs out.
 */
package zalvavio;

public final class GameState {
	
	public static byte state;
	public static byte mode;
	public static byte idleMode;
	public static byte direction;
	public static byte noDirection;
	public static byte maxMode;
	public static byte zero;
	public static float ballSpeed;
	public static byte flag;
	
	static{
		state = 0;
		mode = 2;
		idleMode = 2;
		direction = 1;
		noDirection = -1;
		maxMode = 25;
		zero = 0;
		ballSpeed = 40f;
		flag = 0;
	}

}
