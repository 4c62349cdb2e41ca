/*
 * Plays one short tone through the MIDP media API, ignoring MediaException.
 */
package zalvavio;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

public final class Sound {

	final void play() {
		try {
			Manager.playTone(84, 120, 80);
		} catch (MediaException e) { }
	}
}
