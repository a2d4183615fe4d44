// Stand-in for Oracle Database and its JDBC driver, for tests and tries without an Oracle server (see README).
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Stand-in for Oracle's JDBC driver, for the Oracle Database stand-in of oracle.standin.OracleServer:
 * it takes "jdbc:oracle:thin:@host:port:sid" and hands on to the H2 database named sid, served by
 * H2's TCP server at host:port, in Oracle mode. H2's failures carry the Oracle error codes the
 * program maps.
 */
public class OracleDriver implements Driver {

	private static final String PREFIX = "jdbc:oracle:thin:@";

	static {
		try {
			DriverManager.registerDriver(new OracleDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String[] hostPortSid = url.substring(PREFIX.length()).split(":");
		String h2Url = "jdbc:h2:tcp://" + hostPortSid[0] + ":" + hostPortSid[1] + "/" + hostPortSid[2]
				+ ";MODE=Oracle";
		try {
			return new org.h2.Driver().connect(h2Url, info);
		} catch (SQLException e) {
			throw new SQLException(e.getMessage(), e.getSQLState(), oracleErrorCode(e.getErrorCode()), e);
		}
	}

	private static int oracleErrorCode(int h2ErrorCode) {
		switch (h2ErrorCode) {
		case org.h2.api.ErrorCode.WRONG_USER_OR_PASSWORD:
			return 1017; // ORA-01017: invalid username/password
		case org.h2.api.ErrorCode.REMOTE_DATABASE_NOT_FOUND_1:
			return 0; // the listener knows no such sid
		case org.h2.api.ErrorCode.CONNECTION_BROKEN_1:
			return 17002; // IO Error: nothing at host:port
		default:
			return h2ErrorCode;
		}
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 0;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

}
