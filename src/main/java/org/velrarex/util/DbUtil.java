/*
 * Opens Oracle connections over the thin JDBC driver and runs parameterised queries on one shared
 * static connection. doConnection stores a connection in that field. excuteQuery reuses it or,
 * when it is null or closed, reconnects with the DefaultConfig settings. testConnection opens and
 * immediately closes a separate connection to check settings. queryList reads the first column of
 * every row and closes the statement, while callers of excuteQuery own the returned result set.
 */
package org.velrarex.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.velrarex.exception.BizException;
import org.velrarex.model.DefaultConfig;

/**
 * 功能:数据库操作
 */
public class DbUtil {

    /**
     * Shared by doConnection and excuteQuery for every query.
     */
    private static Connection conn;

    //连接
    public static Connection connect(String ipAddress, Integer port, String serviceName, String username, String password) {
        // With ipAddress "db", port 1521 and serviceName "orcl" the URL is
        // jdbc:oracle:thin:@db:1521:orcl.
        String url = new StringBuilder("jdbc:oracle:thin:@").append(ipAddress).append(":").append(port).append(":").append(serviceName).toString();
        try {
            Class.forName("oracle.jdbc.driver.OracleDriver");
            return DriverManager.getConnection(url, username, password);
        } catch (ClassNotFoundException ex) {
            throw new BizException("", ex);
        } catch (SQLException ex) {
            // The vendor error code picks the message, and any code other than the three checked
            // falls through to the generic connection message.
            int errorCode = ex.getErrorCode();
            if (errorCode == 1017) {
                //密码错误或者用户名错误
                throw new BizException("用户名或密码不正确", ex);
            } else if (errorCode == 0) {
                //服务名错误
                throw new BizException("服务名不存在", ex);
            } else if (errorCode == 17002) {
                //ip地址错误
                throw new BizException("网路异常或ip和端口号不正确", ex);
            } else {
                throw new BizException("网路连接超时,请重新连接", ex);
            }
        }
    }

    //验证连接,用来测试ip port 等是否正确
    public static void testConnection(String ipAddress, Integer port, String serviceName, String username, String password) {
        Connection conn = null;
        try {
            conn = connect(ipAddress, port, serviceName, username, password);
        } catch (BizException ex) {
            throw ex;
        } finally {
            // Runs whether or not connect threw; closeConnection accepts the null left by a failed
            // connect.
            closeConnection(conn);
        }
    }

    //连接
    public static void doConnection(String ipAddress, Integer port, String serviceName, String username, String password) {
        try {
            conn = connect(ipAddress, port, serviceName, username, password);
        } catch (BizException ex) {
            throw ex;
        }
    }

    /**
     * 执行查询语句
     *
     * @param sql    SQL语句
     * @param params 查询参数
     * @return 结果集
     */
    public static ResultSet excuteQuery(String sql, Object... params) {
        try {
            // Connects with DefaultConfig when doConnection made no connection or the previous one
            // was closed.
            if (conn == null || conn.isClosed()) {
                conn = connect(DefaultConfig.ipAddress, DefaultConfig.port, DefaultConfig.serviceName, DefaultConfig.username, DefaultConfig.password);
            }
            PreparedStatement pstmt = conn.prepareStatement(sql);
            // 填充参数
            int index = 1;
            for (Object param : params) {
                // Placeholders are 1-based and filled in argument order: params ("A", 2) bind "A"
                // to the first ? and 2 to the second.
                pstmt.setObject(index++, param);
            }
            // The statement stays open so the result set stays readable, and the caller must close
            // it through rs.getStatement(), as queryList does.
            return pstmt.executeQuery(); // 查询
        } catch (Exception ex) {
            // Any failure, including a failed reconnect, is printed and passed on with its message.
            ex.printStackTrace();
            throw new BizException(ex.getMessage(), ex);
        }
    }

    /**
     * 执行查询并返回List
     *
     * @param sql    SQL语句
     * @param params 查询参数，即要填充SQL中的" ? "占位符的
     * @return List
     */
    public static List<String> queryList(String sql, Object... params) {
        // excuteQuery reports its own failures, so only reading the rows is caught here.
        ResultSet rs = excuteQuery(sql, params);
        try {
            List<String> rsList = new ArrayList<>();
            while (rs.next()) {
                // Only the first column is kept, as a string, and a query with no rows gives an
                // empty list.
                rsList.add(rs.getString(1));
            }
            // Closing the statement also closes its result set.
            rs.getStatement().close();
            return rsList;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new BizException(ex.getMessage(), ex);
        }
    }

    //关闭连接
    public static void closeConnection(Connection conn) {
        try {
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException e) {
            // Close failures are printed, not thrown, so a finally block calling this does not
            // replace an earlier exception.
            e.printStackTrace();
        }
    }
}
