// Stand-in for the host application's logging, over java.util.logging.
package org.corebounce.rcp;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {

	private final Logger logger;

	private Log(Logger logger) {
		this.logger = logger;
	}

	public static Log get(Object owner) {
		return new Log(Logger.getLogger(owner.getClass().getName()));
	}

	public void severe(String message, Throwable ex) {
		logger.log(Level.SEVERE, message, ex);
	}

	public void warning(String message) {
		logger.warning(message);
	}

}
