package com.ralretra.wallpaperhd;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;

/** Starts stubs/server/StubServer.java for this JVM, unless one already answers on port 80. */
public final class StubServer {
	private static Process process;

	public static synchronized void ensureRunning() throws Exception {
		if (answers()) {
			return;
		}
		if (process == null) {
			String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
			process = new ProcessBuilder(java, "stubs/server/StubServer.java").redirectErrorStream(true)
					.redirectOutput(new File("target/stub-server.log")).start();
			final Process started = process;
			Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
		}
		for (int i = 0; i < 300 && !answers(); i++) {
			Thread.sleep(100);
		}
	}

	/** Stops the server that ensureRunning started, so that nothing answers until it runs again. */
	public static synchronized void stop() throws Exception {
		process.destroy();
		process.waitFor();
		process = null;
	}

	private static boolean answers() {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress("127.0.0.1", 80), 500);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
