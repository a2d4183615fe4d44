package org.velrarex;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.h2.tools.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.velrarex.model.DefaultConfig;
import org.velrarex.util.DbUtil;

import oracle.standin.OracleServer;

/**
 * Starts the Oracle stand-in on a free port and connects to it with the shipped settings, as the
 * connection window does.
 */
public abstract class OracleStandIn {

	protected static int port;

	private static Server server;

	@BeforeClass
	public static void startStandIn() throws Exception {
		port = freePort();
		File baseDir = Files.createTempDirectory("oracle-standin").toFile();
		server = OracleServer.start(port, baseDir);
		DbUtil.doConnection(DefaultConfig.ipAddress, port, DefaultConfig.serviceName, DefaultConfig.username,
				DefaultConfig.password);
	}

	@AfterClass
	public static void stopStandIn() {
		server.stop();
	}

	protected static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

}
