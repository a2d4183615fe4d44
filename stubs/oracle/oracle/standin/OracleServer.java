// Stand-in for Oracle Database and its JDBC driver, for tests and tries without an Oracle server (see README).
package oracle.standin;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;

import org.h2.tools.RunScript;
import org.h2.tools.Server;

/**
 * Stand-in for an Oracle Database server: an H2 TCP server on 127.0.0.1 whose database "orcl"
 * (user scott, password tiger) is created from orcl.sql when it is not there yet. orcl.sql holds
 * views in the form of Oracle's data dictionary and a small sample schema.
 * Arguments: [port, default 1521] [folder of the database, default target/oracle-standin].
 */
public class OracleServer {

	public static final String SID = "orcl";
	public static final String USER = "scott";
	public static final String PASSWORD = "tiger";

	public static Server start(int port, File baseDir) throws Exception {
		System.setProperty("h2.bindAddress", "127.0.0.1");
		if (!new File(baseDir, SID + ".mv.db").exists()) {
			String url = "jdbc:h2:" + new File(baseDir, SID).getAbsolutePath() + ";MODE=Oracle";
			try (Connection conn = DriverManager.getConnection(url, USER, PASSWORD);
					Reader sql = new InputStreamReader(OracleServer.class.getResourceAsStream("/orcl.sql"),
							StandardCharsets.UTF_8)) {
				RunScript.execute(conn, sql);
			}
		}
		return Server.createTcpServer("-tcpPort", String.valueOf(port), "-baseDir", baseDir.getAbsolutePath())
				.start();
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 1521;
		File baseDir = new File(args.length > 1 ? args[1] : "target/oracle-standin");
		Server server = start(port, baseDir);
		System.out.println("Oracle stand-in: " + server.getStatus() + ", sid " + SID + ", user " + USER + "/"
				+ PASSWORD);
	}

}
